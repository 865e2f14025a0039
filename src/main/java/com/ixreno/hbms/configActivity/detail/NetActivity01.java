/*
 * Edits the IP address, subnet mask and default gateway. Each is held as four separate numbers in
 * MyApplication.local_2000 and shown in the four boxes of an IPEditText. onCreate binds the views
 * and calls readData. MaesReceiver refreshes the boxes on a "read" or "write" action and calls
 * setError on "error". onDestroy runs writeData to copy the twelve boxes back as decimal values.
 */
package com.ixreno.hbms.configActivity.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.config_2000.MyData;
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.view.IPEditText;
import com.ixreno.hbms.view.SlipView;

public class NetActivity01 extends BaseActivity{

	CheckBox checkBoxKLSZ;
	EditText textKL;
	SlipView  slip_mkdz;
	SlipView  slip_bmuCount;
	SlipView  slip_dxCount;
	SlipView  slip_wgCount;
	SlipView  slip_dataSave;
	
	ScrollView scrollView;
	/**
	 * ip, zwym and mrwg each expose Edit1 to Edit4, one box per number; these three are the only
	 * views readData and writeData touch.
	 */
	IPEditText  ip;  //IP地址
	IPEditText  zwym;  //子网掩码
	IPEditText  mrwg; //默认网关
	IPEditText  dns;
	
	EditText et1 , et2 , et3 , et4 , et5 ,et6;
	

	CheckBox cb_1;
	CheckBox cb_2;
	SlipView slip_lc;
	Spinner spinner1;
	Spinner spinner2;
	Spinner spinner3;
	Spinner spinner4;
	
	MaesReceiver maesReceiver;
	
