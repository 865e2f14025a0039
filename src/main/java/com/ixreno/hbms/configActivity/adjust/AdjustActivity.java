/*
 * Shows the device clock and eight totals taken from the shared MyApplication.monitor array, and
 * opens AdjustSetActivity for editing them. readData fills the text views once in onCreate. It
 * runs again whenever MaesReceiver gets a "com.HBMS.MY_BROADCAST" broadcast whose "action" extra
 * is "monitor"; an "error" action calls setError instead. onResume sets MyApplication.current to
 * 1, and the options menu shows ConnState and alarm bits.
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
import android.widget.TextView;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.util.ViewUtil;

public class AdjustActivity extends BaseActivity{
	
	TextView tvDate;
	TextView tvTme;
	TextView tvTotal1;
	TextView tvTotal2;
	TextView tvTotal3;
	TextView tvTotal4;
	TextView tvTotal5;
	TextView tvTotal6;
	TextView tvTotal7;
	TextView tvTotal8;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; both calls must use this same
	 * instance.
	 */
	MaesReceiver maesReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adjust);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle(getString(R.string.adjust));
		
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvTme = (TextView) findViewById(R.id.tvTme);
		tvTotal1 = (TextView) findViewById(R.id.tvTotal1);
		tvTotal2 = (TextView) findViewById(R.id.tvTotal2);
		tvTotal3 = (TextView) findViewById(R.id.tvTotal3);
		tvTotal4 = (TextView) findViewById(R.id.tvTotal4);
		tvTotal5 = (TextView) findViewById(R.id.tvTotal5);
		tvTotal6 = (TextView) findViewById(R.id.tvTotal6);
		tvTotal7 = (TextView) findViewById(R.id.tvTotal7);
		tvTotal8 = (TextView) findViewById(R.id.tvTotal8);

		findViewById(R.id.btnJZ).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AdjustActivity.this,AdjustSetActivity.class);
				startActivity(intent);
			}
		});
		
		readData();
		
		//注册广播接收器
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.HBMS.MY_BROADCAST");
		
		maesReceiver = new MaesReceiver();
		registerReceiver(maesReceiver, intentFilter);
		
		// Takes the base class's mLocalReceiver off the LocalBroadcastManager, so this screen's
		// refreshes come through the globally registered MaesReceiver.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);  

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to this screen, including coming back from AdjustSetActivity, whose
		// button presses set current to 6.
		MyApplication.current = 1;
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
		// The status item is visible if CHexConver.BitByteN reports true for any of positions 1, 2
		// or 3 of alarm[0].
		if (CHexConver.BitByteN(MyApplication.alarm[0], 1) || CHexConver.BitByteN(MyApplication.alarm[0], 2) || CHexConver.BitByteN(MyApplication.alarm[0], 3)) {
			menuConnStat.setVisible(true);
		}else {
			menuConnStat.setVisible(false);
		}
		
		return true;
	}

	@Override
	public void readData() {

		// The year is the text "20" followed by monitor[53], so a stored 24 shows as 2024; parts
		// are printed without zero padding.
		tvDate.setText("20"+MyApplication.monitor[53] + "-" + MyApplication.monitor[54] + "-" + MyApplication.monitor[55]);
		tvTme.setText(MyApplication.monitor[57] + ":" + MyApplication.monitor[58] + ":" + MyApplication.monitor[59]);

		// Each total spans two registers, high word at n+1 and low word at n: monitor[65]=1 and
		// monitor[64]=2 give 65538 before formatting.
		tvTotal1.setText(ViewUtil.txfloat10(MyApplication.monitor[64+1]*65536+MyApplication.monitor[64]));
		tvTotal2.setText(ViewUtil.txfloat10(MyApplication.monitor[66+1]*65536+MyApplication.monitor[66]));
		tvTotal3.setText(ViewUtil.txfloat10(MyApplication.monitor[60+1]*65536+MyApplication.monitor[60]));
		tvTotal4.setText(ViewUtil.txfloat10(MyApplication.monitor[62+1]*65536+MyApplication.monitor[62]));
		// Totals 5 and 6 come from one register each, with no high word.
		tvTotal5.setText(ViewUtil.txfloat10(MyApplication.monitor[12]));
		tvTotal6.setText(ViewUtil.txfloat10(MyApplication.monitor[13]));
		tvTotal7.setText(ViewUtil.txfloat10(MyApplication.monitor[33+1]*65536+MyApplication.monitor[33]));
		tvTotal8.setText(ViewUtil.txfloat10(MyApplication.monitor[35+1]*65536+MyApplication.monitor[35]));
	}

	@Override
	public void writeData(){
		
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
			// A missing extra gives null, which matches neither constant, so such a broadcast
			// changes nothing.
			String action = intent.getStringExtra("action");
			if ("monitor".equals(action)) {
				readData();
			}
			if ("error".equals(action)) {
				setError();
			}
		}
	}
}
