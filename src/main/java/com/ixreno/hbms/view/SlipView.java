/*
 * A compound slider inflated from a layout that has a title, seek bar, value label, add and reduce
 * buttons and a number field, and is configured from XML attributes. The seek bar progress is the
 * real store: it holds value minus min, and getValue adds min back. Dragging, the buttons, typing
 * and code all funnel into the private setValue. It clamps and formats the value, pushes it into
 * whichever of the seek bar or field did not start the change with that control's listener
 * detached, then notifies OnValueChangedListener. Holding a button starts a Timer whose ticks a
 * Handler turns into seek bar steps on the main thread.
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
 * 自定义的滑动条控件
 * 
 * 可以设置该控件显示的文本与属性
 * 该控件是一个复杂组合控件：包含文本显示、滑动块、增加按键、减少按键、显示数值框
 */
public class SlipView extends LinearLayout implements SeekBar.OnSeekBarChangeListener,View.OnClickListener,View.OnLongClickListener, View.OnTouchListener, TextWatcher {
    /**
     * Every attribute except titleRes is read by name from this namespace, not through the
     * TypedArray.
     */
    private String namespace = "http://schemas.android.com/apk/res-auto";
	
	static final String TAG = "SlipView";
	//按下时的坐标
	private int x;
	private int y;
	//控件的名字
	private String title = null;
	//控件数值的单位,如：摄氏度等
	private String units = "";
	//标题的资源id
	private int titleInt = 0;
	//最小数值
	private int min = 0;
	//最大数值
	private int max = 100;
	//当前的值
	private int value = 0;
	//小数位数
	private int digits = 0;
	//是否已经使能
	private boolean enabled = true;
	//是否是时间
	private boolean isTimer = false;
	/**
	 * Created in the constructor, so its messages are handled on the thread that built the view.
	 */
	MyHandler handler = null;
	//长按连续加减的定时器
	Timer timer = null;
	//字符串适配器
	StringAdapter adapter = null;
	//滑动条
	SeekBar seekBar = null;
	//显示数值
	TextView textView = null;
	//滑动条的文字显示
	TextView titleView = null;
	//增加按钮
	View btnAdd = null;
	//减少按钮
	View btnReduce = null;
	//输入数值框
	EditText editText = null;

	OnValueChangedListener onValueChangedListener;

