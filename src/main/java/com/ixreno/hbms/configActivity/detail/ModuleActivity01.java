/*
 * Edits the module settings held in the shared MyApplication.local_2000 store. readData copies
 * each MyData address into a slider, checkbox, spinner or text field, and writeData copies the
 * widgets back to the same addresses. onCreate binds the views, fills them once and registers
 * MaesReceiver for the READWRITE action. A later "read" or "write" action refreshes the widgets,
 * and "error" calls setError. Edits reach local_2000 only when onDestroy runs writeData.
 */
package com.ixreno.hbms.configActivity.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

/**
 * Implements OnCheckedChangeListener so that checkBoxKLSZ can toggle textKL; no other view here is
 * given this listener.
 */
public class ModuleActivity01 extends BaseActivity implements CompoundButton.OnCheckedChangeListener  {

	CheckBox checkBoxKLSZ;
	/**
	 * Password entry: its watcher caps typed values at 65534, and writeData stores the text as
	 * decimal.
	 */
	EditText textKL;
	SlipView  slip_mkdz;
	SlipView  slip_bmuCount;
	SlipView  slip_dxCount;
	SlipView  slip_wgCount;
	SlipView  slip_dataSave;
	
	ScrollView scrollView;
	IPEditText  ip;  //IP地址
	IPEditText  zwym;  //子网掩码
	IPEditText  mrwg; //默认网关
	IPEditText  dns;
	