	/**
	 * Views must be bound before readData, because readData writes straight into the IPEditText
	 * boxes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_net01);
		
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle(this.getString(R.string.label_net));
		
		checkBoxKLSZ = (CheckBox) findViewById(R.id.checkBoxKLSZ);
		textKL = (EditText) findViewById(R.id.textKL);
		slip_mkdz = (SlipView) findViewById(R.id.slip_mkdz);
		slip_bmuCount = (SlipView) findViewById(R.id.slip_bmuCount);
		slip_dxCount = (SlipView) findViewById(R.id.slip_dxCount);
		slip_wgCount = (SlipView) findViewById(R.id.slip_wgCount);
		slip_dataSave = (SlipView) findViewById(R.id.slip_dataSave);
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		ip = (IPEditText) findViewById(R.id.ip);
		zwym = (IPEditText) findViewById(R.id.zwym);
		mrwg = (IPEditText) findViewById(R.id.mrwg);
		dns = (IPEditText) findViewById(R.id.dns);
		
		et1 = (EditText) findViewById(R.id.et1); 
		et2 = (EditText) findViewById(R.id.et2); 
		et3 = (EditText) findViewById(R.id.et3); 
		et4 = (EditText) findViewById(R.id.et4); 
		et5 = (EditText) findViewById(R.id.et5); 
		et6 = (EditText) findViewById(R.id.et6); 
		

		cb_1 = (CheckBox) findViewById(R.id.cb_1);
		cb_2 = (CheckBox) findViewById(R.id.cb_2);
		slip_lc = (SlipView) findViewById(R.id.slip_lc);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		spinner3 = (Spinner) findViewById(R.id.spinner3);
		spinner4 = (Spinner) findViewById(R.id.spinner4);

		// Fills the boxes from local_2000 before the receiver is registered, so the screen shows
		// the current store even if no broadcast arrives.
		readData();
		//广播过滤器
		//注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
		maesReceiver = new MaesReceiver();
		// This is a context-wide registration, so the READWRITE action reaches it only as a normal
		// broadcast, not through LocalBroadcastManager.
		registerReceiver(maesReceiver, intentFilter);

		
		//卸载LocalBroadcastManager本地广播
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
		
	}


	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		super.setMenu(0);
		if(ConnState){
			menuConn.setIcon(R.drawable.menu_conn_stat_on);
		}else{
			menuConn.setIcon(R.drawable.menu_conn_stat_off);
		}
		// The status item is visible when BitByteN is true for position 1, 2 or 3 of alarm[0]. The
		// connection icon above follows ConnState.
		if(CHexConver.BitByteN(MyApplication.alarm[0], 1) || CHexConver.BitByteN(MyApplication.alarm[0], 2) || CHexConver.BitByteN(MyApplication.alarm[0], 3)){
			menuConnStat.setVisible(true);
		}else{
			menuConnStat.setVisible(false);
		}
		return true;
	}

	/**
	 * Shows each stored number as decimal text in its matching box. Stored values 192, 168, 1 and
	 * 10 at ip1 to ip4 fill ip's boxes with "192", "168", "1" and "10". Runs from onCreate and
	 * from MaesReceiver, and always dismisses progress first.
	 */
	@Override
	public void readData(){
		progress.dismiss();
		
        //IP地址
        ip.Edit1.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.ip1.address)));
        ip.Edit2.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.ip2.address)));
        ip.Edit3.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.ip3.address)));
        ip.Edit4.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.ip4.address)));
		
        //子网掩码
        zwym.Edit1.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.mask1.address)));
        zwym.Edit2.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.mask2.address)));
        zwym.Edit3.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.mask3.address)));
        zwym.Edit4.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.mask4.address)));
        
        //默认网关
        mrwg.Edit1.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.gate1.address)));
        mrwg.Edit2.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.gate2.address)));
        mrwg.Edit3.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.gate3.address)));
        mrwg.Edit4.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.gate4.address)));
		
	}


	/**
	 * The reverse of readData: every box is written to the same MyData address it was read from.
	 * Only the shared local_2000 store is updated.
	 */
	@Override
	public void writeData() {
		//IP地址
        MyApplication.local_2000.set(MyData.ip1.address, parse(ip.Edit1, 10, MyData.ip1.address));
        // Each octet is parsed as decimal and stored without a range check, so "300" is stored as
        // 300. An empty octet keeps its stored value.
        MyApplication.local_2000.set(MyData.ip2.address, parse(ip.Edit2, 10, MyData.ip2.address));
        MyApplication.local_2000.set(MyData.ip3.address, parse(ip.Edit3, 10, MyData.ip3.address));
        MyApplication.local_2000.set(MyData.ip4.address, parse(ip.Edit4, 10, MyData.ip4.address));
        
        //子网掩码
        MyApplication.local_2000.set(MyData.mask1.address, parse(zwym.Edit1, 10, MyData.mask1.address));
        MyApplication.local_2000.set(MyData.mask2.address, parse(zwym.Edit2, 10, MyData.mask2.address));
        MyApplication.local_2000.set(MyData.mask3.address, parse(zwym.Edit3, 10, MyData.mask3.address));
        MyApplication.local_2000.set(MyData.mask4.address, parse(zwym.Edit4, 10, MyData.mask4.address));
        
        //默认网关
        MyApplication.local_2000.set(MyData.gate1.address, parse(mrwg.Edit1, 10, MyData.gate1.address));
        // The gateway follows the same one-box-per-address layout as the IP and mask.
        MyApplication.local_2000.set(MyData.gate2.address, parse(mrwg.Edit2, 10, MyData.gate2.address));
        MyApplication.local_2000.set(MyData.gate3.address, parse(mrwg.Edit3, 10, MyData.gate3.address));
        MyApplication.local_2000.set(MyData.gate4.address, parse(mrwg.Edit4, 10, MyData.gate4.address));

        
	}

	/**
	 * writeData runs before super.onDestroy, while the boxes still hold the user's edits. Nothing
	 * else on this screen copies them into local_2000.
	 */
	@Override
	protected void onDestroy() {
	    // Writing happens before the receiver is unregistered.
	    writeData();
		unregisterReceiver(maesReceiver);
		super.onDestroy();
	}
	
	/**
	 * 接收广播消息，并刷新数据
	 * 
	 */
	class MaesReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra yields null, which matches none of the cases below.
			String data = intent.getStringExtra("action");
            // The single | evaluates both equals calls but gives the same result as ||. Either
            // "read" or "write" refreshes the boxes from local_2000.
            if("read".equals(data)|"write".equals(data)){
                readData();
            }
            if("error".equals(data)){
                setError();
            }
		}
	}

}
