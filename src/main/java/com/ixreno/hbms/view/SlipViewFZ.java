/*
 * Keeps a SeekBar, a label, an EditText and plus and minus buttons showing one integer between min
 * and max in steps of one, where the integer is a raw count shown with digits decimal places.
 * Dragging, tapping, holding a button or typing each ends in the private setValue. That method
 * clamps the value and writes it to the other widgets with their listeners detached for the
 * moment. The label comes from a StringAdapter when one is set, otherwise from the units: a time
 * breakdown, a Celsius and Fahrenheit pair, a percent and ampere pair, or the number plus its
 * unit. Range, units and digits can change after inflation, each re-rendering the current value.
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
 * 自定义view，由SeekBar、加减按钮和输入框组成
 */
public class SlipViewFZ extends LinearLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener,
		View.OnLongClickListener, View.OnTouchListener, TextWatcher {
	static final String TAG = "SlipView";
	private String namespace = "http://schemas.android.com/apk/res-auto";
	private String title = null;
	private String units = "";
	private int titleInt = 0;

	private int min = 0;
	private int max = 100;// 滑动最大值
	private int value = 0;// 默认值
	private int digits = 0;// 小数位数
	private boolean enabled = true;
	/**
	 * Time formatting flag; the constructor clears it unless units is s, min or h.
	 */
	private boolean isTimer = false;
	MyHandler handler = null;
	/**
	 * Null until the first long press; the empty catches around cancel absorb that case.
	 */
	Timer timer = null;
	/**
	 * When set, replaces all built-in label formatting.
	 */
	StringAdapter adapter = null;

	SeekBar seekBar = null;
	TextView textView = null;
	TextView titleView = null;
	View btnAdd = null;
	View btnReduce = null;
	EditText editText = null;

	@SuppressLint("Recycle")
	public SlipViewFZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 布局加载
		LayoutInflater.from(context).inflate(R.layout.view_module_slip, this);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SlipView);
		title = attrs.getAttributeValue(namespace, "title");// 本界面控件名称
		title = title != null && !"null".equals(title) ? title : "";
		titleInt = mTypedArray.getResourceId(R.styleable.SlipView_titleRes, -1);// 字符串资源id
		max = attrs.getAttributeIntValue(namespace, "max", max);// 获取xml文件中设置的max属性值
		min = attrs.getAttributeIntValue(namespace, "min", min);// 获取xml文件中设置的min属性值
		isTimer = attrs.getAttributeBooleanValue(namespace, "isTimer", false);
		// A missing units attribute concatenates to the text "null", which the next line maps to
		// an empty string.
		units = ""+attrs.getAttributeValue(namespace, "units");// 获取xml文件中设置的units属性值
		units = ""+(units != null && !"null".equals(units) ? units : "");
		// A units value of "0.0%" is treated as plain "%", so it gets the ampere pair in setValue.
		if("0.0%".equals(units)){
			units = "%";
		}
		if(!units.equals("s")&&!units.equals("min")&&!units.equals("h")){
			if (isTimer) {// 单位不是时间单位时不按时间显示
				isTimer = false;
			}
		}
		if (min > max) {// 最小值大于最大值时重置为0
			min = 0;
		}
		value = attrs.getAttributeIntValue(namespace, "address", min);// 默认值与最小值一样
		if (value > max) {
			value = max;
		}
		if (value < min) {
			value = min;
		}
		// Decimal places for display: with digits 1 the raw value 255 is shown as 25.5.
		digits = attrs.getAttributeIntValue(namespace, "digits", 0);
		enabled = attrs.getAttributeBooleanValue(namespace, "isEnabled", true);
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
		// One progress step per raw unit: min 10 and max 60 give a seekBar of 0..50.
		seekBar.setMax(max - min);// 设置最大值
		seekBar.setOnSeekBarChangeListener(this);// 设置滑动监听
		btnAdd.setOnClickListener(this);// 设置点击监听
		btnReduce.setOnClickListener(this);
		btnAdd.setOnLongClickListener(this);
		btnReduce.setOnLongClickListener(this);
		btnAdd.setOnTouchListener(this);
		btnReduce.setOnTouchListener(this);
		
		initHandler();
		// 设置EditText
		editText.addTextChangedListener(this);

		setValue(value);// 设置默认值
		setEnabled(enabled);// 属性isEnabled也作用到子控件
		mTypedArray.recycle();
	}

	/**
	 * Breaks a raw count into hours, minutes and seconds and drops zero parts: unit min with 125
	 * gives "2h5min", with 120 "2h", with 0 "0min"; unit s with 3725 gives "1h2min5s". The count
	 * is used as is, without the digits scaling.
	 */
	private String getTimerValue(int value,String unit){
		String rs="";
		if("h".equals(unit)){
			rs=value+unit;
		}else if("min".equals(unit)){
			int h= value/60;
			// This local min shadows the field min inside this branch.
			int min=value%60;
			if(min!=0||h==0){
				rs=min+unit;
			}
			if(h!=0){
				rs=h+"h"+rs;
			}
		}else if("s".equals(unit)){
			int h= value/3600;
			int min= value/60-h*60;
			int s= value%60;
			String sStr="";
			String minStr="";
			String hourStr="";
			// Seconds are shown when nonzero or when no other part would be, so 0 gives "0s".
			if(s!=0||(h==0&&min==0)){
				sStr=s+"s";
			}
			if(min!=0){
				minStr=min+"min";
			}

			if(h!=0){
				hourStr=h+"h";
			}
			rs=hourStr+minStr+sStr;
		}
		return rs;
	}


	public void setTitle(String title) {
		this.title = title;
		titleView.setText(""+title);
	}

	public void setTitle(int titleRes) {
		titleView.setText(titleRes);
	}
	
	
	public void setMax(int max) {
		// The current value is read first and kept, clamped by setValue into the new range.
		int value = getValue();
		this.max = max;
		seekBar.setMax(max - min);// 设置最大值
		setValue(value);
	}

	public void setMin(int min) {
		// As in setMax, the current value is kept within the new range.
		int value = getValue();
		this.min = min;
		seekBar.setMax(max - min);// 设置最大值
		setValue(value);
	}

	public void setRange(int min, int max) {
		// A reversed range is ignored and leaves the old bounds in place.
		if (min > max) {
			return;
		}
		// The current value is taken before the bounds change; of the two setValue calls below the
		// second decides, and both clamp. Old value 80 with new range 0..50: the first call clamps
		// 80 to 50 and the second sets 50.
		int tmpValue= getValue();
		Log.d(TAG,"重设置ragnge前 slip的值是:"+tmpValue);
		this.min = min;
		this.max = max;
		seekBar.setMax(this.max - this.min);// 设置最大值
		if (this.min < tmpValue) {
			setValue(tmpValue);
		}else{
			setValue(this.min);
		}
		if (this.max > tmpValue) {
			setValue(tmpValue);
		}else{
			setValue(this.max);
		}

	}

	public void setUnits(String units) {
		// Only the label is re-rendered; isTimer keeps the state the constructor gave it.
		this.units = units;
		setValue(getValue());
	}

	public void setDigits(int digits) {
		// Changes how the same raw value is shown and parsed, so 125 goes from "125" to "12.5"
		// with digits 1.
		this.digits = digits;
		setValue(getValue());
	}

	/**
	 * 设置参数值
	 *
	 * @param intValue //参数值
	 */
	public void setValue(int intValue) {
		value = intValue;
		// The seekBar pass sets the field and label and the editText pass sets the seekBar;
		// together they refresh all three.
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
		
		int tmpInt;

		if (value < min) {
			value = min;
		}
		if (value > max) {
			value = max;
		}
		// Progress is the offset from min, the inverse of getValue.
		int p = value - min;// 计算实际进度
		String strValue = converValue2Str(value);
		String strView = null;//显示的字符串

		// An adapter, when set, receives the formatted number, the units and the raw value and
		// supplies the whole label.
		if (adapter != null)
			strView = adapter.getStringRs4View(strValue, units, value);
		else {
			if (isTimer) {
				strView=getTimerValue(value,units);
			} else if (units.equals("℃")) {
				// Scales back to degrees and converts with truncation: digits 1 and value 250 give
				// 25.0, then 77, shown as "25.0℃,77℉".
				float tmpValue=(float) (value*Math.pow(10, -digits));//℃转华氏度
				tmpInt=(int) (tmpValue*1.8+32);
				strView = strValue + units+","+tmpInt+"℉";
			} else if (units.equals("%")) {//电流值刻度
				float tmpValue=(float) (value*Math.pow(10, -digits));
				// Each percent maps to five amperes, truncated: digits 0 and value 40 give
				// "40%,200A".
				tmpInt=(int) (tmpValue*5);
				strView = strValue + units+","+tmpInt+"A";
			}else{
				strView = strValue + units;
			}
		}
// 根据是哪里发出的调用，设置其他控件的值
		switch (from) {
		case R.id.editText:
			// Keeps setProgress from calling onProgressChanged, which would rewrite the text being
			// typed.
			seekBar.setOnSeekBarChangeListener(null);// 触发change事件时先去掉事件
			seekBar.setProgress(p);
			textView.setText(strView);
			break;
		case R.id.seekBar:
			// Keeps setText from coming back in through the text watcher.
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
		return seekBar.getProgress() + this.min;
	}

	/**
	 * Builds the pattern "0", "0.0", "0.00" and so on from digits, parses the text, and rounds the
	 * scaled result to the nearest raw unit, so "12.34" with digits 1 gives 123.
	 */
	private int converStr2Value(String str) {
		String xs = "0";
		//  获取输入字符串并转成实际值
		if (digits > 0) {
			xs = "0.";
			for (int i = 0; i < digits; i++) {// 生成小数位点
				xs += "0";
			}
		}
		DecimalFormat formart = new DecimalFormat(xs);
		Number nm = 0;
		try {
			nm = formart.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Scales parsed text back to raw units: "12.5" with digits 1 gives 125. Unparsable text
		// leaves 0, so an empty field becomes 0 before clamping.
		return (int) Math.round(nm.floatValue() * Math.pow(10, digits * 1));
	}

	private String converValue2Str(int value) {
		String rs = "";
		String xs = "0";
		if (digits > 0) {
			xs = "0.";
			for (int i = 0; i < digits; i++) {// 生成小数位点
				xs += "0";
			}
		}

		DecimalFormat formart = new DecimalFormat(xs);
		if (digits == 0) {
			rs = "" + value;
		} else {
			// Scales the raw count down and formats it with exactly digits decimals: digits 2 and
			// 1234 give "12.34", and 5 gives "0.05".
			double tmp = value * Math.pow(10, digits * -1);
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

	public interface StringAdapter {
		String getStringRs4View(String strValue, String units, int value);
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
		// Reads the value back from the progress and tags the call with the seekBar id, so the
		// field and label follow.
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
			// One progress step is one raw unit, shown as 0.1 with digits 1; SeekBar clamps at
			// both ends.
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
			// Cancels any running repeat, then steps at once and every 50 ms until onTouch or
			// onDetachedFromWindow cancels it.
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
		// Consuming the long press keeps an extra click step from following the release.
		return true;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		// A release or a cancel stops the repeat; returning false leaves the event to the button.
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
		try {
			// Stops a repeat that is still running when the view leaves the window.
			timer.cancel();
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on the Timer's thread and only posts a message; the handler changes the view.
	 */
	class MyTimerTask extends TimerTask {
		public int what = MyHandler.WHAT_ADD;

		@Override
		public void run() {
			Message message = new Message();
			message.what = what;
			handler.sendMessage(message);
		}
	};

	@SuppressLint("HandlerLeak")
	class MyHandler extends Handler {
		public static final int WHAT_ADD = 0;
		public static final int WHAT_REDUCE = 1;

		@Override
		public void handleMessage(Message msg) {
			// Steps one unit per tick; the seekBar clamps, so holding at a bound leaves the value
			// there.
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
		// strAfter and valueAfter carry this edit to afterTextChanged, which TextWatcher calls
		// after this method.
		strAfter = s.toString();

		valueAfter = converStr2Value(strAfter);

		// The reset text is written in display units, as the bound's own text, so a max of 255 with
		// digits 1 is written as "25.5". Text below min is replaced only once it is as long as min's
		// own text. Digits above 1 are never corrected here.
		if (valueAfter > max && digits == 0) {
			editText.setText("" + max);
		} else if (valueAfter > max && digits == 1) {
			editText.setText(converValue2Str(max));
		} else if (valueAfter < min && digits == 0 && strAfter.length() >= ("" + min).length()) {
			editText.setText("" + min);
		} else if (valueAfter < min && digits == 1 && strAfter.length() >= converValue2Str(min).length()) {
			editText.setText(converValue2Str(min));
		}
	}

	String strAfter;
	int valueAfter;

	@Override
	public void afterTextChanged(Editable s) {
		// Clamps the parsed value into the seekBar and label only; the typed text stays as
		// entered, so "12.34" with digits 1 puts 123 on the bar.
		setValue(valueAfter, editText.getId());//从editTest输入
	}
}
