/*
 * Edits two input ports in the shared MyApplication.local_2200 store, each with a setting spinner
 * and a type spinner. Values are loaded on creation and on READWRITE broadcasts, and spinner
 * positions are saved back in onDestroy. Selections on the two type spinners go through
 * onItemSelected, which uses isSelected to reject a nonzero type already held by the other port. A
 * rejected selection restores that spinner's last accepted position, kept in spinner11Value or
 * spinner21Value.
 */
package com.ixreno.hbms.configActivity.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.config_2200;
import com.ixreno.hbms.util.CHexConver;

public class InputActivity03 extends BaseActivity implements AdapterView.OnItemSelectedListener {

    Spinner spinner1_1, spinner1_2;
    Spinner spinner2_1, spinner2_2;
    /**
     * Both fields are overwritten by readData in onCreate, so these initial values matter only
     * until then.
     */
    int spinner11Value = 0;//前一个输入口1有效状态的值
    int spinner21Value = 1;//前一个输入口2有效状态的值
    MaesReceiver maesReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input03);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.label_input));
        spinner1_1 = (Spinner) findViewById(R.id.spinner1_1);
        spinner1_2 = (Spinner) findViewById(R.id.spinner1_2);
        spinner2_1 = (Spinner) findViewById(R.id.spinner2_1);
        spinner2_2 = (Spinner) findViewById(R.id.spinner2_2);
        readData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
        maesReceiver = new MaesReceiver();
        registerReceiver(maesReceiver, intentFilter);
        /**取消广播*/
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        // Only the two type spinners get the listener; the setting spinners accept any position
        // without a duplicate check.
        spinner1_1.setOnItemSelectedListener(this);
        spinner2_1.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int id = adapterView.getId();
        switch (adapterView.getId()) {
            case R.id.spinner1_1:
                // Example: with spinner2_1 at 2, choosing 2 here makes isSelected true, so the
                // spinner snaps back to spinner11Value and a toast is shown. Choosing 3 instead is
                // stored as the new spinner11Value.
                if (isSelected(id, i)) {
                    adapterView.setSelection(spinner11Value);
                    Toast.makeText(this, "此选项已在其他输入口使用,请选择其他选项", Toast.LENGTH_LONG).show();
                } else {
                    spinner11Value = i;
                }
                break;
            case R.id.spinner2_1:
                if (isSelected(id, i)) {
                    adapterView.setSelection(spinner21Value);
                    Toast.makeText(this, "此选项已在其他输入口使用,请选择其他选项", Toast.LENGTH_LONG).show();
                } else {
                    spinner21Value = i;
                }
                break;
            default:
                break;
        }
    }

    //判断此位置是否已被选中
    private boolean isSelected(int id, int p) {
        boolean flag = false;
        // Position 0 is never a conflict, so both ports may share it.
        if (p == 0) return flag;
        // The id check skips the spinner being changed, and a disabled spinner never blocks a
        // choice.
        if (id != R.id.spinner1_1 && spinner1_1.isEnabled() && p == spinner1_1.getSelectedItemPosition()) {
            flag = true;
        }
        if (id != R.id.spinner2_1 && spinner2_1.isEnabled() && p == spinner2_1.getSelectedItemPosition()) {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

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
        progress.dismiss();
        // The remembered positions are set before the spinners, so a selection rejected after this
        // reload reverts to the loaded value, not an older one.
        spinner11Value = MyApplication.local_2200.get(config_2200.MyData.输入口1有效类型.address).intValue();
        spinner21Value = MyApplication.local_2200.get(config_2200.MyData.输入口2有效类型.address).intValue();
        // Stored values are used directly as spinner positions, so each spinner's entry order must
        // match the stored codes.
        spinner1_2.setSelection(MyApplication.local_2200.get(config_2200.MyData.输入口1设置.address).intValue());
        spinner1_1.setSelection(MyApplication.local_2200.get(config_2200.MyData.输入口1有效类型.address).intValue());
        spinner2_2.setSelection(MyApplication.local_2200.get(config_2200.MyData.输入口2设置.address).intValue());
        spinner2_1.setSelection(MyApplication.local_2200.get(config_2200.MyData.输入口2有效类型.address).intValue());
    }

    @Override
    public void writeData() {
        // Positions are written as the stored codes, mirroring readData's use of codes as
        // positions.
        MyApplication.local_2200.set(config_2200.MyData.输入口1设置.address, spinner1_2.getSelectedItemPosition());
        MyApplication.local_2200.set(config_2200.MyData.输入口1有效类型.address, spinner1_1.getSelectedItemPosition());
        MyApplication.local_2200.set(config_2200.MyData.输入口2设置.address, spinner2_2.getSelectedItemPosition());
        MyApplication.local_2200.set(config_2200.MyData.输入口2有效类型.address, spinner2_1.getSelectedItemPosition());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving happens only on destroy, after super.onDestroy(), using the spinners' final
        // positions.
        writeData();
        unregisterReceiver(maesReceiver);
    }

    class MaesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String stat = intent.getStringExtra("action");
            // A null or unknown action extra matches neither branch and is ignored.
            if ("read".equals(stat) | "write".equals(stat)) {
                readData();
            }
            if ("error".equals(stat)) {
                setError();
            }
        }
    }
}
