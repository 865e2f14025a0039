/*
 * Edits one current-limit table kept as 121 words in MyApplication.local_3500 from address base.
 * Offset 0 packs the row and column counts, offsets 1 to 10 hold SOC points, 11 to 20 signed
 * temperatures and 21 to 120 the 100 limits. onCreate inflates a view per value word and calls
 * readData, which copies the stored words into the views. writeData copies them back in the same
 * layout and runs from onDestroy. A registered READWRITE broadcast reloads the views on read or
 * write replies and calls setError on error.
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
import android.widget.LinearLayout;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.DataUtile;
import com.ixreno.hbms.data.config_3500;
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.view.SlipView;
import com.ixreno.hbms.view.SlipViewCoordinate;
import com.ixreno.hbms.view.SlipViewFZ;
import com.ixreno.hbms.view.SlipViewTemperature;

/**
 * 充电限流表：编辑 MyApplication.local_3500 中从 base 起的一张表（config_3500：大小字的高字节为行数、
 * 低字节为列数，10 个行 SOC，10 个列温度，100 个限流值按行排列）。打开和收到读写广播时显示，
 * 关闭时保存。
 */
public class ChargeActivity extends BaseActivity {

    /** 表在 local_3500 中的起始地址 */
    int base = config_3500.MyData.充电表格大小.address;
    String title = "充电限流表";

    SlipView slip_rows, slip_cols;
    SlipViewCoordinate[] socs = new SlipViewCoordinate[10];
    SlipViewTemperature[] temps = new SlipViewTemperature[10];
    SlipViewFZ[] limits = new SlipViewFZ[100];
    MaesReceiver maesReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(title);
        slip_rows = (SlipView) findViewById(R.id.slip_rows);
        slip_cols = (SlipView) findViewById(R.id.slip_cols);
        // 每个值一个控件，标题用 config_3500 中的名字
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_table);
        // Views are added in storage order, so each title offset here matches the offset readData
        // and writeData use for the same view.
        for (int i = 0; i < 10; i++) {
            socs[i] = (SlipViewCoordinate) add(ll, R.layout.item_charge_soc);
            socs[i].setTitle(name(1 + i));
        }
        for (int i = 0; i < 10; i++) {
            temps[i] = (SlipViewTemperature) add(ll, R.layout.item_charge_temp);
            temps[i].setTitle(name(11 + i));
        }
        for (int i = 0; i < 100; i++) {
            limits[i] = (SlipViewFZ) add(ll, R.layout.item_charge_limit);
            limits[i].setTitle(name(21 + i));
        }
        readData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
        maesReceiver = new MaesReceiver();
        registerReceiver(maesReceiver, intentFilter);
        /**取消广播*/
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    /**
     * Inflating with attachToRoot false and adding by hand returns the row itself rather than ll,
     * with layout params taken from ll, so callers can cast it.
     */
    View add(LinearLayout ll, int layout) {
        View v = getLayoutInflater().inflate(layout, ll, false);
        ll.addView(v);
        return v;
    }

    String name(int i) {
        // Looks up by enum ordinal, so the name matches address base + i only while MyData lists
        // one constant per address, in address order from 0.
        return config_3500.MyData.values()[base + i].name();
    }

    int get(int i) {
        return MyApplication.local_3500.get(base + i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        super.setMenu(0);
        // Shows the connection-status item when bit 1, 2 or 3 of alarm[0] is set; 0x04 sets bit 2
        // and shows it, while 0x01 leaves it hidden.
        menuConnStat.setVisible(CHexConver.BitByteN(MyApplication.alarm[0], 1) || CHexConver.BitByteN(MyApplication.alarm[0], 2) ||
                CHexConver.BitByteN(MyApplication.alarm[0], 3));
        return true;
    }

    @Override
    public void readData() {
        // Dismisses the progress dialog because this also handles read and write replies from the
        // broadcast.
        progress.dismiss();
        slip_rows.setValue(get(0) >> 8);
        slip_cols.setValue(get(0) & 0xFF);
        for (int i = 0; i < 10; i++) {
            socs[i].setValue(get(1 + i));
            // 温度为有符号16位数
            temps[i].setValue(DataUtile.toUnderZero(get(11 + i)));
        }
        for (int i = 0; i < 100; i++) {
            limits[i].setValue(get(21 + i));
        }
    }

    @Override
    public void writeData() {
        // Packs the counts back into one word, e.g. 10 rows and 5 columns give 0x0A05; the column
        // count must stay within 0 to 255 to leave the row byte intact.
        MyApplication.local_3500.set(base, slip_rows.getValue() << 8 | slip_cols.getValue());
        for (int i = 0; i < 10; i++) {
            MyApplication.local_3500.set(base + 1 + i, socs[i].getValue());
            MyApplication.local_3500.set(base + 11 + i, DataUtile.toUpZero(temps[i].getValue()));
        }
        for (int i = 0; i < 100; i++) {
            MyApplication.local_3500.set(base + 21 + i, limits[i].getValue());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving after super.onDestroy still works because the views are held in fields; writeData
        // only updates local_3500.
        writeData();
        unregisterReceiver(maesReceiver);
    }

    class MaesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Comparing constant-first means a missing action extra (null) matches nothing and is
            // ignored, like any other value.
            String stat = intent.getStringExtra("action");
            if ("read".equals(stat) || "write".equals(stat)) {
                readData();
            }
            if ("error".equals(stat)) {
                setError();
            }
        }
    }
}
