/*
 * Shows live battery-pack readings taken from the shared MyApplication.monitor array, placing each
 * register in its own TextView with a unit suffix. readData runs once in onCreate after every view
 * is looked up. It runs again each time MaesReceiver gets the global broadcast with the extra
 * "monitor", while an "error" extra calls setError. The receiver is registered in onCreate and
 * unregistered in onDestroy, and the inherited local receiver is turned off, so refreshes arrive
 * only through this broadcast. The options menu shows the connection icon and an alarm indicator
 * based on alarm[0].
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

public class MonitorMainActicity extends BaseActivity {

    /**
     * Each field is bound once in onCreate and then rewritten on every readData call.
     */
    TextView tv_bmState, tv_socState, tv_TotalV, tv_current, tv_soh, tv_loopTime;
    TextView tv_maxV, tv_minV, tv_averageV, tv_Vdiff, tv_batteryCount;
    TextView tv_num1, tv_num2, tv_num3, tv_num4;
    TextView tv_maxT, tv_minT, tv_averageT, tv_Tdiff, tv_TempCount;
    TextView tv_maxCharge, tv_maxOutCharge, tv_maxChargeV, tv_chargeCeV;
    TextView tv_Positive, tv_rePositive;

    /**
     * Created and registered in onCreate. It must outlive the activity's views only until
     * onDestroy unregisters it.
     */
    MaesReceiver maesReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_main);

        //告诉当前是在哪个activity
        MyApplication.current = 1;

        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.monitor_sssj));

        tv_bmState = (TextView) findViewById(R.id.tv_bmState);
        tv_socState = (TextView) findViewById(R.id.tv_socState);
        tv_TotalV = (TextView) findViewById(R.id.tv_TotalV);
        tv_current = (TextView) findViewById(R.id.tv_current);
        tv_soh = (TextView) findViewById(R.id.tv_soh);
        tv_loopTime = (TextView) findViewById(R.id.tv_loopTime);
        tv_maxV = (TextView) findViewById(R.id.tv_maxV);
        tv_minV = (TextView) findViewById(R.id.tv_minV);
        tv_averageV = (TextView) findViewById(R.id.tv_averageV);
        tv_Vdiff = (TextView) findViewById(R.id.tv_Vdiff);
        tv_batteryCount = (TextView) findViewById(R.id.tv_batteryCount);
        tv_num1 = (TextView) findViewById(R.id.tv_num1);
        tv_num2 = (TextView) findViewById(R.id.tv_num2);
        tv_maxT = (TextView) findViewById(R.id.tv_maxT);
        tv_minT = (TextView) findViewById(R.id.tv_minT);
        tv_averageT = (TextView) findViewById(R.id.tv_averageT);
        tv_Tdiff = (TextView) findViewById(R.id.tv_Tdiff);
        tv_TempCount = (TextView) findViewById(R.id.tv_TempCount);
        tv_num3 = (TextView) findViewById(R.id.tv_num3);
        tv_num4 = (TextView) findViewById(R.id.tv_num4);
        tv_maxCharge = (TextView) findViewById(R.id.tv_maxCharge);
        tv_maxOutCharge = (TextView) findViewById(R.id.tv_maxOutCharge);
        tv_maxChargeV = (TextView) findViewById(R.id.tv_maxChargeV);
        tv_Positive = (TextView) findViewById(R.id.tv_Positive);
        tv_rePositive = (TextView) findViewById(R.id.tv_rePositive);
        tv_chargeCeV = (TextView) findViewById(R.id.tv_chargeCeV);
        // Must follow the findViewById calls because it writes to every field. It fills the screen
        // with whatever monitor already holds, before any broadcast arrives.
        readData();

        //设置接收广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST");
        maesReceiver = new MaesReceiver();
        registerReceiver(maesReceiver, intentFilter);
        //取消BaseActivity接收广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    /**
     * Rebuilds every label from fixed indices of MyApplication.monitor. Most registers pass
     * through ViewUtil.txfloat10 or txfloat1000 before V, A or % is appended. Current,
     * monitor[51], first goes through ViewUtil.Cint16. Temperatures and counts are printed as raw
     * integers. The cell-position registers 25 to 28 are split into high byte and low byte: 0x0305
     * gives 0x0305 >> 8 = 3 and 0x0305 & 0xff = 5, so the label reads "BMU3-5".
     */
    @Override
    public void readData() {
        // Both arrays are indexed directly by raw register values, monitor[43] for bmsStr and
        // monitor[6] for chagestr. A value at or beyond an array's length throws
        // ArrayIndexOutOfBoundsException.
        String[] bmsStr = getResources().getStringArray(R.array.BMState);
        String[] chagestr = getResources().getStringArray(R.array.chargeState);
        // A zero in monitor[44] shows the state label alone. Any other value appends a time
        // formatted by ViewUtil.DisplayTime_min.
        if (MyApplication.monitor[44] == 0) {
            tv_bmState.setText(bmsStr[MyApplication.monitor[43]]);
        } else {
            // When bit 15 is set it is cleared before formatting, e.g. 0x801E is shown as the time
            // for 30.
            if (CHexConver.BitByteN(MyApplication.monitor[44], 15)) {
                tv_bmState.setText(bmsStr[MyApplication.monitor[43]] + " " + ViewUtil.DisplayTime_min(MyApplication.monitor[44] - 0x8000));
            } else {
                tv_bmState.setText(bmsStr[MyApplication.monitor[43]] + " " + ViewUtil.DisplayTime_min(MyApplication.monitor[44]));
            }
        }
        //充电状态
        tv_socState.setText(ViewUtil.txfloat10(MyApplication.monitor[1]) + "%" + " " + chagestr[MyApplication.monitor[6]]);
        //总电压
        tv_TotalV.setText(ViewUtil.txfloat10(MyApplication.monitor[0]) + "V");
        //电流
        tv_current.setText(ViewUtil.txfloat10(ViewUtil.Cint16(MyApplication.monitor[51])) + "A");
        //soh
        tv_soh.setText(ViewUtil.txfloat10(MyApplication.monitor[5]) + "%");
        //循环次数
        tv_loopTime.setText(MyApplication.monitor[14] + "");
        //单节最高电压
        tv_maxV.setText(ViewUtil.txfloat1000(MyApplication.monitor[19]) + "V");
        //单体最高电压位置（高位堆编号，低位单体编号）
        tv_num1.setText("BMU" + (MyApplication.monitor[25] >> 8) + "-" + (MyApplication.monitor[25] & 0xff));
        //单节最低电压
        tv_minV.setText(ViewUtil.txfloat1000(MyApplication.monitor[20]) + "V");
        //单体最低电压位置（高位堆编号，低位单体编号）
        tv_num2.setText("BMU" + (MyApplication.monitor[26] >> 8) + "-" + (MyApplication.monitor[26] & 0xff));
        //平均电压
        tv_averageV.setText(ViewUtil.txfloat1000(MyApplication.monitor[10]) + "V");
        //压差
        tv_Vdiff.setText(ViewUtil.txfloat1000(MyApplication.monitor[23]) + "V");

        //单节电池数
        tv_batteryCount.setText(MyApplication.monitor[8] + "");

        //单体最高温度
        tv_maxT.setText(MyApplication.monitor[21] + "°C");
        //单体最高温度位置（高位堆编号，低位片编号）
        tv_num3.setText("BMU" + (MyApplication.monitor[27] >> 8) + "-" + (MyApplication.monitor[27] & 0xff));
        //单体最低温度
        tv_minT.setText(MyApplication.monitor[22] + "°C");
        //单体最低温度位置（高位堆编号，低位片编号）
        tv_num4.setText("BMU" + (MyApplication.monitor[28] >> 8) + "-" + (MyApplication.monitor[28] & 0xff));
        //平均温度
        tv_averageT.setText(MyApplication.monitor[11] + "°C");
        //温差
        tv_Tdiff.setText(MyApplication.monitor[24] + "°C");

        //温度数
        tv_TempCount.setText(MyApplication.monitor[9] + "");

        //最高允许放电电流
        tv_maxCharge.setText(ViewUtil.txfloat10(MyApplication.monitor[16]) + "A");

        //最大允许充电电流
        tv_maxOutCharge.setText(ViewUtil.txfloat10(MyApplication.monitor[15]) + "A");

        //最大充电电压 单位V
        tv_maxChargeV.setText(ViewUtil.txfloat10(MyApplication.monitor[29]) + "V");

        //正对地绝缘电阻 nkΩ
        if (MyApplication.monitor[17] >= 50000) {
            // Positive-to-ground resistance falls into one of three ranges. At 50000 or more,
            // fixed text is shown. From 1000 to 49999, the value goes through txfloat100save1 and
            // is shown in MΩ. Below 1000, the raw value is shown in kΩ, so 800 displays as
            // "800kΩ".
            tv_Positive.setText(">= 50MΩ");
        } else if (MyApplication.monitor[17] >= 1000) {
            tv_Positive.setText(ViewUtil.txfloat100save1(MyApplication.monitor[17]) + "MΩ");
        } else {
            tv_Positive.setText(MyApplication.monitor[17] + "kΩ");
        }
        //负对地绝缘电阻 nkΩ
        if (MyApplication.monitor[18] >= 50000) {
            // Negative-to-ground resistance in monitor[18] uses the same three ranges as the
            // positive value above.
            tv_rePositive.setText(">= 50MΩ");
        } else if (MyApplication.monitor[18] >= 1000) {
            tv_rePositive.setText(ViewUtil.txfloat100save1(MyApplication.monitor[18]) + "MΩ");
        } else {
            tv_rePositive.setText(MyApplication.monitor[18] + "kΩ");
        }
        //需求充电电压
        tv_chargeCeV.setText("" + ViewUtil.txfloat10(MyApplication.monitor[37]) + "V");
    }

    /**
     * This screen sends nothing back, so the write hook is left empty.
     */
    @Override
    public void writeData() {
    }

    /**
     * Unlike MonitorBaseActivity, this does not reassign MyApplication.current on resume. Only
     * onCreate sets it here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Builds the same connection icon and alarm indicator as MonitorBaseActivity, including
        // the rule on bits 1 to 3 of alarm[0].
        super.setMenu(1);//当前是第一个activity
        if (ConnState) {
            menuConn.setIcon(R.drawable.menu_conn_stat_on);
        } else {
            menuConn.setIcon(R.drawable.menu_conn_stat_off);
        }
        if (CHexConver.BitByteN(MyApplication.alarm[0], 1) || CHexConver.BitByteN(MyApplication.alarm[0], 2) || CHexConver.BitByteN(MyApplication.alarm[0], 3))
            menuConnStat.setVisible(true);
        else
            menuConnStat.setVisible(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the receiver stops calling readData
        // after the views are gone.
        unregisterReceiver(maesReceiver);
    }

    /**
     * 接收广播
     */
    class MaesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            // This screen refreshes on the "monitor" extra, while MonitorBaseActivity reacts to
            // "read" on the same broadcast action. Other extras are ignored.
            if ("monitor".equals(action)) {
                readData();
            }
            if ("error".equals(action)) {
                setError();
            }
        }
    }
}
