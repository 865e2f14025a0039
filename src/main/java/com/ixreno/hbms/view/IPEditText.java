/*
 * Lays out four numeric EditTexts, each 3 ems wide, in a horizontal row with a "." TextView
 * between neighbours. It exposes them as public fields so callers read and fill each part
 * directly; nothing here limits a part's value.
 */
package com.ixreno.hbms.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 四段式IP地址输入框：Edit1..Edit4 各为一段
 */
public class IPEditText extends LinearLayout {
    public EditText Edit1;
    public EditText Edit2;
    public EditText Edit3;
    public EditText Edit4;

    public IPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Edit1 = addPart(context, false);
        Edit2 = addPart(context, true);
        Edit3 = addPart(context, true);
        Edit4 = addPart(context, true);
    }

    /**
     * Only the first part is created with dot false, so a separator precedes parts two to four.
     */
    private EditText addPart(Context context, boolean dot) {
        if (dot) {
            TextView tv = new TextView(context);
            tv.setText(".");
            addView(tv);
        }
        EditText et = new EditText(context);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setEms(3);
        addView(et);
        return et;
    }
}
