package com.bin.david.form;

/**
 * 应用资源
 */
public final class R {
    public static final class string {
        public static final int app_name = 2131558436;
    }
}
