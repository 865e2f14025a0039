/*
 * Keeps a SeekBar, a label, an EditText and plus and minus buttons showing one integer between min
 * and max that moves in steps of two. Dragging, tapping, holding a button or typing each ends in
 * the private setValue. That method clamps and snaps the value and writes it to the other widgets,
 * detaching their listeners for the moment so the update does not echo back. The SeekBar progress
 * holds the state, and getValue rebuilds the value as progress times two plus min. A held button
 * starts a Timer whose task posts messages to a Handler, which steps the progress until a release,
 * cancel or detach stops the Timer.
 */
package com.ixreno.hbms.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixreno.hbms.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义view，由SeekBar、加减按钮和输入框组成，数值以2为步长
 */
public class SlipViewEven extends LinearLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener, TextWatcher {
    /**
     * Namespace for the plain attribute reads in the constructor (title, min, max, address,
     * isEnabled); only the title resource is read through the styleable array.
     */
    private String namespace = "http://schemas.android.com/apk/res-auto";
    private String title = null;
    private int titleInt = 0;

    private int min = 0;
    private int max = 100;// 滑动最大值
    private int value = 0;// 默认值
    private boolean enabled = true;

    /**
     * Created in the constructor through initHandler, so it is bound to the looper of the thread
     * that inflates the view; the timer task posts to it.
     */
    MyHandler handler = null;
    /**
     * Null until the first long press, and each long press replaces it; every cancel sits in an
     * empty catch, so the null case before that passes quietly.
     */
    Timer timer = null;

    SeekBar seekBar = null;
    TextView textView = null;
    TextView titleView = null;
    View btnAdd = null;
    View btnReduce = null;
    EditText editText = null;

    @SuppressLint("Recycle")
    public SlipViewEven(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 布局加载
        LayoutInflater.from(context).inflate(R.layout.view_module_slip, this);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SlipView);
        title = attrs.getAttributeValue(namespace, "title");// 本界面控件名称
        // An absent attribute and the literal text "null" both give an empty title.
        title = title != null && !"null".equals(title) ? title : "";
        // This is -1 when titleRes is unset, so the check further down falls back to the plain
        // title.
        titleInt = mTypedArray.getResourceId(R.styleable.SlipView_titleRes, -1);// 字符串资源id
        max = attrs.getAttributeIntValue(namespace, "max", max);// 获取xml文件中设置的max属性值
        min = attrs.getAttributeIntValue(namespace, "min", min);// 获取xml文件中设置的min属性值

        // For example min 50 with max 20 becomes min 0; the two bounds are not swapped.
        if (min > max) {// 最小值大于最大值时重置为0
            min = 0;
        }
        // The initial value comes from the address attribute, defaults to min, and is clamped into
        // min..max next.
        value = attrs.getAttributeIntValue(namespace, "address", min);// 默认值与最小值一样
        if (value > max) {//默认值超过最大值
            value = max;
        }
        if (value < min) {//默认值低于最小值
            value = min;
        }
        enabled = attrs.getAttributeBooleanValue(namespace, "isEnabled", true);//是否能设置点
        super.setEnabled(enabled);

        enabled = attrs.getAttributeBooleanValue(namespace, "isEnabled", true);
        seekBar = findViewById(R.id.seekBar);
        textView = findViewById(R.id.tVValue);
        titleView = findViewById(R.id.tVTitle);
        btnAdd = findViewById(R.id.btnAdd);
        btnReduce = findViewById(R.id.btnReduce);
        editText = findViewById(R.id.editText);

        if (titleInt > 0) {
            titleView.setText(titleInt);
        } else {
            titleView.setText(title);
        }
        // One progress step is two units: min 0 and max 100 give 50 steps; an odd span such as
        // 0..7 gives 3 steps, so 7 is reached only as 6.
        seekBar.setMax((max - min) / 2);// 设置最大值
        seekBar.setOnSeekBarChangeListener(this);// 设置滑动监听
        btnAdd.setOnClickListener(this);// 设置点击监听
        btnReduce.setOnClickListener(this);
        btnAdd.setOnLongClickListener(this);
        btnReduce.setOnLongClickListener(this);
        btnAdd.setOnTouchListener(this);
        btnReduce.setOnTouchListener(this);

        // Must run before any long press, since the timer task sends through handler.
        initHandler();
        // 设置EditText
        editText.addTextChangedListener(this);

