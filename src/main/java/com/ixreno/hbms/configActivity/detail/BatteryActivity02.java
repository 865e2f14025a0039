/*
 * Edits a battery settings group held in the shared MyApplication.local_2100 store. Four SlipView
 * sliders and one checkbox are loaded from the store when the screen opens, and again whenever a
 * READWRITE broadcast reports a read or write. They are copied back in onDestroy. readData and
 * writeData pair each control with the same address, so a value returns to the address it came
 * from.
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

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.config_2100;
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.view.SlipView;

public class BatteryActivity02 extends BaseActivity {

    SlipView slip_eddy, slip_ysdy, slip_bcrl, slip_sjrl;
    CheckBox cb;
    MaesReceiver maesReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery02);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.label_battery));
        slip_eddy = (SlipView) findViewById(R.id.slip_eddy);
        slip_ysdy = (SlipView) findViewById(R.id.slip_ysdy);
        slip_bcrl = (SlipView) findViewById(R.id.slip_bcrl);
        slip_sjrl = (SlipView) findViewById(R.id.slip_sjrl);
        cb = (CheckBox) findViewById(R.id.cb);
        // Loaded before the receiver is registered, so the first display comes from the stored
        // values, not from a broadcast.
        readData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
        maesReceiver = new MaesReceiver();
        // Registered on the activity context, so the unregisterReceiver call in onDestroy is
        // needed to release it.
        registerReceiver(maesReceiver, intentFilter);
        /**取消广播*/
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        super.setMenu(0);
        if (ConnState) {
            menuConn.setIcon(R.drawable.menu_conn_stat_on);
        } else {
            menuConn.setIcon(R.drawable.menu_conn_stat_off);
        }
        // The status item shows when BitByteN is true for position 1, 2 or 3 of alarm[0]; any one
        // of them is enough.
        if (CHexConver.BitByteN(MyApplication.alarm[0], 1) || CHexConver.BitByteN(MyApplication.alarm[0], 2) ||
                CHexConver.BitByteN(MyApplication.alarm[0], 3)) {
            menuConnStat.setVisible(true);
        } else {
            menuConnStat.setVisible(false);
        }
        return true;
    }

    @Override
    public void readData() {
        // Runs at startup and on each read or write broadcast, so it also closes the progress
        // dialog on both paths.
        progress.dismiss();
        slip_eddy.setValue(MyApplication.local_2100.get(config_2100.MyData.额定电压.address).intValue());
        slip_ysdy.setValue(MyApplication.local_2100.get(config_2100.MyData.预充电压百分比.address).intValue());
        slip_bcrl.setValue(MyApplication.local_2100.get(config_2100.MyData.系统标称容量.address).intValue());
        slip_sjrl.setValue(MyApplication.local_2100.get(config_2100.MyData.系统总容量.address).intValue());
        // Only a stored value of exactly 1 checks the box; 0 or anything else leaves it clear, and
        // writeData stores back only 1 or 0.
        if (MyApplication.local_2100.get(config_2100.MyData.预充保护使能.address).intValue() == 1) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
    }

    @Override
    public void writeData() {
        MyApplication.local_2100.set(config_2100.MyData.额定电压.address, slip_eddy.getValue());
        MyApplication.local_2100.set(config_2100.MyData.预充电压百分比.address, slip_ysdy.getValue());
        MyApplication.local_2100.set(config_2100.MyData.系统标称容量.address, slip_bcrl.getValue());
        MyApplication.local_2100.set(config_2100.MyData.系统总容量.address, slip_sjrl.getValue());
        if (cb.isChecked()) {
            MyApplication.local_2100.set(config_2100.MyData.预充保护使能.address, 1);
        } else {
            MyApplication.local_2100.set(config_2100.MyData.预充保护使能.address, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Edits reach the store only here; nothing is saved while the screen is open.
        writeData();
        unregisterReceiver(maesReceiver);
    }

    class MaesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String stat = intent.getStringExtra("action");
            // The single | evaluates both tests; a missing action extra gives null, which matches
            // none of the cases and is ignored.
            if ("read".equals(stat) | "write".equals(stat)) {
                readData();
            }
            if ("error".equals(stat)) {
                setError();
            }
        }
    }
}
