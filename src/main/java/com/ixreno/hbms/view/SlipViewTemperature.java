/*
 * A compound Android widget that edits a whole number between min and max with a SeekBar, an
 * EditText, plus and minus buttons and a read-only TextView. The number is fixed-point, scaled by
 * 10 to the power digits, and DecimalFormat converts it to and from text. SeekBar progress holds
 * the value, since getValue returns min plus progress. Each input path (dragging, typing, button
 * taps and the long-press repeat) ends in the private setValue, which clamps, formats and writes
 * the other views with their listener detached, so no update echoes back. Long-pressing a button
 * starts a Timer that posts to a Handler every 50 ms, and release or detach cancels it.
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

public class SlipViewTemperature 
	extends LinearLayout 
	implements SeekBar.OnSeekBarChangeListener, View.OnClickListener,
			   View.OnLongClickListener, View.OnTouchListener, TextWatcher{
	static final String TAG="SlipView";
	/**
	 * Gets the formatted number and the clamped scaled value, and returns the whole text for
	 * textView in place of units, timer or Fahrenheit formatting.
	 */
	public interface StringAdapter {
		String getStringRs4View(String strValue, int value);
	}
	
	/**
	 * Custom attributes are read by raw name from this namespace, not through the styleable array,
	 * except titleRes.
	 */
	private String namespace = "http://schemas.android.com/apk/res-auto";
	
	private String title = null;
	private String units = "";
	private int titleInt = 0;
	private int min = 0;	//最小值
	private int max = 100;	//最大值
	/**
	 * Scaled integer; with digits = 1, 255 is shown as "25.5".
	 */
	private int value = 0;	//当前获得数值
	private int digits = 0; //精确到小数位数
	private boolean enabled = true;
	/**
	 * Stays true only when units is s, min or h.
	 */
	private boolean isTimer = false;
	MyHandler handler = null;
	Timer timer = null;
	StringAdapter adapter = null; //让外界自定义TextView的值的形式
	
	//各控件
	SeekBar seekBar = null;
	TextView textView = null;
	TextView titleView = null;
	View btnAdd = null;
	View btnReduce = null;
	EditText editText = null;
	

	@SuppressLint("Recycle")
	public SlipViewTemperature(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_module_slip, this);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlipView);
		this.title = attrs.getAttributeValue(namespace, "title");
		this.title = (this.title != null && !"null".equals(this.title)) ? this.title : "";
		this.titleInt = typedArray.getResourceId(R.styleable.SlipView_titleRes, -1);
		this.max = attrs.getAttributeIntValue(namespace, "max", this.max);
		this.min = attrs.getAttributeIntValue(namespace, "min", this.min);
		this.isTimer = attrs.getAttributeBooleanValue(namespace, "isTimer", false);
		// A missing attribute concatenates to the text "null", which the next line turns into "".
		this.units = "" + attrs.getAttributeValue(namespace, "units");
		this.units = (this.units != null && !"null".equals(this.units)) ? this.units : "";
		if("0.0%".equals(this.units)) this.units = "%";
		if(!this.units.equals("s") &&!this.units.equals("min") && !this.units.equals("h")) {
			//如果单位不是s,min,h则不提供这种形式的值
			this.isTimer = false;
		}
		if(this.min > this.max) {
			this.min = 0;
		}
		
		//默认的值为最小值
		this.value = attrs.getAttributeIntValue(namespace, "address", this.min);
		this.value = this.value > this.max ?this.max : this.value;
		this.value = this.value < this.min ?this.min : this.value;
		this.digits = attrs.getAttributeIntValue(namespace, "digits", this.digits);
		this.enabled = attrs.getAttributeBooleanValue(namespace, "isEnabled", true);
		// The overridden setEnabled touches child views, which are still null until data2View
		// finds them, so only the base method runs here.
		super.setEnabled(this.enabled);
		
		data2View(attrs);
		// The isEnabled attribute reaches the children only through the overridden setEnabled.
		setEnabled(this.enabled);
		typedArray.recycle();
	}
	
	/**
	 * Must run before anything that uses the child fields: it finds them in the inflated layout,
	 * wires every listener, then pushes the current value into the views.
	 */
	private void data2View(AttributeSet attrs) {
		this.enabled = attrs.getAttributeBooleanValue(namespace, "isEnabled", true);
		
		//获得各控件id
		seekBar = (SeekBar)findViewById(R.id.seekBar);
		textView = (TextView)findViewById(R.id.tVValue);
		titleView = (TextView)findViewById(R.id.tVTitle);
		btnAdd = findViewById(R.id.btnAdd);
		btnReduce = findViewById(R.id.btnReduce);
		editText = (EditText)findViewById(R.id.editText);
		
		//设置各控件值
		if(titleInt > 0) {
			titleView.setText(titleInt);
		}else {
			titleView.setText(title);
		}
		// Progress runs from 0 to max - min and is offset by min; with min 100 and max 300, value
		// 150 is progress 50.
		seekBar.setMax(max - min); 			//实际范围
		seekBar.setOnSeekBarChangeListener(this);
		btnAdd.setOnClickListener(this);
		btnReduce.setOnClickListener(this);
		btnAdd.setOnLongClickListener(this);
		btnReduce.setOnLongClickListener(this);
		btnAdd.setOnTouchListener(this);
		btnReduce.setOnTouchListener(this);
		
		initHandler();
		
		editText.addTextChangedListener(this);
		//设置当前值
		value2View();
	}
	

	private void value2View() {
		setValue(value);
	}
	
	/**
	 * Builds a duration text. For "min", 125 gives "2h5min", 120 gives "2h" and 0 gives "0min".
	 * For "s", 3725 gives "1h2min5s" and 3600 gives "1h". For "h" the value is just suffixed.
	 */
	private String getTimerValue(int value, String units) {
		String rs = "";
		if("h".equals(units)) {
			rs = value + units;
		}else if("min".equals(units)) {
			int hour = value / 60;
			int min = value % 60;
			rs = (min == 0 && hour != 0) ? "" : min + units;
			rs = (hour == 0) ? rs : hour + "h" + rs;
		}else if("s".equals(units)) {
			int hour = value / 3600;
			int min = value / 60 - hour * 60;
			int s = value % 60;
			rs = s + units;
			String sStr = "";
			String minStr = "";
			String hourStr = "";
			sStr = (s == 0 && (hour != 0 || min != 0)) ? "" : s + "s";
			minStr = min == 0 ? "":min+"min";
			hourStr = hour == 0 ? "":hour+"h";
			rs = hourStr + minStr + sStr;
		}
		return rs;
	}
	
	
	/**
	 * 设置显示头部（title）
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
		this.titleView.setText(""+title);
	}
	
	/**
	 * 设置显示头部（title）
	 * @param titleRes id
	 */
	public void setTitle(int titleRes) {
		this.titleView.setText(titleRes);
	}
	
	/**
	 * 设置最大值（max值会影响seekbar值）
	 * @param max
	 */
	public void setMax(int max) {
		// The current value is kept, clamped by setValue into the new range.
		int value = getValue();
		this.max = max;
		seekBar.setMax(max - min);
		this.setValue(value);
	}
	
	/**
	 * 设置最小值（min值会影响seekbar值）
	 * @param min
	 */
	public void setMin(int min) {
		// The value is read before min changes because getValue depends on min; with min going
		// from 0 to 10, value 50 moves from progress 50 to progress 40.
		int value = getValue();
		this.min = min;
		seekBar.setMax(max - min);
		this.setValue(value);
	}
	
	/**
	 * 设置最大值，最小值
	 * @param min, max
	 */
	public void setRange(int min, int max) {
		// A reversed range leaves everything unchanged.
		if(min > max) {
			// Wrong param
		}else {
			int tmpValue = getValue();
			Log.d(TAG, "重设置ragnge前 slip的值是:"+tmpValue);
			this.min = min;
			this.max = max;
			seekBar.setMax(this.max - this.min); 
			this.setValue((this.min < tmpValue?tmpValue:this.min));
			this.setValue((this.max > tmpValue?tmpValue:this.max));
		}
	}
	
	/**
	 * Re-renders the current value so the new units show at once.
	 */
	public void setUnits(String units) {
		this.units = units;
		this.setValue(getValue());
	}
	
	public void setDigits(int digits) {
		this.digits = digits;
		this.setValue(getValue());
	}
	
	/**
	 * 设置控件的值（seekbar和text）
	 * @param value
	 */
	public void setValue(int value) {
		// The field keeps the value as given; clamping happens only in the private setValue. The
		// two calls write the text views, then the progress.
		this.value = value;
		this.setValue(this.value, seekBar.getId());
		this.setValue(this.value, editText.getId());
	}
	
	/**
	 * from is the id of the view that changed; the other views are rewritten. Any other id only
	 * computes the strings.
	 */
	private void setValue(int value, int from) {
		value = value < min ? (min) : value;
		value = value > max ? (max) : value;
		
		int p = value - this.min;
		String strValue = converValue2Str(value);
		String strView = ""; 
		if(adapter != null) {
			strView = adapter.getStringRs4View(strValue, value);
		}else {
			if(this.isTimer) {
				strView = getTimerValue(value, this.units);
			}else {
				// Celsius is scaled back by digits and converted as C * 1.8 + 32, truncated:
				// digits 1 and value 255 give 25.5, 77.9 and "25.5℃,77℉".
				if (units.equals("℃")){
					float tmpValue = (float) (value * Math.pow(10, -digits));
					int tmpInt = (int) ((tmpValue * 1.8) + 32);
					strView = strValue + units + "," + tmpInt + "℉";
				}else {
					strView = strValue + this.units;
				}
			}
		}		

		switch (from) {
		case R.id.editText:
			// Without this, setProgress would call onProgressChanged and rewrite the EditText
			// while the user is typing.
			seekBar.setOnSeekBarChangeListener(null);
			seekBar.setProgress(p);
			textView.setText(strView);
			break;
		case R.id.seekBar:
			// Keeps setText from re-entering onTextChanged and afterTextChanged.
			editText.removeTextChangedListener(this);
			editText.setText(strValue);
			textView.setText(strView);
			break;
		default:
		}
		
		switch (from) {
		case R.id.editText:
			seekBar.setOnSeekBarChangeListener(this);
			break;
		case R.id.seekBar:
			editText.addTextChangedListener(this);
			break;
		default:
		} 
	}
	
	/**
	 * 获得控件当前的值（seekbar in progress）
	 * @return
	 */
	public int getValue() {
		// Reads the SeekBar, not the value field, so the result is always clamped to the range.
		return min + seekBar.getProgress();
	}
	
	/**
	 * Parses the text and scales it up by digits, rounding; digits 1 and "25.5" give 255. When
	 * parsing fails, as on empty text, the result is 0.
	 */
	private int converStr2Value(String str) {
		Number number = 0;
		
		String pattern = "0";
		if(digits>0) {
			pattern = "0.";
			for(int i=0;i<digits;i++) {
				pattern = pattern + "0";
			}
		}
		
        DecimalFormat formart = new DecimalFormat(pattern);
       	
        try {
			number = formart.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
        return (int) Math.round(number.floatValue() * Math.pow(10, 1 * digits));
	}
	
	/**
	 * With digits 0 it is the plain integer; otherwise it is scaled down and shown with exactly
	 * digits decimals, so digits 2 and value 5 give "0.05".
	 */
	private String converValue2Str(int value) {
		String rs = "";
		
		String pattern = "0";
		if(digits>0) {
			pattern = "0.";
			for(int i=0;i<digits;i++) {
				pattern = pattern + "0";
			}
		}
		
        DecimalFormat formart = new DecimalFormat(pattern);
        if(digits == 0) {
        	rs = value + "";
        }else {
			double tmp =  value * Math.pow(10, -1 * digits);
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
	
	/**
	 * Also sets every child view, so it can run only after data2View.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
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
		switch(v.getId()) {
		case R.id.btnAdd:
			// One step is one scaled unit, 0.1 when digits is 1; setProgress clamps to the
			// SeekBar's bounds, so stepping past an end changes nothing.
			seekBar.setProgress(seekBar.getProgress()+1);
			break;
		case R.id.btnReduce:
			seekBar.setProgress(seekBar.getProgress()-1);
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.btnAdd:
			// Fires at once, then every 50 ms. Any running timer is cancelled first, and the catch
			// also covers the null timer on the first press.
			MyTimerTask task = new MyTimerTask();
			task.what = MyHandler.WHAT_ADD;
			
			try {timer.cancel();}catch (Exception e) {}
			timer = new Timer();
		    timer.schedule(task, 0, 50);
			break;
		case R.id.btnReduce:
			MyTimerTask task2 = new MyTimerTask();
			task2.what = MyHandler.WHAT_REDUCE;
			
			try {timer.cancel();}catch (Exception e) {}
			timer = new Timer();
		    timer.schedule(task2, 0, 50);
			break;
		}
		// Returning true consumes the long press, so onClick does not add an extra step.
		return true;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing either button, or a cancelled touch, stops the auto-repeat.
			try {timer.cancel();}catch (Exception e) {}
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		}
		// Returning false leaves the click and long-click handling to the button.
		return false;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the repeat so no messages step the SeekBar after the view is removed.
		try {timer.cancel();}catch (Exception e) {}
	}
	
	
	/**
	 * Runs on the Timer thread, so it only posts a message and never touches views itself.
	 */
	class MyTimerTask extends TimerTask{
		public int what = MyHandler.WHAT_ADD;
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = what;
			handler.sendMessage(msg);
		}
	}
	
	@SuppressLint("HandlerLeak")
	class MyHandler extends Handler {
		public final static int WHAT_ADD = 0;
		public final static int WHAT_REDUCE = 1;
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_ADD:
				seekBar.setProgress(seekBar.getProgress()+1);
				break;
			case WHAT_REDUCE:
				seekBar.setProgress(seekBar.getProgress()-1);
				break;
			}
		}
	}
	
	String strBefore;
	String strAfter;
	/**
	 * Carries the parsed value from onTextChanged to afterTextChanged.
	 */
	int valueAfter;
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		strBefore = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		strAfter = s.toString();
		valueAfter = converStr2Value(strAfter);
		// Out-of-range text is replaced with the bound, written as the bound's own text, so a max of
		// 425 with digits = 1 is written as "42.5". Text below min is replaced only once it is as
		// long as min's own text, so a number can be typed digit by digit.
		if(valueAfter > max && digits == 0) {
			// setText re-enters this watcher: typing 500 with max 300 starts a nested pass that
			// parses "300", so valueAfter ends as 300.
			editText.setText(""+max);
		}else if(valueAfter > max && digits == 1) {
			editText.setText(converValue2Str(max));
		}else if(valueAfter < min && digits == 0 && strAfter.length() >= (""+min).length()) {
			editText.setText(""+min);
		}else if(valueAfter < min && digits == 1 && strAfter.length() >= converValue2Str(min).length()) {
			editText.setText(converValue2Str(min));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Pushes the typed value into the SeekBar and TextView. A partial entry below min still
		// clamps the progress to 0 while the text is left as typed.
		setValue(valueAfter, editText.getId());
	}
}
