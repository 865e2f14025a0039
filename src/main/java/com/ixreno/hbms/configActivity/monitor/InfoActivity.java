/*
 * Shows current energy and charge counters, the device clock, a temperature and version details,
 * all read from the shared MyApplication.monitor word array. onCreate sets MyApplication.current
 * to 1, binds the text views, fills them once and registers MaesReceiver for the general
 * broadcast. Each later monitor action refreshes the views through readData, and an error action
 * calls setError.
 */
package com.ixreno.hbms.configActivity.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.widget.TextView;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.util.ViewUtil;

/**
 * @File InfoActivity
 * <p>Description 当前详情
 */
public class InfoActivity extends BaseActivity {
    MaesReceiver maesReceiver;

    TextView tv_rcd1,tv_rfd1,tv_ljcd1,tv_ljcf1,tv_rcd2, tv_rfd2, tv_ljcd2, tv_ljcf2,tv_time,tv_temp, tv_module, tv_soft, tv_softIss, tv_hard, tv_hardIss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        MyApplication.current =1;
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.monitor_qt));

        tv_rcd1 = (TextView) findViewById(R.id.tv_rcd1);
        tv_rfd1 = (TextView) findViewById(R.id.tv_rfd1);
        tv_ljcd1 = (TextView) findViewById(R.id.tv_ljcd1);
        tv_ljcf1 = (TextView) findViewById(R.id.tv_ljcf1);
        tv_rcd2 = (TextView) findViewById(R.id.tv_rcd2);
        tv_rfd2 = (TextView) findViewById(R.id.tv_rfd2);
        tv_ljcd2 = (TextView) findViewById(R.id.tv_ljcd2);
        tv_ljcf2 = (TextView) findViewById(R.id.tv_ljcf2);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_temp = (TextView) findViewById(R.id.tv_temp);
        tv_module = (TextView) findViewById(R.id.tv_module);
        tv_soft = (TextView) findViewById(R.id.tv_soft);
        tv_softIss = (TextView) findViewById(R.id.tv_softIss);
        tv_hard = (TextView) findViewById(R.id.tv_hard);
        tv_hardIss = (TextView) findViewById(R.id.tv_hardIss);

        readData();
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST");
        maesReceiver = new MaesReceiver();
        this.registerReceiver(maesReceiver, intentFilter);
        // Detaches the base class's mLocalReceiver from LocalBroadcastManager while this screen is
        // open.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    @Override
    public void readData() {
        // Each 32-bit total is split across two words, with the high word at the higher index, and
        // is recombined as high × 65536 + low before formatting. For example, monitor[65] = 1 and
        // monitor[64] = 500 give 66036.
        tv_rcd1.setText(ViewUtil.txfloat10((MyApplication.monitor[65] * 65536 + MyApplication.monitor[64]))+"kWh");
        tv_rfd1.setText(ViewUtil.txfloat10((MyApplication.monitor[67] * 65536 + MyApplication.monitor[66]))+"kWh");
        tv_ljcd1.setText(ViewUtil.txfloat10((MyApplication.monitor[61] * 65536 + MyApplication.monitor[60]))+"kWh");
        tv_ljcf1.setText(ViewUtil.txfloat10((MyApplication.monitor[63] * 65536 + MyApplication.monitor[62]))+"kWh");

        // These two Ah values come from single words, unlike the combined totals around them.
        tv_rcd2.setText(ViewUtil.txfloat10((MyApplication.monitor[12]))+"Ah");
        tv_rfd2.setText(ViewUtil.txfloat10((MyApplication.monitor[13]))+"Ah");
        tv_ljcd2.setText(ViewUtil.txfloat10((MyApplication.monitor[34] * 65536 + MyApplication.monitor[33]))+"Ah");
        tv_ljcf2.setText(ViewUtil.txfloat10((MyApplication.monitor[36] * 65536 + MyApplication.monitor[35]))+"Ah");
        // Numbers are joined without zero padding, so a single-digit value shows as one digit. The
        // year word gets a "20" prefix, and monitor[56] appears in parentheses.
        tv_time.setText("20"+MyApplication.monitor[53]+"-"+MyApplication.monitor[54]+"-"+MyApplication.monitor[55]+"("+MyApplication.monitor[56]+")   "+MyApplication.monitor[57]+":"+MyApplication.monitor[58]+":"+MyApplication.monitor[59]);
        // The value 32767 is treated as a marker and shown as ++++. Any other word goes through
        // ViewUtil.Cint16 before the °C suffix is added.
        if(MyApplication.monitor[32]==32767){
            tv_temp.setText("++++");
        }else {
            tv_temp.setText(ViewUtil.Cint16(MyApplication.monitor[32])+"°C");
        }
        tv_module.setText("HBCU100");
        // Software and hardware versions come from words 46 and 47. The software issue date comes
        // from words 48 to 50, in the same unpadded format as the clock.
        tv_soft.setText("V"+ViewUtil.txfloat10(MyApplication.monitor[46]));
        tv_softIss.setText("20"+MyApplication.monitor[48]+"-"+MyApplication.monitor[49]+"-"+MyApplication.monitor[50]);
        tv_hard.setText("V"+ViewUtil.txfloat10(MyApplication.monitor[47]));

    }

    @Override
    public void writeData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        super.setMenu(1);
        if (ConnState) {
            menuConn.setIcon(R.drawable.menu_conn_stat_on);
        } else {
            menuConn.setIcon(R.drawable.menu_conn_stat_off);
        }
        if(CHexConver.BitByteN(MyApplication.alarm[0],1)||CHexConver.BitByteN(MyApplication.alarm[0],2)||CHexConver.BitByteN(MyApplication.alarm[0],3)){
            menuConnStat.setVisible(true);
        }else {
            menuConnStat.setVisible(false);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(maesReceiver);
    }

    class MaesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("action");
            // Only the monitor action refreshes this screen. Apart from error, other actions on
            // the same broadcast are ignored.
            if ("monitor".equals(type)) {
                readData();
            }
            if ("error".equals(type)) {
                setError();
            }


        }
    }

}
