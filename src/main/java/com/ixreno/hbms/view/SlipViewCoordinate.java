/*
 * Renders a labelled integer slider with a numeric edit box, a formatted value label and
 * add/reduce buttons, all showing one value in min..max, and reports changes to an optional
 * OnValueChangedListener. The SeekBar stores the value as an offset from min, and getValue reads
 * it back. Bar moves, button steps and typing meet in the three-argument setValue, which detaches
 * the listener of the widget it writes so updates do not echo, and notifies when the change is
 * marked as coming from the user. Range, units and digits can be changed later, each re-rendering
 * the current value without a notification, and holding a button repeats steps through a Timer and
 * a Handler.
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

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

public class SlipViewCoordinate extends LinearLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener,
		View.OnLongClickListener, View.OnTouchListener, TextWatcher {
	private String namespace = "http://schemas.android.com/apk/res-auto";

	/**
	 * 事件监听
	 */
	OnValueChangedListener listener = null;

	private String title = null;
	private String units = "";
	private int titleInt = 0;
	private int min = 0; // 最小值
	private int max = 100; // 最大值
	private int value = 0; // 当前值
	private int digits = 0;
	private boolean enabled = true;
	private boolean isTimer = false; // 是否是计时器
	MyHandler handler = null;
	Timer timer = null;
	StringAdapter adapter = null;
	SeekBar seekBar = null;
	TextView textView = null;
	TextView titleView = null;
	View btnAdd = null;
	View btnReduce = null;
	EditText editText = null;
	String strBefore;
	String strAfter;
	int valueAfter;

	@SuppressLint("Recycle")
	public SlipViewCoordinate(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_module_slip_coordinate, this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlipView);

		title = attrs.getAttributeValue(namespace, "title");
		title = (title == null || "null".equals(title)) ? "" : title;
		// titleRes holds a title string resource. When it is absent the
		// result is -1, so the plain "title" attribute is used instead.
		titleInt = a.getResourceId(R.styleable.SlipView_titleRes, -1);
		max = attrs.getAttributeIntValue(namespace, "max", max);
		min = attrs.getAttributeIntValue(namespace, "min", min);
		isTimer = attrs.getAttributeBooleanValue(namespace, "isTimer", false);
		// A missing attribute becomes the text "null" through the concatenation, and the next line
		// maps that back to empty.
		units = "" + attrs.getAttributeValue(namespace, "units");
		units = (units == null || "null".equals(units)) ? "" : units;
		if ("0.0%".equals(units)) {
			units = "%";
		}
		// isTimer survives only for the units s, min and h.
		if (!units.equals("s") && !units.equals("min") && !units.equals("h")) {
			if (isTimer) {
				isTimer = false;
			}
		}
		if (min > max) {
			min = 0;
		}
		// The start value comes from "address", defaults to min and is clamped; with min 0, max
		// 100 and address -5 it becomes 0.
		value = attrs.getAttributeIntValue(namespace, "address", min);
		if (value > max) {
			value = max;
		}
		if (value < min) {
			value = min;
		}
		digits = attrs.getAttributeIntValue(namespace, "digits", 0);
		enabled = attrs.getAttributeBooleanValue(namespace, "isEnabled", true);

		// Only the layout itself is disabled here, as the child views are not found yet. The
		// overridden setEnabled at the end passes the state on to them.
		super.setEnabled(enabled);

		enabled = attrs.getAttributeBooleanValue(namespace, "isEnabled", true);

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		textView = (TextView) findViewById(R.id.tVValue);
		titleView = (TextView) findViewById(R.id.tVTitle);
		btnAdd = findViewById(R.id.btnAdd);
		btnReduce = findViewById(R.id.btnReduce);
		editText = (EditText) findViewById(R.id.editText);

		if (titleInt > 0) {
			titleView.setText(titleInt);
		} else {
			titleView.setText(title);
		}

		// The bar runs from 0 to max - min; with min 10 and max 50 that is 40 steps.
		seekBar.setMax(max - min);
		seekBar.setOnSeekBarChangeListener(this);
		btnAdd.setOnClickListener(this);
		btnReduce.setOnClickListener(this);
		btnAdd.setOnLongClickListener(this);
		btnReduce.setOnLongClickListener(this);
		btnAdd.setOnTouchListener(this);
		btnReduce.setOnTouchListener(this);

		initHandler();
		editText.addTextChangedListener(this);

		// Passing false keeps the initial render from notifying a listener.
		setValue(value, false);
		setEnabled(enabled);
		a.recycle();
	}

	/**
	 * With "h" the count is printed as it is; with "min", 90 gives "1h30min"; with "s", 59 gives
	 * "59s" and 7200 gives "2h".
	 */
	private String getTimerValue(int value, String units) {
		String rs = "";
		if ("h".equals(units)) {
			rs = value + units;
		} else if ("min".equals(units)) {
			int hour = value / 60;
			int min = value % 60;
			if (min != 0 || hour == 0) {
				rs = min + units;
			}
			if (hour != 0) {
				rs = hour + "h" + rs;
			}
		} else if ("s".equals(units)) {
			int hour = value / 60 / 60;
			int min = (value / 60) - hour * 60;
			int s = value % 60;
			String sStr = "";
			String minStr = "";
			String hourStr = "";
			if (s != 0 || (hour == 0 && min == 0))
				sStr = s + "s";
			if (min != 0)
				minStr = min + "min";
			if (hour != 0)
				hourStr = hour + "h";
			rs = hourStr + minStr + sStr;
		}
		return rs;
	}

	/**
	 * Concatenation with an empty string makes a null title show as the text "null".
	 */
	public void setTitle(String title) {
		this.title = title;
		titleView.setText("" + title);
	}

	public void setTitle(int titleRes) {
		titleView.setText(titleRes);
	}

	/**
	 * Re-renders the current value with the new unit and does not notify the listener.
	 */
	public void setUnits(String units) {
		this.units = units;
		setValue(getValue(), false);
	}

	/**
	 * Keeps the stored integer and changes only its scale; a value of 125 shown as "125" reads
	 * "1.25" after setDigits(2).
	 */
	public void setDigits(int digits) {
		this.digits = digits;
		setValue(getValue(), false);
	}

	/**
	 * A max below min pulls min down to it. The current value is kept, clamped into the new range,
	 * so a shrinking max moves a value above it to the new top.
	 */
	public void setMax(int max) {
		int value = getValue();
		if (max < min) {
			min = max;
		}
		this.max = max;
		// With min 10, max 50 and value 40, setMax(30) gives the bar 20 steps, and the setValue
		// below clamps the value to 30, progress 20.
		seekBar.setMax(max - min);
		setValue(value, false);
	}

	/**
	 * A min above max raises max to it. The current value is kept, and a rising min pushes a value
	 * below it up to the new min.
	 */
	public void setMin(int min) {
		int value = getValue();
		if (min > max) {
			max = min;
		}
		this.min = min;
		// With min 10, max 50 and value 15, setMin(20) leaves 30 steps and the value rises to 20,
		// progress 0.
		seekBar.setMax(max - min);
		setValue(value, false);
	}

	/**
	 * Counts as a user change, so the listener is told.
	 */
	public void setValue(int intValue) {
		setValue(intValue, true);
	}

	/**
	 * Runs the bar path (edit box and label), then the edit-box path (bar progress), both with
	 * notification off, and then notifies at most once. The listener receives intValue as passed,
	 * since clamping happens only inside the inner calls. These writes do not reach
	 * onProgressChanged or the text watcher.
	 */
	public void setValue(int intValue, boolean isFromUser) {
		this.value = intValue;

		setValue(this.value, seekBar.getId(), false);
		setValue(this.value, editText.getId(), false);
		if (isFromUser) {
			if (listener != null) {
				listener.onValueChanged(this, this.value);
			}
		}
	}

	/**
	 * Clamps first, so with min 10 and value 30 the progress is 20, and a listener called here
	 * receives the clamped value.
	 */
	private void setValue(int value, int from, boolean isFromUser) {
		if (value < min) {
			value = min;
		}
		if (value > max) {
			value = max;
		}
		int p = value - min;
		String strValue = converValue2Str(value);
		String strView = "";
		
		if (adapter != null) {
			strView = adapter.getStringRs4View(strValue, value);
		} else {
			if (isTimer) {
				strView = getTimerValue(value, units);
			} else {
				strView = strValue + units;
			}
		}
		switch (from) {
		case R.id.editText: {
			// With the bar listener detached, setProgress cannot re-enter onProgressChanged and
			// overwrite the text being typed.
			seekBar.setOnSeekBarChangeListener(null);
			seekBar.setProgress(p);
			textView.setText(strView);
			break;
		}
		case R.id.seekBar: {
			// Without removing the watcher, setText would call afterTextChanged and push the value
			// back into the bar.
			editText.removeTextChangedListener(this);
			editText.setText(strValue);
			textView.setText(strView);
			break;
		}
		}
		switch (from) {
		case R.id.editText: {
			seekBar.setOnSeekBarChangeListener(this);
			break;
		}
		case R.id.seekBar: {
			editText.addTextChangedListener(this);
			break;
		}
		}
		// Notifies only after both switches, so the listener sees every widget updated and the
		// listeners re-attached.
		if (isFromUser) {
			if (listener != null) {
				listener.onValueChanged(this, value);
			}
		}
	}

	/**
	 * Stays within range because the bar clamps its progress; with min 10 and progress 20 it
	 * returns 30.
	 */
	public int getValue() {
		return (min + seekBar.getProgress());
	}

	/**
	 * Turns text with digits decimals into a scaled integer, rounding; with digits 1, "2.36"
	 * becomes 24. Text that fails to parse, including empty text, yields 0, which setValue then
	 * clamps into range.
	 */
	private int converStr2Value(String str) {
		String pattern = "0";
		if (digits > 0) {
			pattern = "0.";
			for (int i = 0; i < digits; i++) {
				pattern += "0";
			}
		}
		DecimalFormat formart = new DecimalFormat(pattern);
		Number number = 0;
		try {
			number = formart.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return (int) Math.round(number.floatValue() * Math.pow(10, digits * 1));
	}

	/**
	 * Divides by 10^digits before formatting; with digits 1, 24 becomes "2.4".
	 */
	private String converValue2Str(int value) {
		String pattern = "0";
		if (digits > 0) {
			pattern = "0.";
			for (int i = 0; i < digits; i++) {
				pattern += "0";
			}
		}
		DecimalFormat formart = new DecimalFormat(pattern);
		String rs = "";
		if (digits == 0) {
			rs = "" + value;
		} else {
			double tmp = value * (Math.pow(10, digits * -1));
			rs = formart.format(tmp);
		}
		return rs;
	}

	private void initHandler() {
		handler = new MyHandler();
	}

	public void setStringAdapter(StringAdapter adapter) {
		this.adapter = adapter;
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
		int value = this.getValue();
		setValue(value, seekBar.getId(), true);
		editText.requestFocus();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnAdd:
			seekBar.setProgress(seekBar.getProgress() + 1);
			break;
		case R.id.btnReduce:
			seekBar.setProgress(seekBar.getProgress() - 1);
			break;
		}
	}

	public void focus() {
		editText.requestFocus();
	}
	
	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnAdd:
			MyTimerTask myTimerTaskAdd = new MyTimerTask();
			myTimerTaskAdd.what = MyHandler.WHAT_ADD;
			try {
				timer.cancel();
			} catch (Exception e) {
			}
			timer = new Timer();
			timer.schedule(myTimerTaskAdd, 0, 50);
			break;
		case R.id.btnReduce:
			MyTimerTask myTimerTaskReduce = new MyTimerTask();
			myTimerTaskReduce.what = MyHandler.WHAT_REDUCE;
			try {
				timer.cancel();
			} catch (Exception e) {
			}
			timer = new Timer();
			timer.schedule(myTimerTaskReduce, 0, 50);
			break;
		}
		return true;
	}

	@SuppressLint("HandlerLeak")
	class MyHandler extends Handler {
		public static final int WHAT_ADD = 0;
		public static final int WHAT_REDUCE = 1;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_ADD:
				seekBar.setProgress(seekBar.getProgress() + 1);
				break;
			case WHAT_REDUCE:
				seekBar.setProgress(seekBar.getProgress() - 1);
				break;
			}
		}
	}

	/**
	 * Runs on the Timer thread and only posts the step direction to the handler.
	 */
	class MyTimerTask extends TimerTask {
		public int what = MyHandler.WHAT_ADD;

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = what;
			handler.sendMessage(msg);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			try {
				timer.cancel();
			} catch (Exception e) {
			}
			break;
		}
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			timer.cancel();
		} catch (Exception e) {
		}
	}

	/**
	 * When set, supplies the label text in place of the units or timer formatting, from the
	 * formatted number and the raw integer; the edit box still shows the plain number.
	 */
	public interface StringAdapter {
		String getStringRs4View(String strValue, int value);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		strBefore = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		strAfter = s.toString();
		valueAfter = converStr2Value(strAfter);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Goes through the edit-box path with notification on, so the listener gets the clamped
		// value; empty text parses to 0 and is reported as min when min is above 0.
		setValue(valueAfter, editText.getId(), true);
	}

	/**
	 * 添加事监听
	 * 
	 * @param listener
	 */
	public void setOnValueChangedListener(OnValueChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * 监听接口
	 */
	public interface OnValueChangedListener {
		/**
		 * 控件改变时触发
		 * 
		 * @param view
		 *            触发的控件
		 * @param value
		 *            更改值之后的数据
		 */
		void onValueChanged(SlipViewCoordinate view, int value);
	}

}
