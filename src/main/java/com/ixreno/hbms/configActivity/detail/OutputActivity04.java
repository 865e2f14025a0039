/*
 * Shows and edits fourteen values from the shared MyApplication.local_2300 store through seven
 * pairs of spinners, one pair per output port. onCreate binds the spinners and then calls
 * readData, which copies each stored value into its spinner as a list position. onDestroy calls
 * writeData, which copies each selected position back to the same address, so the stored number
 * and the list position use the same scale. A MaesReceiver registered for the READWRITE action
 * calls readData again when a broadcast carries action read or write, and calls setError when it
 * carries error, while the inherited local receiver is unregistered.
 */
package com.ixreno.hbms.configActivity.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.widget.Spinner;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.config_2300;
import com.ixreno.hbms.util.CHexConver;

/**
 * 输出口设置
 *
 */
public class OutputActivity04 extends BaseActivity {

    /**
     * Each spinnerN_1 is tied to the first address of pair N and spinnerN_2 to the second;
     * readData and writeData use the same fourteen pairs, so adding or moving a port means editing
     * both methods the same way.
     */
    Spinner spinner1_1, spinner1_2, spinner2_1, spinner2_2, spinner3_1, spinner3_2,
            spinner4_1, spinner4_2, spinner5_1, spinner5_2, spinner6_1, spinner6_2,
            spinner7_1, spinner7_2;

