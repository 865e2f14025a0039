/*
 * Shows cell voltages and temperatures for one battery management unit at a time, picked with
 * previous and next buttons that wrap around the unit count. All readings sit in shared
 * MyApplication arrays. readData finds the current unit's slice by adding up the cell and sensor
 * counts packed in monitor[67] to monitor[81] for the earlier units, then fills up to 32 cell
 * views and 16 temperature views. onCreate sets MyApplication.ReadBMU and registers MaesReceiver,
 * but draws no data. Data first appears when a "CellBalance" broadcast or a button press calls
 * readData, which also closes the READ progress dialog. onDestroy clears the flag and unregisters
 * the receiver.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.config_2000;
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.util.ViewUtil;
import com.ixreno.hbms.view.MyTextView;

public class BMUActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_total;
    TextView tv_current;
    Button btn1, btn2;
    LinearLayout ll1, ll2, ll_3;

    /**
     * 1-based index of the unit on screen; it also picks bits in monitor[39] and CellBalance.
     */
    int currentBmuNum = 1;
    /**
     * Placeholder only; readData replaces it with the count loaded from mod_2000.
     */
    int totalBmuNum = 13;

    int dycount = 32;
    int wdcount = 16;

    TextView tv_error;
    View Label3;
    TextView Label5;

    MyTextView m1, m2, m3, m4, m5, m6, m7, m8;
    MyTextView m9, m10, m11, m12, m13, m14, m15, m16;
    MyTextView m17, m18, m19, m20, m21, m22, m23, m24;
    MyTextView m25, m26, m27, m28, m29, m30, m31, m32;

    /**
     * Cell slots in screen order; each view's tag holds its 1-based position, which readData turns
     * into a data index.
     */
    MyTextView[] mlist = new MyTextView[dycount];

    MyTextView w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11, w12, w13, w14, w15, w16;
    MyTextView[] wlist = new MyTextView[wdcount];

    TextView tv_115, tv_6;
    ImageView img_output1;


    /**
     * Per-unit cell and sensor counts; readData fills only the first 15 entries, so the rest stay
     * 0.
     */
    int[] bmuCellNum = new int[20];
    int[] bmuTempNum = new int[20];

    /**
     * Index of the current unit's first cell in BmuCellData, equal to the sum of cell counts of
     * all earlier units.
     */
    int voltOffset;

    /**
     * Index of the current unit's first sensor in BmuTempData, summed the same way from the sensor
     * counts.
     */
    int tempOffset;

    /**
     * Index of the current unit's first connector reading in BmuConTempData, two readings per
     * earlier unit.
     */
    int conTempOffset;

    MaesReceiver maesReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmu);
        MyApplication.current = 7;
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle("BMU");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST");
        maesReceiver = new MaesReceiver();
        this.registerReceiver(maesReceiver, intentFilter);

        LocalBroadcastManager.getInstance(BMUActivity.this).unregisterReceiver(mLocalReceiver);

        // Stays true while this screen exists and is cleared in onDestroy.
        MyApplication.ReadBMU = true;

        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_current = (TextView) findViewById(R.id.tv_current);
        tv_error = (TextView) findViewById(R.id.tv_error);

        Label3 = findViewById(R.id.Label3);
        Label5 = (TextView) findViewById(R.id.Label5);

        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        tv_115 = (TextView) findViewById(R.id.tv_115);
        tv_6 = (TextView) findViewById(R.id.tv_6);

        img_output1 = (ImageView) findViewById(R.id.img_output1);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        m1 = (MyTextView) findViewById(R.id.m1);
        m2 = (MyTextView) findViewById(R.id.m2);
        m3 = (MyTextView) findViewById(R.id.m3);
        m4 = (MyTextView) findViewById(R.id.m4);
        m5 = (MyTextView) findViewById(R.id.m5);
        m6 = (MyTextView) findViewById(R.id.m6);
        m7 = (MyTextView) findViewById(R.id.m7);
        m8 = (MyTextView) findViewById(R.id.m8);
        m9 = (MyTextView) findViewById(R.id.m9);
        m10 = (MyTextView) findViewById(R.id.m10);
        m11 = (MyTextView) findViewById(R.id.m11);
        m12 = (MyTextView) findViewById(R.id.m12);
        m13 = (MyTextView) findViewById(R.id.m13);
        m14 = (MyTextView) findViewById(R.id.m14);
        m15 = (MyTextView) findViewById(R.id.m15);
        m16 = (MyTextView) findViewById(R.id.m16);
        m17 = (MyTextView) findViewById(R.id.m17);
        m18 = (MyTextView) findViewById(R.id.m18);
        m19 = (MyTextView) findViewById(R.id.m19);
        m20 = (MyTextView) findViewById(R.id.m20);
        m21 = (MyTextView) findViewById(R.id.m21);
        m22 = (MyTextView) findViewById(R.id.m22);
        m23 = (MyTextView) findViewById(R.id.m23);
        m24 = (MyTextView) findViewById(R.id.m24);
        m25 = (MyTextView) findViewById(R.id.m25);
        m26 = (MyTextView) findViewById(R.id.m26);
        m27 = (MyTextView) findViewById(R.id.m27);
        m28 = (MyTextView) findViewById(R.id.m28);
        m29 = (MyTextView) findViewById(R.id.m29);
        m30 = (MyTextView) findViewById(R.id.m30);
        m31 = (MyTextView) findViewById(R.id.m31);
        m32 = (MyTextView) findViewById(R.id.m32);

        mlist[0] = m1;
        mlist[1] = m2;
        mlist[2] = m3;
        mlist[3] = m4;
        mlist[4] = m5;
        mlist[5] = m6;
        mlist[6] = m7;
        mlist[7] = m8;
        mlist[8] = m9;
        mlist[9] = m10;
        mlist[10] = m11;
        mlist[11] = m12;
        mlist[12] = m13;
        mlist[13] = m14;
        mlist[14] = m15;
        mlist[15] = m16;
        mlist[16] = m17;
        mlist[17] = m18;
        mlist[18] = m19;
        mlist[19] = m20;
        mlist[20] = m21;
        mlist[21] = m22;
        mlist[22] = m23;
        mlist[23] = m24;
        mlist[24] = m25;
        mlist[25] = m26;
        mlist[26] = m27;
        mlist[27] = m28;
        mlist[28] = m29;
        mlist[29] = m30;
        mlist[30] = m31;
        mlist[31] = m32;

        w1 = (MyTextView) findViewById(R.id.w1);
        w2 = (MyTextView) findViewById(R.id.w2);
        w3 = (MyTextView) findViewById(R.id.w3);
        w4 = (MyTextView) findViewById(R.id.w4);
        w5 = (MyTextView) findViewById(R.id.w5);
        w6 = (MyTextView) findViewById(R.id.w6);
        w7 = (MyTextView) findViewById(R.id.w7);
        w8 = (MyTextView) findViewById(R.id.w8);
        w9 = (MyTextView) findViewById(R.id.w9);
        w10 = (MyTextView) findViewById(R.id.w10);
        w11 = (MyTextView) findViewById(R.id.w11);
        w12 = (MyTextView) findViewById(R.id.w12);
        w13 = (MyTextView) findViewById(R.id.w13);
        w14 = (MyTextView) findViewById(R.id.w14);
        w15 = (MyTextView) findViewById(R.id.w15);
        w16 = (MyTextView) findViewById(R.id.w16);
        wlist[0] = w1;
        wlist[1] = w2;
        wlist[2] = w3;
        wlist[3] = w4;
        wlist[4] = w5;
        wlist[5] = w6;
        wlist[6] = w7;
        wlist[7] = w8;
        wlist[8] = w9;
        wlist[9] = w10;
        wlist[10] = w11;
        wlist[11] = w12;
        wlist[12] = w13;
        wlist[13] = w14;
        wlist[14] = w15;
        wlist[15] = w16;


        currentBmuNum = 1;
        totalBmuNum = 13;
        tv_total.setText("" + totalBmuNum);
        tv_current.setText("" + currentBmuNum);


        tv_error.setVisibility(View.GONE);
        // Before data arrives, the first 16 cell slots and 8 temperature slots are shown; the tags
        // set here are read back in readData.
        for (int i = 0; i < mlist.length; i++) {
            if (i >= 16)
                mlist[i].setV(false);
            else
                mlist[i].setV(true);
            mlist[i].setTag(i + 1);
        }

        for (int i = 0; i < wlist.length; i++) {
            if (i >= 8)
                wlist[i].setV(false);
            else
                wlist[i].setV(true);
            wlist[i].setTag(i + 1);
        }


        // Offline: placeholders replace the counters and the panels are hidden; only readData
        // enables and shows them again.
        if (!ConnState) {
            tv_total.setText("---");
            tv_current.setText("---");
            btn1.setEnabled(false);
            btn2.setEnabled(false);
            Label3.setVisibility(View.INVISIBLE);
            Label5.setVisibility(View.INVISIBLE);
            ll1.setVisibility(View.INVISIBLE);
            ll2.setVisibility(View.INVISIBLE);
        } else {
            // Connected: the dialog stays open until the first readData closes it.
            progress.setTitle("READ");
            progress.show();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.ReadBMU = false;
        unregisterReceiver(maesReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // Previous wraps from unit 1 to totalBmuNum.
                if (currentBmuNum == 1)
                    currentBmuNum = totalBmuNum;
                else
                    currentBmuNum--;
                tv_current.setText("" + currentBmuNum);
                readData();

                break;
            case R.id.btn2:
                // Next wraps past the last unit back to 1, so with 13 units, 13 becomes 1.
                currentBmuNum++;
                if (currentBmuNum > totalBmuNum)
                    currentBmuNum = 1;
                tv_current.setText("" + currentBmuNum);
                readData();
                break;

            default:
                break;
        }
    }

    @Override
    public void readData() {
        progress.dismiss();
        btn1.setEnabled(true);
        btn2.setEnabled(true);
        Label3.setVisibility(View.VISIBLE);
        Label5.setVisibility(View.VISIBLE);
        ll1.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.VISIBLE);

        // Unit count taken from the mod_2000 configuration; both arrows wrap on this value.
        totalBmuNum = MyApplication.mod_2000.get(config_2000.MyData.BMU个数.address).intValue();
        tv_total.setText("" + totalBmuNum);
        tv_current.setText("" + currentBmuNum);

        // High byte: cell count, low byte: temperature sensor count
        for (int i = 1; i <= 15; i++) {
            // For example, a word of 0x1008 gives 16 cells and 8 sensors.
            bmuCellNum[i - 1] = MyApplication.monitor[i + 68 - 1] >> 8;
            bmuTempNum[i - 1] = MyApplication.monitor[i + 68 - 1] & 0xff;
        }

        // The error label follows bit currentBmuNum - 1 of monitor[39], so unit 3 checks bit 2.
        if (((MyApplication.monitor[39] >> (currentBmuNum - 1)) & 1) == 1)
            tv_error.setVisibility(View.VISIBLE);
        else
            tv_error.setVisibility(View.INVISIBLE);


        voltOffset = 0;
        tempOffset = 0;

        conTempOffset = 0;

        // Adds up the counts of the units before the current one, stopping at unit 15 and at
        // totalBmuNum. If unit 1 has 16 cells and 8 sensors and unit 2 has 12 and 6, then unit 3
        // gets voltOffset 28, tempOffset 14 and conTempOffset 4.
        for (int i = 1; i < 16 && i <= totalBmuNum && i < currentBmuNum; i++) {
            tempOffset += bmuTempNum[i - 1];
            voltOffset += bmuCellNum[i - 1];

            conTempOffset += 2;
        }
        // Keeps the count lookup inside the 20-entry arrays; units 16 to 20 pass this check but
        // read a count of 0, so they show no slots.
        boolean validBmu = currentBmuNum >= 1 && currentBmuNum <= bmuCellNum.length;
        int cellNum = validBmu ? bmuCellNum[currentBmuNum - 1] : 0;
        int tempNum = validBmu ? bmuTempNum[currentBmuNum - 1] : 0;

        // k follows the same global cell index as cellIndex and selects the balance bit.
        int k = voltOffset;
        String value;
        for (int i = 0; i < mlist.length; i++) {
            // Slot tag t maps to BmuCellData[t + voltOffset - 1]; slots past the unit's cell count
            // or past the end of the array are hidden.
            int cellIndex = (int) mlist[i].getTag() + voltOffset - 1;
            if ((int) mlist[i].getTag() > cellNum
                    || cellIndex < 0 || cellIndex >= MyApplication.BmuCellData.length)
                mlist[i].setV(false);
            else {
                mlist[i].setV(true);
                value = GetCellValue(MyApplication.BmuCellData[cellIndex]);
                mlist[i].setValue(i + 1 + "#", value);
                // The flag for cell k is bit k % 16 of CellBalance[k / 16], so cell 28 checks bit
                // 12 of word 1; a set bit draws orange, a clear bit draws green.
                if (k >= 0 && (k / 16) < MyApplication.CellBalance.length
                        && ((MyApplication.CellBalance[(k / 16)] >> (k % 16)) & 1) == 1)
                    mlist[i].setColor(R.color.orange);
                else
                    mlist[i].setColor(R.color.qgreen);
            }
            // k advances for hidden slots too, so it always equals voltOffset + i.
            k++;
        }

        for (int i = 0; i < wlist.length; i++) {
            // Same mapping as the cells, using tempOffset into BmuTempData.
            int tempIndex = (int) wlist[i].getTag() + tempOffset - 1;
            if ((int) wlist[i].getTag() > tempNum
                    || tempIndex < 0 || tempIndex >= MyApplication.BmuTempData.length)
                wlist[i].setV(false);
            else {
                wlist[i].setV(true);
                wlist[i].setValue(i + 1 + "#", GetTempValue(MyApplication.BmuTempData[tempIndex]));
                wlist[i].setColor(R.color.dgreen);
            }
        }
        // The connector section appears only when monitor[40] is 1.
        if (MyApplication.monitor[40] == 1) {
            ll_3.setVisibility(View.VISIBLE);
            // Each unit has two connector readings; they are shown only when the local_2000
            // setting is 1 and both indices fit inside the array.
            if (MyApplication.local_2000.get(config_2000.MyData.从机高压连接器温度检测.address).intValue() == 1
                    && conTempOffset + 1 < MyApplication.BmuConTempData.length) {
                tv_115.setText(GetTempValue(MyApplication.BmuConTempData[conTempOffset]));
                tv_6.setText(GetTempValue(MyApplication.BmuConTempData[conTempOffset + 1]));
            } else {
                tv_115.setText("---");
                tv_6.setText("---");
            }
            // The output LED reads CellBalance words from index 32 on, one bit per unit: unit 3
            // reads bit 2 of word 32, and unit 17 reads bit 0 of word 33.
            int balanceIndex = ((currentBmuNum - 1) / 16) + 32;
            if (currentBmuNum >= 1 && balanceIndex < MyApplication.CellBalance.length
                    && ((MyApplication.CellBalance[balanceIndex] >> ((currentBmuNum - 1) % 16)) & 1) == 1)
                img_output1.setImageResource(R.drawable.led_round_on);
            else
                img_output1.setImageResource(R.drawable.led_round_off);

        } else
            ll_3.setVisibility(View.GONE);


    }

    /**
     * Turns a raw cell reading into text: 0xFFFF and 0xFFFE become fixed markers, and any other
     * value goes through ViewUtil.txfloat1000 with a V suffix.
     */
    public String GetCellValue(int t) {
        String v;
        if (t == 0xFFFF)
            v = "++++V";
        else if (t == 0xFFFE)
            v = "####V";
        else
            v = ViewUtil.txfloat1000(t) + "V";
        return v;
    }

    /**
     * Turns a raw temperature into text: 0x7FFF and 0x7FFE become fixed markers, and any other
     * value goes through ViewUtil.Cint16 with a °C suffix.
     */
    public String GetTempValue(int t) {
        String v;
        if (t == 0x7FFF)
            v = "++++°C";
        else if (t == 0x7FFE)
            v = "####°C";
        else
            v = ViewUtil.Cint16(t) + "°C";
        return v;
    }

    @Override
    public void writeData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        super.setMenu(1);
        if (ConnState)
            menuConn.setIcon(R.drawable.menu_conn_stat_on);
        else
            menuConn.setIcon(R.drawable.menu_conn_stat_off);
        // The status item is visible when any of positions 1, 2 or 3 of alarm word 0 reports true.
        if (CHexConver.BitByteN(MyApplication.alarm[0], 1)
                || CHexConver.BitByteN(MyApplication.alarm[0], 2)
                || CHexConver.BitByteN(MyApplication.alarm[0], 3))
            menuConnStat.setVisible(true);
        else
            menuConnStat.setVisible(false);
        return true;
    }


    /**
     * Listens for "com.HBMS.MY_BROADCAST": the "CellBalance" action redraws the current unit and
     * "error" calls the inherited setError.
     */
    class MaesReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            String strAction = intent.getStringExtra("action");
            if ("CellBalance".equals(strAction))
                readData();
            if ("error".equals(strAction))
                setError();

        }
    }

}