        setValue(value);// 设置默认值
        setEnabled(enabled);// 属性isEnabled也作用到子控件
        mTypedArray.recycle();
    }

    /**
     * 设置参数值
     *
     * @param intValue //参数值
     */
    public void setValue(int intValue) {
        // The field keeps the raw argument; the clamped and snapped value lives only in the
        // widgets and is read back through getValue.
        value = intValue;
        // The seekBar pass updates the field and label but not the seekBar, and the editText pass
        // sets the seekBar, so both calls are needed to refresh all three.
        setValue(value, seekBar.getId());
        setValue(value, editText.getId());
    }

    /**
     * 将传进来的参数intValue设置给seekBar上
     *
     * @param value //参数值
     * @param from  //调用的空间id
     */
    private void setValue(int value, int from) {

        if (value < min) {
            value = min;
        }
        if (value > max) {
            value = max;
        }
        // An odd offset is snapped down to the even step below, so with min 0 a value of 7 is
        // shown as 6 and gives progress 3, matching getValue.
        value = min + (value - min) / 2 * 2;
        int p = (value - min ) / 2;// 计算实际进度
        String strValue = "" + value;
        String strView = strValue;//显示的字符串

// 根据是哪里发出的调用，设置其他控件的值
        switch (from) {
            case R.id.editText:
                // Without this, setProgress would call onProgressChanged and run this method again
                // from the seekBar side, rewriting the text the user is typing.
                seekBar.setOnSeekBarChangeListener(null);// 触发change事件时先去掉事件
                seekBar.setProgress(p);
                textView.setText(strView);
                break;
            case R.id.seekBar:
                // Removing the watcher keeps setText from coming back in through onTextChanged and
                // afterTextChanged.
                editText.removeTextChangedListener(this);// 触发change事件时先去掉事件
                editText.setText(strValue);
                textView.setText(strView);
                break;
        }
// 判断调用的哪个控件，将所有事件都重新设置
        switch (from) {
            case R.id.editText:
                seekBar.setOnSeekBarChangeListener(this);
                break;
            case R.id.seekBar:
                editText.addTextChangedListener(this);
                break;
        }
    }

    /**
     * 获得内部显示的值
     *
     * @return //输入获得值
     */
    public int getValue() {
        // Inverse of the progress formula in setValue: progress 3 with min 10 gives 16.
        return seekBar.getProgress() * 2 + this.min;
    }

    private void initHandler() {
        handler = new MyHandler();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
        titleView.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        btnAdd.setEnabled(enabled);
        btnReduce.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the value back from the progress instead of using the argument, and tags the call
        // with the seekBar id so only the field and label are rewritten.
        int value = getValue();
        setValue(value, seekBar.getId());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.btnAdd:
                // One progress step, so a tap changes the value by two; SeekBar clamps progress to
                // 0..max, so taps past either end change nothing.
                seekBar.setProgress(seekBar.getProgress() + 1);// 增加一个单位
                break;
            case R.id.btnReduce:
                seekBar.setProgress(seekBar.getProgress() - 1);// 减少一个单位
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.btnAdd:
                // Any running repeat is cancelled first so two timers never step at once; the new
                // one fires at once and then every 50 ms.
                MyTimerTask task1 = new MyTimerTask();
                task1.what = MyHandler.WHAT_ADD;
                try {
                    timer.cancel();
                } catch (Exception e) {
                }
                timer = new Timer();
                timer.schedule(task1, 0, 50);
                break;
            case R.id.btnReduce:
                MyTimerTask task2 = new MyTimerTask();
                task2.what = MyHandler.WHAT_REDUCE;
                try {
                    timer.cancel();
                } catch (Exception e) {
                }
                timer = new Timer();
                timer.schedule(task2, 0, 50);
                break;
        }
        // Returning true consumes the long press, so no extra onClick step follows when the button
        // is released.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // A release or a cancel stops the repeat; returning false lets the button still see the
        // event for its click and long-click handling.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // 松开按钮时停止连续加减
            try {
                timer.cancel();
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a repeat that is still running when the view leaves the window while a button is
        // held.
        try {
            timer.cancel();
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the Timer's own thread and only sends a message, so the seekBar is changed on the
     * handler's thread and not here.
     */
    class MyTimerTask extends TimerTask {
        public int what = MyHandler.WHAT_ADD;

        @Override
        public void run() {
            Message message = new Message();
            message.what = what;
            handler.sendMessage(message);
        }
    }

    ;

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        public static final int WHAT_ADD = 0;
        public static final int WHAT_REDUCE = 1;

        @Override
        public void handleMessage(Message msg) {
            // Same single progress step as onClick; at either end the seekBar clamps, so the value
            // stays at the bound while the button is held.
            switch (msg.what) {
                case WHAT_ADD:
                    seekBar.setProgress(seekBar.getProgress() + 1);
                    break;
                case WHAT_REDUCE:
                    seekBar.setProgress(seekBar.getProgress() - 1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        strBefore = s.toString();
    }

    String strBefore;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        strAfter = s.toString();

        try {
            // On a parse failure, such as an empty field or a lone minus sign, valueAfter keeps
            // its previous value, which afterTextChanged then applies again.
            valueAfter = Integer.parseInt(strAfter);
        } catch (Exception e) {
        }

        // Out-of-range input is replaced by the nearest bound; that setText fires this watcher
        // again with the bound, which then passes. Text below min is replaced only once it is as
        // long as min's own text, so a number can be typed digit by digit.
        if ( valueAfter > max) {
            editText.setText("" + max);
        } else if (valueAfter < min && strAfter.length() >= ("" + min).length()) {
            editText.setText("" + min);
        }
    }

    /**
     * Carries one edit from onTextChanged to afterTextChanged.
     */
    String strAfter;
    int valueAfter;

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged and uses its valueAfter; tagged with the editText id, it
        // changes only the seekBar and label and leaves the typed text as is, so with min 0 a
        // typed 7 stays 7 in the field while the bar and label show 6.
        setValue(valueAfter, editText.getId());//从editTest输入
    }

    public interface StringAdapter {
        String getStringRs4View(String strValue, int value);
    }

}
