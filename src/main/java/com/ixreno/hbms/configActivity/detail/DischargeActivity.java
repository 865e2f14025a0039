/*
 * Edits the discharge table with the charge editor; the constructor resets base and title before
 * onCreate runs.
 */
package com.ixreno.hbms.configActivity.detail;

import com.ixreno.hbms.data.config_3500;

/**
 * 放电限流表：local_3500 中的放电表，编辑方式与充电表相同。
 */
public class DischargeActivity extends ChargeActivity {

    public DischargeActivity() {
        base = config_3500.MyData.放电表格大小.address;
        title = "放电限流表";
    }
}