	/**
	 * The six MAC bytes, shown and parsed in hexadecimal.
	 */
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
	 * The watcher is attached before readData, so the password that readData puts into textKL
	 * already passes through the 65534 cap.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_module01);
		
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle(this.getString(R.string.label_mksz));
		
		checkBoxKLSZ = (CheckBox) findViewById(R.id.checkBoxKLSZ);
		checkBoxKLSZ.setOnCheckedChangeListener(this);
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
		
		
		// Caps the password while typing. "70000" parses to 70000, which is at least 65535, so the
		// text becomes "65534". That setText fires the watcher again, but 65534 is under the
		// limit, so it stops there. Empty text, non-numeric text and digits beyond the int range
		// throw NumberFormatException and are left as typed.
		textKL.addTextChangedListener(new TextWatcher()
        {

            public void beforeTextChanged(CharSequence s, int start,int count, int after)
            {

            	
            }

            public void onTextChanged(CharSequence s, int start,int before, int count)
            {
            	
               try{
            	 int sa = Integer.parseInt(s.toString());
            	if(sa >= 65535)
            		//超出上限时设为最大值
            		textKL.setText("65534");
                }
                catch (Exception e) {
				}
            }

            public void afterTextChanged(Editable s)
            {

          
            }
        });
		

		
		
		// Fills the widgets from local_2000 before the receiver exists, so the screen shows the
		// store even if no broadcast arrives.
		readData(); 
		//广播过滤器
		//注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
		maesReceiver = new MaesReceiver();
		// This is a context-wide registration, so only normal broadcasts of the READWRITE action
		// reach it, not LocalBroadcastManager ones.
		registerReceiver(maesReceiver, intentFilter);	
		
		//卸载LocalBroadcastManager本地广播
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
		
	}

	/**
	 * Only checkBoxKLSZ is handled: ticking it enables textKL and clearing it disables the field.
	 * Any other id falls through with no effect.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId()){
		case R.id.checkBoxKLSZ:
			textKL.setEnabled(isChecked);
			break;

		}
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
		// The status item is shown when BitByteN is true for position 1, 2 or 3 of alarm[0], and
		// hidden otherwise.
		if(CHexConver.BitByteN(MyApplication.alarm[0], 1) || CHexConver.BitByteN(MyApplication.alarm[0], 2) || CHexConver.BitByteN(MyApplication.alarm[0], 3)){
			menuConnStat.setVisible(true);
		}else{
			menuConnStat.setVisible(false);
		}
		return true;
	}

	/**
	 * Runs from onCreate and from MaesReceiver, and always dismisses progress first. A checkbox is
	 * ticked only when the stored value is exactly 1, so a stored 2 shows unticked and is later
	 * written back as 0. Spinner selections use the stored values directly as positions.
	 */
	@Override
	public void readData(){
		progress.dismiss();
		//模块地址
		slip_mkdz.setValue(MyApplication.local_2000.get(MyData.模块地址.address));
		// BMU个数
		slip_bmuCount.setValue(MyApplication.local_2000.get(MyData.BMU个数.address));
		// 从机电池数
		slip_dxCount.setValue(MyApplication.local_2000.get(MyData.从机电池数.address));
		// 从机温感数
		slip_wgCount.setValue(MyApplication.local_2000.get(MyData.从机温感数.address));
		// 数据存储周期
		slip_dataSave.setValue(MyApplication.local_2000.get(MyData.数据存储周期.address));
		//从机高压连接器温度检测
		if(MyApplication.local_2000.get(MyData.从机高压连接器温度检测.address) == 1)
			cb_1.setChecked(true);
		else
			cb_1.setChecked(false);
		//霍尔电流传感器反向使能
		if(MyApplication.local_2000.get(MyData.霍尔电流传感器反向使能.address) == 1)
			cb_2.setChecked(true);
		else
			cb_2.setChecked(false);
		//电流传感器量程
		slip_lc.setValue(MyApplication.local_2000.get(MyData.电流传感器量程.address));
		//电流传感器类型
		spinner1.setSelection(MyApplication.local_2000.get(MyData.电流传感器类型.address));
		//储能变流器型号
		spinner2.setSelection(MyApplication.local_2000.get(MyData.储能变流器型号.address));
		//绝缘模块型号
		spinner3.setSelection(MyApplication.local_2000.get(MyData.绝缘模块型号.address));
		//霍尔传感器型号
		spinner4.setSelection(MyApplication.local_2000.get(MyData.霍尔传感器型号.address));
		//密码
		textKL.setText(""+String.valueOf(MyApplication.local_2000.get(MyData.密码.address)));
		// mac地址，十六进制，writeData按16进制解析
		et1.setText(Integer.toHexString(MyApplication.local_2000.get(MyData.mac1.address)));
		// toHexString gives lowercase digits with no padding, so 26 shows as "1a" and 5 as "5".
		et2.setText(Integer.toHexString(MyApplication.local_2000.get(MyData.mac2.address)));
		et3.setText(Integer.toHexString(MyApplication.local_2000.get(MyData.mac3.address)));
		et4.setText(Integer.toHexString(MyApplication.local_2000.get(MyData.mac4.address)));
		et5.setText(Integer.toHexString(MyApplication.local_2000.get(MyData.mac5.address)));
		et6.setText(Integer.toHexString(MyApplication.local_2000.get(MyData.mac6.address)));
		
	}


	/**
	 * The reverse of readData: copies every widget back to its MyData address in local_2000. It
	 * updates only that shared store.
	 */
	@Override
	public void writeData() {
		// The password field is parsed as a decimal integer; empty text keeps the stored value.
		MyApplication.local_2000.set(MyData.密码.address, parse(textKL, 10, MyData.密码.address));
		MyApplication.local_2000.set(MyData.模块地址.address, slip_mkdz.getValue());
		MyApplication.local_2000.set(MyData.BMU个数.address, slip_bmuCount.getValue());
		MyApplication.local_2000.set(MyData.从机电池数.address, slip_dxCount.getValue());
		MyApplication.local_2000.set(MyData.从机温感数.address, slip_wgCount.getValue());
		MyApplication.local_2000.set(MyData.数据存储周期.address, slip_dataSave.getValue());
		// 保存mac地址
		MyApplication.local_2000.set(MyData.mac1.address, parse(et1, 16, MyData.mac1.address));
		// The MAC fields are parsed as base 16, so "1A" is stored as 26. An empty field keeps its
		// stored value.
		MyApplication.local_2000.set(MyData.mac2.address, parse(et2, 16, MyData.mac2.address));
		MyApplication.local_2000.set(MyData.mac3.address, parse(et3, 16, MyData.mac3.address));
		MyApplication.local_2000.set(MyData.mac4.address, parse(et4, 16, MyData.mac4.address));
		MyApplication.local_2000.set(MyData.mac5.address, parse(et5, 16, MyData.mac5.address));
		MyApplication.local_2000.set(MyData.mac6.address, parse(et6, 16, MyData.mac6.address));
		
        //从机高压连接器温度检测
        int value=0;
        // value starts at 0, so an unticked cb_1 stores 0 and a ticked one stores 1.
        if(cb_1.isChecked())
            value=1;
        MyApplication.local_2000.set(MyData.从机高压连接器温度检测.address, value);
        //霍尔电流传感器反向使能
        if(cb_2.isChecked())
            value=1;
        else
            value=0;
        // value is reused here. Both branches assign it, so the value left over from cb_1 cannot
        // carry into this field.
        MyApplication.local_2000.set(MyData.霍尔电流传感器反向使能.address, value);
        //电流传感器量程
        MyApplication.local_2000.set(MyData.电流传感器量程.address, slip_lc.getValue());
        //电流传感器类型
        MyApplication.local_2000.set(MyData.电流传感器类型.address, spinner1.getSelectedItemPosition());
        // getSelectedItemPosition returns -1 when a spinner has no selection, and that -1 is
        // stored as it is.
        MyApplication.local_2000.set(MyData.储能变流器型号.address, spinner2.getSelectedItemPosition());
        MyApplication.local_2000.set(MyData.绝缘模块型号.address, spinner3.getSelectedItemPosition());
        MyApplication.local_2000.set(MyData.霍尔传感器型号.address, spinner4.getSelectedItemPosition());

        
	}

	/**
	 * writeData must run before super.onDestroy. Without it, every edit made on this screen is
	 * lost, because nothing else copies the widgets into local_2000.
	 */
	@Override
	protected void onDestroy() {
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
            // "read" or "write" refreshes the widgets.
            if("read".equals(data)|"write".equals(data)){
                readData();
            }
            if("error".equals(data)){
                setError();
            }
		}
	}

}
