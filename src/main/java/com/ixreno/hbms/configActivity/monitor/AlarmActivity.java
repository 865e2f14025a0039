/*
 * Shows active alarms in three lists, turning the alarm words held in MyApplication.alarm into
 * labels from the R.array.alarm string table. onCreate binds one SimpleAdapter per list to its own
 * backing list and fills all three once through readData. It then registers MaesReceiver for the
 * "com.HBMS.MY_BROADCAST" action, so an "alarm" broadcast refills the lists and an "error"
 * broadcast calls setError. The options menu shows ConnState and what positions 1 to 3 of alarm
 * word 0 report. onDestroy unregisters the receiver.
 */
package com.ixreno.hbms.configActivity.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.util.CHexConver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlarmActivity extends BaseActivity {
	
	ListView listAlarm1;
	ListView listAlarm2;
	ListView listAlarm3;
	
	SimpleAdapter adapter0;
	SimpleAdapter adapter1;
	SimpleAdapter adapter2;
	
	/**
	 * Label buffers for the three groups, emptied and rebuilt on every readData before being
	 * copied into data0, data1 and data2.
	 */
	ArrayList<String> Str1 = new ArrayList<String>();
	ArrayList<String> Str2 = new ArrayList<String>();
	ArrayList<String> Str3 = new ArrayList<String>();
	
	/**
	 * Backing lists held by the adapters; readData clears and refills these same objects instead
	 * of assigning new ones, because each SimpleAdapter keeps the reference it was given in
	 * onCreate.
	 */
	List<HashMap<String, String>> data0 = null;
	List<HashMap<String, String>> data1 = null;
	List<HashMap<String, String>> data2 = null;
	
	MaesReceiver maesReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);
		
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle(getString(R.string.monitor_alarm));
		
		listAlarm1 = (ListView) findViewById(R.id.listAlarm1);
		listAlarm2 = (ListView) findViewById(R.id.listAlarm2);
		listAlarm3 = (ListView) findViewById(R.id.listAlarm3);

		data0 = new ArrayList<>();
		data1 = new ArrayList<>();
		data2 = new ArrayList<>();
		
		adapter0 = new SimpleAdapter(this, data0, R.layout.item_lv_alarm, new String[] { "text" }, new int[] { R.id.textView });
		adapter1 = new SimpleAdapter(this, data1, R.layout.item_lv_alarm, new String[] { "text" }, new int[] { R.id.textView });
		adapter2 = new SimpleAdapter(this, data2, R.layout.item_lv_alarm, new String[] { "text" }, new int[] { R.id.textView });

		listAlarm1.setAdapter(adapter0);
		listAlarm2.setAdapter(adapter1);
		listAlarm3.setAdapter(adapter2);
		
		readData();
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.HBMS.MY_BROADCAST");
		maesReceiver = new MaesReceiver();
		this.registerReceiver(maesReceiver, intentFilter);
		
		// Detaches the inherited mLocalReceiver from LocalBroadcastManager, so on this screen
		// refreshes arrive only through MaesReceiver.
		LocalBroadcastManager.getInstance(AlarmActivity.this).unregisterReceiver(mLocalReceiver); 
	}
	class MaesReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			String strAction = intent.getStringExtra("action");
			if ("alarm".equals(strAction))
				readData();
			
			if("error".equals(strAction))
				setError();
			
		}
	}

	@Override
	public void readData() {
		Str1.clear();
		Str2.clear();
		Str3.clear();

		String[] alarmStr =getResources().getStringArray(R.array.alarm);   

		// Words 1-3, 4-6 and 7-9 each index the same first 48 labels at (word - first word of the
		// group) * 16 + j, so a true result for alarm[5] at j = 3 adds alarmStr[19] to the second
		// list. This needs at least 10 alarm words and 48 strings.
		for(int i=1;i<4;i++)
			for(int j=0;j<16;j++)
				if(CHexConver.BitByteN(MyApplication.alarm[i], j))
					Str1.add(alarmStr[(i-1)*16+j]);
		
		for(int i=4;i<7;i++)
			for(int j=0;j<16;j++)
				if(CHexConver.BitByteN(MyApplication.alarm[i], j))
					Str2.add(alarmStr[(i-4)*16+j]);
		
		for(int i=7;i<10;i++)
			for(int j=0;j<16;j++)
				if(CHexConver.BitByteN(MyApplication.alarm[i], j))
					Str3.add(alarmStr[(i-7)*16+j]);
		data0.clear();
		for (int i = 0; i < Str1.size(); i++) {
			HashMap<String, String> tmpData = new HashMap<String, String>();
			tmpData.put("text", Str1.get(i));
			data0.add(tmpData);
		}
		// Without this notify the ListView keeps drawing the previous rows.
		adapter0.notifyDataSetChanged();
		
		data1.clear();
		for (int i = 0; i < Str2.size(); i++) {
			HashMap<String, String> tmpData = new HashMap<String, String>();
			tmpData.put("text", Str2.get(i));
			data1.add(tmpData);
		}
		adapter1.notifyDataSetChanged();
		
		data2.clear();
		for (int i = 0; i < Str3.size(); i++) {
			HashMap<String, String> tmpData = new HashMap<String, String>();
			tmpData.put("text", Str3.get(i));
			data2.add(tmpData);
		}
		adapter2.notifyDataSetChanged();

	}

	@Override
	public void writeData() {

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		super.setMenu(1);
		if (ConnState)
			menuConn.setIcon(R.drawable.menu_conn_stat_on);
		else
			menuConn.setIcon(R.drawable.menu_conn_stat_off);
		// The status item is visible when any of positions 1, 2 or 3 of alarm word 0 reports true.
		if (CHexConver.BitByteN(MyApplication.alarm[0], 1)
				|| CHexConver.BitByteN(MyApplication.alarm[0], 2)
				|| CHexConver.BitByteN(MyApplication.alarm[0], 3))
			menuConnStat.setVisible(true);
		else
			menuConnStat.setVisible(false);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(maesReceiver);
	}


}