    /**
     * Kept as a field so onDestroy can unregister the exact instance registered in onCreate.
     */
    MaesReceiver maesReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output04);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.label_output));

        // All fourteen spinners must be bound before readData runs below, because readData calls
        // setSelection on each one.
        spinner1_1 = (Spinner) findViewById(R.id.spinner1_1);
        spinner1_2 = (Spinner) findViewById(R.id.spinner1_2);
        spinner2_1 = (Spinner) findViewById(R.id.spinner2_1);
        spinner2_2 = (Spinner) findViewById(R.id.spinner2_2);
        spinner3_1 = (Spinner) findViewById(R.id.spinner3_1);
        spinner3_2 = (Spinner) findViewById(R.id.spinner3_2);
        spinner4_1 = (Spinner) findViewById(R.id.spinner4_1);
        spinner4_2 = (Spinner) findViewById(R.id.spinner4_2);
        spinner5_1 = (Spinner) findViewById(R.id.spinner5_1);
        spinner5_2 = (Spinner) findViewById(R.id.spinner5_2);
        spinner6_1 = (Spinner) findViewById(R.id.spinner6_1);
        spinner6_2 = (Spinner) findViewById(R.id.spinner6_2);
        spinner7_1 = (Spinner) findViewById(R.id.spinner7_1);
        spinner7_2 = (Spinner) findViewById(R.id.spinner7_2);

        // Fills the spinners from local_2300 straight away, so the screen shows stored values
        // before any broadcast arrives.
        readData();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
        maesReceiver = new MaesReceiver();
        // Registered through the activity context rather than LocalBroadcastManager, so it
        // receives READWRITE intents sent through the global broadcast path; onDestroy removes it.
        registerReceiver(maesReceiver, intentFilter);

        // Removes the inherited mLocalReceiver from the local broadcast manager, leaving
        // maesReceiver to handle read, write and error events on this screen.
        LocalBroadcastManager.getInstance(OutputActivity04.this).
                unregisterReceiver(mLocalReceiver);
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

        // menuConnStat is hidden only when BitByteN is false for all of positions 1, 2 and 3 of
        // alarm[0]; if any one of them is true, it is shown.
        if (!CHexConver.BitByteN(MyApplication.alarm[0], 1) &&
                !CHexConver.BitByteN(MyApplication.alarm[0], 2) &&
                !CHexConver.BitByteN(MyApplication.alarm[0], 3)) {
            menuConnStat.setVisible(false);
        } else {
            menuConnStat.setVisible(true);
        }
        return true;
    }

    @Override
    public void readData() {

        // Dismisses the inherited progress object first, so a refresh started by a broadcast also
        // closes it.
        progress.dismiss();
        // The stored number is used directly as the list position: a stored 2 selects the third
        // item of spinner1_1, and writeData later stores that position back as 2.
        spinner1_1.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口1有效类型.address).intValue());
        spinner1_2.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口1设置内容.address).intValue());
        spinner2_1.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口2有效类型.address).intValue());
        spinner2_2.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口2设置内容.address).intValue());
        spinner3_1.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口3有效类型.address).intValue());
        spinner3_2.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口3设置内容.address).intValue());
        spinner4_1.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口4有效类型.address).intValue());
        spinner4_2.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口4设置内容.address).intValue());
        spinner5_1.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口5有效类型.address).intValue());
        spinner5_2.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口5设置内容.address).intValue());
        spinner6_1.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口6有效类型.address).intValue());
        spinner6_2.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口6设置内容.address).intValue());
        spinner7_1.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口7有效类型.address).intValue());
        spinner7_2.setSelection(MyApplication.local_2300.get(config_2300.MyData.输出口7设置内容.address).intValue());
    }

    @Override
    public void writeData() {

        // Each address receives the zero-based selected position, mirroring readData, so a
        // selection left unchanged writes back the same number it was loaded from.
        MyApplication.local_2300.set(config_2300.MyData.输出口1有效类型.address,
                spinner1_1.getSelectedItemPosition());
        MyApplication.local_2300.set(config_2300.MyData.输出口1设置内容.address,
                spinner1_2.getSelectedItemPosition());

        MyApplication.local_2300.set(config_2300.MyData.输出口2有效类型.address,
                spinner2_1.getSelectedItemPosition());
        MyApplication.local_2300.set(config_2300.MyData.输出口2设置内容.address,
                spinner2_2.getSelectedItemPosition());

        MyApplication.local_2300.set(config_2300.MyData.输出口3有效类型.address,
                spinner3_1.getSelectedItemPosition());
        MyApplication.local_2300.set(config_2300.MyData.输出口3设置内容.address,
                spinner3_2.getSelectedItemPosition());

        MyApplication.local_2300.set(config_2300.MyData.输出口4有效类型.address,
                spinner4_1.getSelectedItemPosition());
        MyApplication.local_2300.set(config_2300.MyData.输出口4设置内容.address,
                spinner4_2.getSelectedItemPosition());

        MyApplication.local_2300.set(config_2300.MyData.输出口5有效类型.address,
                spinner5_1.getSelectedItemPosition());
        MyApplication.local_2300.set(config_2300.MyData.输出口5设置内容.address,
                spinner5_2.getSelectedItemPosition());

        MyApplication.local_2300.set(config_2300.MyData.输出口6有效类型.address,
                spinner6_1.getSelectedItemPosition());
        MyApplication.local_2300.set(config_2300.MyData.输出口6设置内容.address,
                spinner6_2.getSelectedItemPosition());

        MyApplication.local_2300.set(config_2300.MyData.输出口7有效类型.address,
                spinner7_1.getSelectedItemPosition());
        MyApplication.local_2300.set(config_2300.MyData.输出口7设置内容.address,
                spinner7_2.getSelectedItemPosition());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The only writeData call in this class, so spinner edits reach local_2300 when the screen
        // is destroyed.
        writeData();
        // Balances registerReceiver in onCreate; Android reports a leaked receiver if an activity
        // is destroyed while still registered.
        unregisterReceiver(maesReceiver);
    }

    class MaesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra yields null, and the literal-first equals calls below then return
            // false, so such an intent is ignored.
            String action = intent.getStringExtra("action");
            // Both read and write results lead to the same refresh from local_2300.
            if (("read").equals(action) | ("write").equals(action)) {
                readData();
            }
            // Actions other than read, write and error match no test and do nothing.
            if (("error").equals(action)) {
                setError();
            }
        }
    }
}
