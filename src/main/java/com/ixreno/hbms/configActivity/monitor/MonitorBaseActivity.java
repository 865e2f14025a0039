/*
 * Shows a menu of five entries, each opening a different monitoring screen, and listens for the
 * global broadcast "com.HBMS.MY_BROADCAST" through MaesReceiver. The receiver is registered in
 * onCreate and unregistered in onDestroy, so both calls must stay paired. The inherited local
 * broadcast receiver is switched off, which leaves MaesReceiver as the only path for updates to
 * reach this screen. A "read" extra only dismisses progress, and an "error" extra calls setError.
 */
package com.ixreno.hbms.configActivity.monitor;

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

public class MonitorBaseActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_sssj, tv_inAndout, tv_other, tv_bmu, tv_alarm;
    MaesReceiver maesReceiver;
    public final String TAG = "MonitorBaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_base);
        //告诉当前是在哪个activity
        MyApplication.current = 1;

        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.label_mkjk));
        tv_sssj = (TextView) findViewById(R.id.tv_sssj);
        tv_inAndout = (TextView) findViewById(R.id.tv_inAndout);
        tv_other = (TextView) findViewById(R.id.tv_other);
        tv_bmu = (TextView) findViewById(R.id.tv_bmu);
        tv_alarm = (TextView) findViewById(R.id.tv_alarm);
        tv_sssj.setOnClickListener(this);
        tv_inAndout.setOnClickListener(this);
        tv_other.setOnClickListener(this);
        tv_bmu.setOnClickListener(this);
        tv_alarm.setOnClickListener(this);

        //设置接收广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST");
        maesReceiver = new MaesReceiver();
        // Registered on this Context, so it stays active until the matching unregisterReceiver in
        // onDestroy.
        registerReceiver(maesReceiver, intentFilter);
        //取消BaseActivity接收广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyApplication.current is a static value that MonitorMainActicity also sets. Writing it
        // again on every resume restores 1 when the user returns here.
        MyApplication.current = 1;
    }

    @Override
    public void readData() {
        // This screen shows no register values, so a "read" broadcast only closes the pending
        // progress indicator.
        progress.dismiss();
    }

    @Override
    public void writeData() {
    }

    @Override
    public void onClick(View v) {
        // Only the five views wired in onCreate use this listener, so one case always assigns a
        // target before startActivity runs.
        Intent in = null;
        switch (v.getId()) {
            case R.id.tv_sssj:
                in = new Intent(MonitorBaseActivity.this, MonitorMainActicity.class);
                break;
            case R.id.tv_inAndout:
                in = new Intent(MonitorBaseActivity.this, InAndOutActivity.class);
                break;
            case R.id.tv_other:
                in = new Intent(MonitorBaseActivity.this, InfoActivity.class);
                break;
            case R.id.tv_bmu:
                in = new Intent(MonitorBaseActivity.this, BMUActivity.class);
                break;
            case R.id.tv_alarm:
                in = new Intent(MonitorBaseActivity.this, AlarmActivity.class);
                break;
        }
        startActivity(in);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        super.setMenu(1);//当前是第一个activity
        // ConnState picks the connection icon each time the menu is built.
        if (ConnState) {
            menuConn.setIcon(R.drawable.menu_conn_stat_on);
        } else {
            menuConn.setIcon(R.drawable.menu_conn_stat_off);
        }
        // The alarm indicator item is visible when any of bits 1, 2 or 3 of alarm[0] is set, and
        // hidden when none of them is.
        if (CHexConver.BitByteN(MyApplication.alarm[0], 1) || CHexConver.BitByteN(MyApplication.alarm[0], 2) || CHexConver.BitByteN(MyApplication.alarm[0], 3))
            menuConnStat.setVisible(true);
        else
            menuConnStat.setVisible(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate. Without it the receiver would stay
        // registered after this activity is gone.
        unregisterReceiver(maesReceiver);
    }

    /**
     * 接收广播
     */
    class MaesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "action" extra selects the handler. Values other than "read" and "error", and a
            // missing extra, are ignored.
            String action = intent.getStringExtra("action");
            if ("read".equals(action)) {
                readData();
            }
            if ("error".equals(action)) {
                setError();
            }
        }
    }
}
