/*
 * Lets the user edit the device date and time and eight values, then stages each change for
 * sending. readData runs once in onCreate, loading the pickers and each SlipView from the same
 * MyApplication.monitor registers AdjustActivity displays. While ConnState is true, each button
 * press puts the words to send in JZ and a target address in AdjustREADAddress, then sets
 * MyApplication.current to 6. JZ and AdjustREADAddress are not declared in this class.
 */
package com.ixreno.hbms.configActivity.adjust;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.view.SlipView;

import java.util.Calendar;

public class AdjustSetActivity extends BaseActivity implements View.OnClickListener{

	DatePicker datePicker;
	TimePicker timePicker;
	SlipView slip_1;
	SlipView slip_2;
	SlipView slip_3;
	SlipView slip_4;
	SlipView slip_5;
	SlipView slip_6;
	SlipView slip_7;
	SlipView slip_8;
	
	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;
	Button btn5;
	Button btn6;
	Button btn7;
	Button btn8;
	Button btnTB;
	Button btnSetDateTime;
	
	MaesReceiver maesReceiver;
	/**
	 * Scratch values for onClick: a slider reading and its low and high 16-bit words.
	 */
	int intValue, intValueH, intValueL;
	/**
	 * Date and time parts taken from the pickers or from Calendar; month is held 1-based here.
	 */
	int year, month, day, hour, minute;
	Calendar calendar;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adjust_set);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle(getString(R.string.adjust));
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		slip_1 = (SlipView) findViewById(R.id.slip_1);
		slip_2 = (SlipView) findViewById(R.id.slip_2);
		slip_3 = (SlipView) findViewById(R.id.slip_3);
		slip_4 = (SlipView) findViewById(R.id.slip_4);
		slip_5 = (SlipView) findViewById(R.id.slip_5);
		slip_6 = (SlipView) findViewById(R.id.slip_6);
		slip_7 = (SlipView) findViewById(R.id.slip_7);
		slip_8 = (SlipView) findViewById(R.id.slip_8);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		btn5 = (Button) findViewById(R.id.btn5);
		btn6 = (Button) findViewById(R.id.btn6);
		btn7 = (Button) findViewById(R.id.btn7);
		btn8 = (Button) findViewById(R.id.btn8);
		btnTB = (Button) findViewById(R.id.btnTB);
		btnSetDateTime = (Button) findViewById(R.id.btnSetDateTime);
		
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btnTB.setOnClickListener(this);
		btnSetDateTime.setOnClickListener(this);
		
		// The only call to readData in this class, so the widgets hold the monitor values as they
		// were when the screen opened.
		readData();
		
		//注册广播接收器
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.HBMS.MY_BROADCAST");
		
		maesReceiver = new MaesReceiver();
		registerReceiver(maesReceiver, intentFilter);
		
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);

	}
	
	@Override
	public void onClick(View v) {
		// With no connection a press does nothing at all: JZ, the address and
		// MyApplication.current all stay as they were.
		if (ConnState) {
			switch (v.getId()) {
			case R.id.btn1:
				intValue = slip_1.getValue();
				// Splits the reading into low and high words, sent low first, the reverse of how
				// readData joins them. For example, 65538 gives intValueL 2 and intValueH 1.
				intValueL = intValue & 0xFFFF;
				intValueH = intValue >> 16;
				JZ = new int[]{intValueL, intValueH};
				// Write addresses differ from the monitor indices readData loads from. slip_1 to
				// slip_8 go to 125, 127, 121, 123, 73, 74, 94 and 96.
				AdjustREADAddress = 125;
				break;
			case R.id.btn2:
				intValue = slip_2.getValue();
				intValueL = intValue & 0xFFFF;
				intValueH = intValue >> 16;
				JZ = new int[]{intValueL, intValueH};
				AdjustREADAddress = 127;
				break;
			case R.id.btn3:
				intValue = slip_3.getValue();
				intValueL = intValue & 0xFFFF;
				intValueH = intValue >> 16;
				JZ = new int[]{intValueL, intValueH};
				AdjustREADAddress = 121;
				break;
			case R.id.btn4:
				intValue = slip_4.getValue();
				intValueL = intValue & 0xFFFF;
				intValueH = intValue >> 16;
				JZ = new int[]{intValueL, intValueH};
				AdjustREADAddress = 123;
				break;
			case R.id.btn5:
				intValue = slip_5.getValue();
				// slip_5 and slip_6 are sent as a single word, matching the single registers
				// readData loads them from.
				JZ = new int[]{intValue};
				AdjustREADAddress = 73;
				break;
			case R.id.btn6:
				intValue = slip_6.getValue();
				JZ = new int[]{intValue};
				AdjustREADAddress = 74;
				break;
			case R.id.btn7:
				intValue = slip_7.getValue();
				intValueL = intValue & 0xFFFF;
				intValueH = intValue >> 16;
				JZ = new int[]{intValueL, intValueH};	
				AdjustREADAddress = 94;
				break;
			case R.id.btn8:
				intValue = slip_8.getValue();
				intValueL = intValue & 0xFFFF;
				intValueH = intValue >> 16;
				JZ = new int[]{intValueL, intValueH};
				AdjustREADAddress = 96;
				break;
			case R.id.btnSetDateTime:
				year = datePicker.getYear();
				// DatePicker.getMonth is zero-based; adding one gives the 1-based month sent to
				// the device.
				month = datePicker.getMonth() + 1;
				day = datePicker.getDayOfMonth();
				hour = timePicker.getCurrentHour();
				minute = timePicker.getCurrentMinute();
				// Six words: year minus 2000, month, day, the constant 0xFFFF, hour, minute. For
				// example, 14 June 2024 09:30 gives {24, 6, 14, 0xFFFF, 9, 30}, and no seconds are
				// sent.
				JZ = new int[]{(year-2000), month, day, 0xFFFF, hour, minute};
				AdjustREADAddress = 114;
				break;
			case R.id.btnTB:
				// Takes the phone's current time and moves both pickers to it. It then stages the
				// same six-word layout as btnSetDateTime for address 114.
				calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				day = calendar.get(Calendar.DAY_OF_MONTH);
				
				hour = calendar.get(Calendar.HOUR_OF_DAY);
				minute = calendar.get(Calendar.MINUTE);
				
				// DatePicker months are zero-based
				datePicker.updateDate(year, month - 1, day);
				timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
				minute = calendar.get(Calendar.MINUTE);
				timePicker.setCurrentMinute(minute);
				JZ = new int[]{(year-2000), month, day, 0xFFFF, hour, minute};
				AdjustREADAddress = 114;
				break;

			default:
				break;
			}
			
			// Set after any press made while connected, including one that falls to the default
			// branch.
			MyApplication.current = 6;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		super.setMenu(2);
		
		if (ConnState) {
			menuConn.setIcon(R.drawable.menu_conn_stat_on);
		}else {
			menuConn.setIcon(R.drawable.menu_conn_stat_off);
		}
		// Shows the status item only when CHexConver.BitByteN is true for position 1, 2 or 3 of
		// alarm[0].
		if (CHexConver.BitByteN(MyApplication.alarm[0], 1) || CHexConver.BitByteN(MyApplication.alarm[0], 2) || CHexConver.BitByteN(MyApplication.alarm[0], 3)) {
			menuConnStat.setVisible(true);
		}else {
			menuConnStat.setVisible(false);
		}
		
		return true;
	}
	
	@Override
	public void readData() {
		// Adding 2000 and subtracting one undo the offsets onClick applies, so a stored 24 and 6
		// become 2024 and June. TimePicker holds only hour and minute, so monitor[59] is not read.
		datePicker.updateDate(MyApplication.monitor[53] + 2000, MyApplication.monitor[54] - 1, MyApplication.monitor[55]);
		timePicker.setCurrentHour(MyApplication.monitor[57]);
		timePicker.setCurrentMinute(MyApplication.monitor[58]);
		
		// Joins each pair as monitor[n+1]*65536 + monitor[n], the same registers AdjustActivity
		// displays.
		slip_1.setValue(MyApplication.monitor[64+1]*65536+MyApplication.monitor[64]);
		slip_2.setValue(MyApplication.monitor[66+1]*65536+MyApplication.monitor[66]);
		slip_3.setValue(MyApplication.monitor[60+1]*65536+MyApplication.monitor[60]);
		slip_4.setValue(MyApplication.monitor[62+1]*65536+MyApplication.monitor[62]);
		slip_5.setValue(MyApplication.monitor[12]);
		slip_6.setValue(MyApplication.monitor[13]);
		slip_7.setValue(MyApplication.monitor[33+1]*65536+MyApplication.monitor[33]);
		slip_8.setValue(MyApplication.monitor[35+1]*65536+MyApplication.monitor[35]);
	}

	@Override
	public void writeData() {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销动态注册的广播接收器
		unregisterReceiver(maesReceiver);
	}
	
	//广播接收器
	class MaesReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getStringExtra("action");
			// A monitor broadcast does nothing here, so values typed into the pickers and sliders
			// are not overwritten by incoming data.
			if ("monitor".equals(action)) {
			}
			if ("error".equals(action)) {
				setError();
			}
		}
	}
}
