/*
 * Renders a labelled integer slider with a checkbox title, a numeric edit box, a formatted value
 * label and add/reduce buttons, keeping all of them on one value in the range min..max. The
 * SeekBar holds that value as an offset from min, and getValue reads it back from the bar. Bar
 * moves, button steps and typing all meet in the private setValue, which detaches the listener of
 * the widget being written so the update does not echo back. Holding a button repeats the step
 * through a Timer whose task posts messages to a Handler, and the checkbox switches the enabled
 * state of the other children, gated by an optional listener.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixreno.hbms.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 带复选框的拖动条
 */
public class SlipViewCheckBox extends LinearLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener,
		View.OnLongClickListener, View.OnTouchListener, TextWatcher, CompoundButton.OnCheckedChangeListener {
	static final String TAG = "SlipViewCheckBox";
	private String namespace = "http://schemas.android.com/apk/res-auto";

	/**
	 * 事件监听
	 */
	private OnCheckedChangedListener listener = null;

	private String title = null;
	private String units = "";
	private int titleInt = 0;
	private int min = 0; // 最小值
	private int max = 100; // 最大值
	private int value = 0; // 当前值
	private int digits = 0;
	private boolean enable = true;
	private boolean isTimer = false; // 是否是计时器
	MyHandler handler = null;
	Timer timer = null;
	StringAdapter adapter = null;
	SeekBar seekBar = null;
	TextView textView = null;
	CheckBox titleView = null;
	TextView btnAdd = null;
	TextView btnReduce = null;
	EditText editText = null;
	String strBefore;
	String strAfter;
	int valueAfter;

	@SuppressLint("Recycle")
	public SlipViewCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_module_slip_checkbox, this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlipView);

		title = attrs.getAttributeValue(namespace, "title");
		title = (title == null || "null".equals(title)) ? "" : title;
		// titleRes holds a title string resource. When it is absent the
		// result is -1, so the plain "title" attribute is used instead.
		titleInt = a.getResourceId(R.styleable.SlipView_titleRes, -1);
		max = attrs.getAttributeIntValue(namespace, "max", max);
		min = attrs.getAttributeIntValue(namespace, "min", min);

		// The empty-string prefix turns a missing attribute into the text "null", which the next
		// line maps back to empty.
		units = "" + attrs.getAttributeValue(namespace, "units");
		units = (units == null || "null".equals(units)) ? "" : units;
		if ("0.0%".equals(units)) {
			units = "%";
		}
		isTimer = attrs.getAttributeBooleanValue(namespace, "isTimer", false);
		// Timer formatting is allowed only for the units s, min and h; any other unit clears the
		// flag.
		if (!units.equals("s") && !units.equals("min") && !units.equals("h")) {
			if (isTimer) {
				isTimer = false;
			}
		}
		if (min > max) {
			min = 0;
		}
		// The start value comes from the "address" attribute, defaults to min and is clamped; with
		// min 0, max 100 and address 150 it becomes 100.
		value = attrs.getAttributeIntValue(namespace, "address", min);
		if (value > max) {
			value = max;
		}
		if (value < min) {
			value = min;
		}
		digits = attrs.getAttributeIntValue(namespace, "digits", 0);

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		textView = (TextView) findViewById(R.id.tVValue);
		titleView = (CheckBox) findViewById(R.id.tVTitle);
		btnAdd = (TextView) findViewById(R.id.btnAdd);
		btnReduce = (TextView) findViewById(R.id.btnReduce);
		editText = (EditText) findViewById(R.id.editText);

		if (titleInt > 0) {
			titleView.setText(titleInt);
		} else {
			titleView.setText(title);
		}

		// The bar runs from 0 to max - min; with min 10 and max 50 it has 40 steps.
		seekBar.setMax(max - min);
		seekBar.setOnSeekBarChangeListener(this);
		btnAdd.setOnClickListener(this);
		btnReduce.setOnClickListener(this);
		btnAdd.setOnLongClickListener(this);
		btnReduce.setOnLongClickListener(this);
		btnAdd.setOnTouchListener(this);
		btnReduce.setOnTouchListener(this);
		editText.addTextChangedListener(this);
		titleView.setOnCheckedChangeListener(this);

		initHandler();
		// Must come after initHandler and the view lookups, as it writes into the bar, the edit
		// box and the label.
		setValue(value);

		// enable is still true here, so the checkbox starts checked and every child starts
		// enabled.
		setEnabled(enable);
		a.recycle();
	}

	/**
	 * Splits a count in the given unit into hours, minutes and seconds, dropping zero parts but
	 * keeping the smallest part when all parts are zero. With "min", 125 gives "2h5min" and 120
	 * gives "2h"; with "s", 3725 gives "1h2min5s" and 0 gives "0s".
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
	 * Stores the raw value, then runs the bar path (edit box and label) and the edit-box path (bar
	 * progress), so all three widgets show it; neither path reaches onProgressChanged or the text
	 * watcher.
	 */
	public void setValue(int intValue) {
		this.value = intValue;
		setValue(this.value, seekBar.getId());
		setValue(this.value, editText.getId());
	}

	/**
	 * from names the widget the value came from, and only the other widgets are written. With min
	 * 10 and value 30 the progress is 20.
	 */
	private void setValue(int value, int from) {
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
			// With the bar listener detached, setProgress does not call onProgressChanged and
			// rewrite the edit box while the user is typing in it.
			seekBar.setOnSeekBarChangeListener(null);
			seekBar.setProgress(p);
			textView.setText(strView);
			break;
		}
		case R.id.seekBar: {
			// Removing the watcher keeps setText from re-entering afterTextChanged and setting the
			// bar again.
			editText.removeTextChangedListener(this);
			editText.setText(strValue);
			textView.setText(strView);
			break;
		}
		}
		// Listeners are re-attached only after the writes above, which restores the wiring the
		// constructor set up.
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
	}

	/**
	 * Reads the bar, so the result stays within min..max even when the field was given a value
	 * outside it; with min 10 and progress 20 it returns 30.
	 */
	public int getValue() {
		return (min + seekBar.getProgress());
	}

	/**
	 * Parses text with `digits` decimals into a scaled integer. With digits=2, "1.25" becomes 125.
	 * Text that fails to parse yields 0. The result is rounded to the nearest unit.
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
	 * Scales the stored integer down by 10^digits; with digits 2, 125 becomes "1.25". With digits
	 * 0 the integer is printed unchanged.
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
	public boolean isEnabled() {
		return enable;
	}

	/**
	 * Does not call the superclass, so the state lives in the field that isEnabled reads. The
	 * checkbox is checked or unchecked here but never disabled, so the user can always check it
	 * again. setChecked may call onCheckedChanged, which calls back with the same state, and the
	 * repeat stops because the box already holds it.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		Log.d(TAG, "" + enabled);
		this.enable = enabled;

		textView.setEnabled(enabled);
		titleView.setChecked(enabled);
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
		setValue(value, seekBar.getId());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * The bar clamps progress to 0..max - min, so a step past either end leaves it unchanged; a
	 * real change reaches setValue through onProgressChanged.
	 */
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
	 * Runs on the Timer's own thread and only posts a message carrying the step direction.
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

		default:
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
	 * When set, supplies the label text in place of the units or timer formatting; it gets the
	 * formatted number and the raw integer, while the edit box still shows the plain number.
	 */
	public interface StringAdapter {
		String getStringRs4View(String strValue, int value);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		strBefore = s.toString();
	}

	/**
	 * Parses here and applies in afterTextChanged through the edit-box path, so the bar moves
	 * without the edit box being written back.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		strAfter = s.toString();
		valueAfter = converStr2Value(strAfter);
	}

	@Override
	public void afterTextChanged(Editable s) {
		setValue(valueAfter, editText.getId());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.isPressed() && !isChecked) {
			if (listener != null) {
				if (listener.onCheckedChanged(isChecked)) {
					SlipViewCheckBox.this.setEnabled(isChecked);
				} else {
					SlipViewCheckBox.this.setEnabled(!isChecked);
				}
			} else {
				SlipViewCheckBox.this.setEnabled(!isChecked);
			}
		} else {
			SlipViewCheckBox.this.setEnabled(isChecked);
		}

	}

	/**
	 * 添加事监听
	 * 
	 * @param listener
	 */
	public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * 监听接口
	 */
	public interface OnCheckedChangedListener {
		/**
		 * 控件改变时触发
		 * 
		 * @param isChecked
		 *            是否选中
		 * @return 是否接受此次更改
		 */
		boolean onCheckedChanged(boolean isChecked);
	}

}
