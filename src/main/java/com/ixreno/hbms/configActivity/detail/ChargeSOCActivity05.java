/*
 * Edits a group of seven charge and SOC settings in the shared MyApplication.local_2400 store
 * through SlipView sliders. Values are loaded into the sliders on creation and whenever the
 * READWRITE broadcast reports a finished read or write. All seven are written back in onDestroy.
 * Each slider maps to one config_2400 address, used the same way in readData and writeData.
 */
package com.ixreno.hbms.configActivity.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.config_2400;
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.view.SlipView;

public class ChargeSOCActivity05 extends BaseActivity {

    /**
     * Each slider must appear in both readData and writeData with the same address; otherwise its
     * edits are shown but not saved, or saved but not shown.
     */
    SlipView slip_kqdy, slip_cmdt, slip_dysx, slip_dyxx, slip_qqqcsoc, slip_qcdy, slip_tzqcsoc;
    MaesReceiver maesReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_soc05);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.label_chargeSOC));
        slip_kqdy = (SlipView) findViewById(R.id.slip_kqdy);
        slip_cmdt = (SlipView) findViewById(R.id.slip_cmdt);
        slip_dysx = (SlipView) findViewById(R.id.slip_dysx);
        slip_dyxx = (SlipView) findViewById(R.id.slip_dyxx);
        slip_qqqcsoc = (SlipView) findViewById(R.id.slip_qqqcsoc);
        slip_qcdy = (SlipView) findViewById(R.id.slip_qcdy);
        slip_tzqcsoc = (SlipView) findViewById(R.id.slip_tzqcsoc);
        // The sliders must be bound by findViewById before this call, since readData sets their
        // values directly.
        readData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
        maesReceiver = new MaesReceiver();
        // Context-registered, so it needs the matching unregisterReceiver in onDestroy to avoid
        // leaking the activity.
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
        // The status item becomes visible when BitByteN is true for any of positions 1, 2 or 3 of
        // alarm[0]; when none are set, it is hidden.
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
        // Dismissing first means the progress dialog closes even if a later lookup throws.
        progress.dismiss();
        // Values go into the sliders unscaled, so whatever unit the store uses is what the slider
        // shows.
        slip_kqdy.setValue(MyApplication.local_2400.get(config_2400.MyData.均衡开启电压.address).intValue());
        slip_cmdt.setValue(MyApplication.local_2400.get(config_2400.MyData.满充单体电压.address).intValue());
        slip_dysx.setValue(MyApplication.local_2400.get(config_2400.MyData.充电电压上限.address).intValue());
        slip_dyxx.setValue(MyApplication.local_2400.get(config_2400.MyData.放电电压下限.address).intValue());
        slip_qqqcsoc.setValue(MyApplication.local_2400.get(config_2400.MyData.请求强充SOC.address).intValue());
        slip_qcdy.setValue(MyApplication.local_2400.get(config_2400.MyData.请求强充单体电压.address).intValue());
        slip_tzqcsoc.setValue(MyApplication.local_2400.get(config_2400.MyData.停止强充SOC.address).intValue());
    }

    @Override
    public void writeData() {
        MyApplication.local_2400.set(config_2400.MyData.均衡开启电压.address, slip_kqdy.getValue());
        MyApplication.local_2400.set(config_2400.MyData.满充单体电压.address, slip_cmdt.getValue());
        MyApplication.local_2400.set(config_2400.MyData.充电电压上限.address, slip_dysx.getValue());
        MyApplication.local_2400.set(config_2400.MyData.放电电压下限.address, slip_dyxx.getValue());
        MyApplication.local_2400.set(config_2400.MyData.请求强充SOC.address, slip_qqqcsoc.getValue());
        MyApplication.local_2400.set(config_2400.MyData.请求强充单体电压.address, slip_qcdy.getValue());
        MyApplication.local_2400.set(config_2400.MyData.停止强充SOC.address, slip_tzqcsoc.getValue());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy(), reading the sliders' last values before the receiver is
        // removed.
        writeData();
        unregisterReceiver(maesReceiver);
    }

    class MaesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String stat = intent.getStringExtra("action");
            // Read and write completions both trigger the same refresh; error calls setError and
            // leaves the sliders unchanged.
            if ("read".equals(stat) | "write".equals(stat)) {
                readData();
            }
            if ("error".equals(stat)) {
                setError();
            }
        }
    }
}
