/*
 * A centered TextView cell that shows a label over a value on two lines and takes its background
 * from a color resource id. setV(false) uses INVISIBLE, so a hidden cell keeps its layout space.
 */
package com.ixreno.hbms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 单体电压/温度的小方块：上面是编号，下面是数值，背景色表示状态
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * 显示或隐藏
     */
    public void setV(boolean v) {
        setVisibility(v ? VISIBLE : INVISIBLE);
    }

    public void setValue(String label, String value) {
        setText(label + "\n" + value);
    }

    /**
     * @param colorResId 颜色资源id
     */
    public void setColor(int colorResId) {
        setBackgroundColor(getResources().getColor(colorResId));
    }
}