	@SuppressLint("Recycle")
	public SlipView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_module_slip, this);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlipView);
		//属性
		title = attrs.getAttributeValue(namespace, "title");
		title = (title != null && !"null".equals(title)) ? title : "";
		// The titleRes string resource, when positive, overrides the text title.
		titleInt = a.getResourceId(R.styleable.SlipView_titleRes, -1);

		max = attrs.getAttributeIntValue(namespace, "max", max);
		min = attrs.getAttributeIntValue(namespace, "min", min);
		isTimer = attrs.getAttributeBooleanValue(namespace, "isTimer", false);
		// Appending "" turns a missing attribute into the text "null", which the next line maps
		// back to an empty string.
		units = attrs.getAttributeValue(namespace, "units") + "";
		units = (units != null && !"null".equals(units)) ? units : "";
		if("0.0%".equals(units)) units = "%";
		// Timer formatting is kept only for s, min and h, the three units getTimerValue handles.
		if((!units.equals("s") && !units.equals("min") && !units.equals("h")) && isTimer){
			isTimer = false;
		}
		//数值缺省值设置
		if(min > max) min = 0;
		// The initial value comes from the address attribute, defaulting to min, and is clamped
		// into min..max; an inverted range first drops min to 0.
		value = attrs.getAttributeIntValue(namespace, "address", min);
		if(value > max) value = max;
		if(value < min) value = min;
		digits = attrs.getAttributeIntValue(namespace, "digits", 0);
		enabled = attrs.getAttributeBooleanValue(namespace, "isEnabled", true);
		// The base method is called directly because the override touches child views that are not
		// looked up yet at this point.
		super.setEnabled(enabled);
		
		//初始化组件
		enabled = attrs.getAttributeBooleanValue(namespace, "isEnabled", true);
		seekBar = (SeekBar)findViewById(R.id.seekBar);
		textView = (TextView)findViewById(R.id.tVValue);
		titleView = (TextView)findViewById(R.id.tVTitle);
		btnAdd = findViewById(R.id.btnAdd);
		btnReduce = findViewById(R.id.btnReduce);
		editText = (EditText)findViewById(R.id.editText);
		if(titleInt > 0){
			titleView.setText(titleInt);
		}else{
			titleView.setText(title);
		}
		// Progress runs from 0 to max - min, and progress p stands for value min + p, so a range
		// of 20..50 gives a bar of 30 steps.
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
		setValue(value);
		// The isEnabled attribute reaches the children only through the overridden setEnabled.
		setEnabled(enabled);
		a.recycle();
	}
	
	
	/**
	 * With min units, 90 gives "1h30min", 120 gives "2h" and 45 gives "45min"; with s units, 3725
	 * gives "1h2min5s" and 0 gives "0s"; h units print the number as is.
	 */
	private String getTimerValue(int value, String units){
		String rs = "";
		if("h".equals(units)){
			rs = value + units;
		}else if("min".equals(units)){
			int h = value/60;
			int min = value % 60;
			if(min != 0 || h == 0){
				rs = min + units ;
			}
			if(h != 0){
				rs = h + "h" + rs;
			}
			//如果h为0(即只有min)时min的值也要显示出来
			if(h == 0){
				rs = value  + "min";
			}
		}else if("s".equals(units)){
			int h = value / (60 * 60);
			int min = value / 60 - h * 60;
			int s = value % 60;
			rs = s + units;
			String ss = "", smin = "" , sh = "";
			if(s != 0 || ( h == 0 && min == 0)){
				ss = s + "s";
			}
			if(min != 0){
				smin = min + "min";
			}
			if(h != 0){
				sh = h + "h";
			}
			rs = sh + smin + ss;
		}
		return rs;
	}
	
	public void setTitle(String v){
		title = v;
		titleView.setText("" + title);
		
	}
	
	public void setTitle(int id){
		titleView.setText(id);
	}
	
	
	/**
	 * The current value is kept, clamped by setValue into the new range.
	 */
	public void setMax(int max) {
		int value = getValue();
		this.max = max;
		seekBar.setMax(max - min);
		setValue(value);
	}
	
	public void setMin(int min) {
		// Read before min changes, because getValue adds the current min to the progress; setValue
		// then clamps it into the new range.
		int value = getValue();
		this.min = min;
		seekBar.setMax(max - min);
		setValue(value);
	}
	
	public void setRange(int min, int max) {
		if (min > max) {
			return;
		}

		int tmpValue = getValue();
		Log.d(TAG, "重设置ragnge前 slip的值是:"+tmpValue);
		this.min = min;
		this.max = max;
		seekBar.setMax(this.max - this.min);

		// Each branch ends in a clamping setValue, so listeners hear two updates: with value 50
		// and range 60..80, the first sets 60, the second passes 50, which clamps to 60.
		if(this.min<tmpValue){
			setValue(tmpValue);
		}else {
			setValue(this.min);
		}

		if (this.max > tmpValue) {
			setValue(tmpValue);
		}else {
			setValue(this.max);
		}
	}
	
	public void setUnits(String units) {
		this.units = units;
		setValue(getValue());
	}
	
	public void setDigits(int digits) {
		this.digits = digits;
		// The stored integer is unchanged; only its display moves, so 125 shows as "1.25" once
		// digits is 2.
		setValue(getValue());
	}
	
	public void setValue(int value) {
		// The first call, tagged as the seek bar, fills the field and label; the second, tagged as
		// the field, moves the seek bar. The listener is therefore notified twice.
		this.value = value;
		setValue(this.value, seekBar.getId());
		setValue(this.value, editText.getId());
	}
	
	/**
	 * 当改变数值时该函数用于界面显示与处理
	 * 
	 * @param value 数值
	 * @param from Resource.id 输入数值控件id或滑动控件id
	 */
	private void setValue(int value, int from) {	
		if (value < min) {
			value = min;
		}
		
		if (value > max) {
			value = max;
		}
		// Value 25 with min 20 is progress 5.
		int p = value - min;//滑动条的值要减去最小值
		String strValue = converValue2Str(value);
		String strView = null;
		// Label text comes from the adapter if set, else timer formatting, else the number
		// followed by the units.
		if (adapter != null) {
			strView = adapter.getStringRs4View(strValue, value);
		}else if (isTimer) {
			strView = getTimerValue(value, units);
		}else {
			strView = strValue + units;
		}
		// Only the control that did not start the change is updated, with its own listener
		// detached first so the update cannot call back into setValue.
		switch (from) {
			case R.id.seekBar:
				editText.removeTextChangedListener(this);
				editText.setText(strValue);
				textView.setText(strView);
				break;
			case R.id.editText:	
				seekBar.setOnSeekBarChangeListener(null);
				seekBar.setProgress(p);
				textView.setText(strView);
				break;
			default:
				break;
		}
		
		//恢复监听
		switch (from) {
		case R.id.seekBar:
			editText.addTextChangedListener(this);
			break;
		case R.id.editText:
			seekBar.setOnSeekBarChangeListener(this);
			break;
		default:
			break;
		}
		
		// Receives strValue, the number without units, not the label text.
		if (onValueChangedListener != null) {
			onValueChangedListener.onValueChanded(this, strValue, units, value);
		}
	}
	
	public int getValue() {
		int rtn = min;
		rtn += seekBar.getProgress();
		
		return rtn;
	}

	private int converStr2Value(String value) {
		Number rs = 0;
		String formart = "0";
		if (digits > 0) {
			formart = "0.";
			for (int i = 0; i < digits; i++) {
				formart += "0";
			}
		}

		// With digits 2 the pattern is "0.00", so "1.25" parses to 1.25 and is scaled by 100 to
		// 125. Text that cannot be parsed, such as an empty field, leaves rs at 0, so 0 is
		// returned.
		DecimalFormat formatter = new DecimalFormat(formart);
		try {
			rs = formatter.parse(value);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (int) Math.round(rs.floatValue() * (Math.pow(10, digits * 1)));
	}
	
	private String converValue2Str(int value) {
		String formart = "0";
		if (digits > 0) {
			formart = "0.";
			for (int i = 0; i < digits; i++) {
				formart += "0";
			}
		}
		DecimalFormat formatter = new DecimalFormat(formart);
		String rs = null;
		if(digits == 0){
			rs = value + "";
		}else{
			// A scaled integer is shown with digits decimals, so 125 with digits 2 gives "1.25".
			double v = value * (Math.pow(10, digits * -1));
			rs = formatter.format(v);
		}
		return rs;
	}

	private void initHandler() {
		handler = new MyHandler();
	}
	public void setStringAdapter(StringAdapter adapter) {
		this.adapter = adapter;
	}
	
	
	public void setOnValueChangedListener(
			OnValueChangedListener onValueChangedListener) {
		this.onValueChangedListener = onValueChangedListener;
	}
	
	
	
	/**
	 * Must run only after the child views are looked up, since it enables or disables each of
	 * them.
	 */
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

	// SeekBar.OnSeekBarChangeListener start
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
			// Also fires for programmatic changes such as button steps, so every seek bar move
			// refreshes the field and label.
			int value = getValue();
			setValue(value, seekBar.getId());

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	// SeekBar.OnSeekBarChangeListener end
	
	// OnClickListener start
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnAdd:
			// SeekBar clamps progress to 0..max, so stepping past either end has no effect.
			seekBar.setProgress(seekBar.getProgress() + 1);
			break;
		case R.id.btnReduce:
			seekBar.setProgress(seekBar.getProgress() - 1);
			break;
		default:
			break;
		}
		
	}
	
	
	class MyTimerTask extends java.util.TimerTask     
	{     
	    public  int  what =  MyHandler.WHAT_ADD ;    
	    @Override    
	    public  void  run()
	    {     
	        // Runs on the Timer thread, so it only posts the step to the handler and never touches
	        // views.
	        Message message =  new  Message();    
	        message.what =  this .what;    
	        handler.sendMessage(message); // 告诉主线程执行任务   
	    }     
	} 
	
	@SuppressLint("HandlerLeak")
	class MyHandler extends Handler
	{
		public static final int WHAT_ADD=0;
		public static final int WHAT_REDUCE=1;
		@Override
		public void handleMessage(Message msg)
		{
			int what = msg.what;
			switch (what) {
			case WHAT_ADD:
				seekBar.setProgress(seekBar.getProgress() + 1);
				break;
			case WHAT_REDUCE:
				seekBar.setProgress(seekBar.getProgress() - 1);
				break;
			default:
				break;
			}
		};
	}
	// OnClickListener end
	
	// OnLongClickListener start
	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btnAdd:
			{
				MyTimerTask myTimerTask= new MyTimerTask(); 
				myTimerTask.what=MyHandler.WHAT_ADD;
				// The first long press finds timer null, and the exception is swallowed; a
				// cancelled Timer cannot be scheduled again, so a new one is built each time.
				try{
					timer.cancel();
				}catch (Exception e) {
				}
				timer = new Timer();
				// No delay and a 50 ms period, so about twenty steps per second while the button
				// is held.
				timer.schedule( myTimerTask, 0 , 50 );  
				break;
			}
			case R.id.btnReduce:
			{
				MyTimerTask myTimerTask= new MyTimerTask(); 
				myTimerTask.what=MyHandler.WHAT_REDUCE;
				try{
					timer.cancel();
				}catch (Exception e) {
				}
				
				timer = new Timer();
				timer.schedule( myTimerTask, 0 , 50 ); 
				break;
				
			}   
			default:
				break;
		}
		// Returning true consumes the long press, so no extra click step follows on release.
		return true;
	}
	// OnLongClickListener end

	// OnTouchListener start
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		//抬起时停止长按的连续加减
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			try {
				Log.e("========", "ACTION_UP");
				timer.cancel();
			} catch (Exception e) {
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.e("========", "ACTION_DOWN");
			x = (int) event.getX();
			y = (int) event.getY();
		}
		//移出按下位置超过10像素时也停止
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			Log.e("========", "ACTION_MOVE, x = " + Math.abs(event.getX() - x) + ", y = " + Math.abs(event.getY() - y));
			if (Math.abs(event.getX() - x) > 10.0F || Math.abs(event.getY() - y) > 10.0F) {
				try {
					timer.cancel();
				} catch (Exception e1) {
				}
			}
		}
		// Returning false leaves click and long-click handling to the button itself.
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			// Stops a running timer so it cannot keep posting steps after the view leaves the
			// window.
			timer.cancel();
		} catch (Exception e) {
		}
	}
	// OnTouchListener end
	
	// TextWatcher start
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		strBefore = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		strAfter = s.toString();
		// The text is parsed into the scaled integer held in valueAfter, which afterTextChanged
		// applies.
		valueAfter = converStr2Value(strAfter);

		// For digits 0 and 1 only, out-of-range text is replaced with the limit; this call
		// re-enters the watcher with the new text. Text below min is replaced only once it is as
		// long as min's own text, so a number can be typed digit by digit.
		if(valueAfter > max && digits == 0){
			editText.setText(max + "");
		}else if((valueAfter > max && digits == 1)) {
			editText.setText(converValue2Str(max));
		}else if(valueAfter < min && digits == 0 && strAfter.length() >= (min + "").length()){
			editText.setText(min + "");
		}else if( (valueAfter < min && digits == 1 && strAfter.length() >= converValue2Str(min).length())) {
			editText.setText(converValue2Str(min));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Tagged as coming from the field, so only the seek bar and label move; setValue clamps
		// the value even when the text was left as typed.
		setValue(valueAfter, editText.getId());

		Log.d("", "strBefore:" + strBefore + "\tstrAfter:" + strAfter);
	}
	
	//错误判断则重新设置editText
	public void setEditText(String string){
		editText.setText(string);
	}

	String strBefore;
	String strAfter;
	/**
	 * Carries the parsed field value from onTextChanged to afterTextChanged.
	 */
	int valueAfter;

	// TextWatcher end
	public interface StringAdapter {
		/**
		 * 
		 * @param converedToString
		 *            转换成字符串
		 * @param value
		 *            原值
		 * @return 显示的字符串
		 */
		public String getStringRs4View(String converedToString, int value);
	}

	/**
	 * Called with each clamped value as the private setValue applies it.
	 */
	public interface OnValueChangedListener {
		public void onValueChanded(SlipView valueView, String strToView, String units, int value);
	}
}
