/*
 * Shows the device's input and output ports, with names from configuration tables and on/off
 * states from alarm status bits. onCreate binds the views, fills them once through readData from
 * whatever MyApplication already holds, and registers MaesReceiver for the general broadcast. Each
 * later broadcast whose action extra is alarm repeats readData; an error action calls setError.
 * Every value is read from shared MyApplication fields on each refresh, so nothing is kept here
 * between refreshes.
 */
package com.ixreno.hbms.configActivity.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.config_2200;
import com.ixreno.hbms.data.config_2300;
import com.ixreno.hbms.util.CHexConver;

/**
 * @File InAndOutActivity
 * <p>Description 输入输出量
 */
public class InAndOutActivity extends BaseActivity {
    MaesReceiver maesReceiver;

    /**
     * There are two input names but three input images, so the third input shows a state from
     * position 2 of alarm[13] with no name label.
     */
    ImageView img_input1,img_input2,img_input3;
    TextView tv_inName1,tv_inName2;

    /**
     * Output views are paired by number with positions 0 to 6 of alarm[14] and with the seven
     * output settings in mod_2300.
     */
    ImageView img_output1,img_output2,img_output3,img_output4,img_output5,img_output6,img_output7;
    TextView tv_outName1,tv_outName2,tv_outName3,tv_outName4,tv_outName5,tv_outName6,tv_outName7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_and_out);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.monitor_inAndout));

        tv_inName1 = (TextView) findViewById(R.id.tv_inName1);
        tv_inName2 = (TextView) findViewById(R.id.tv_inName2);
        tv_outName1 = (TextView) findViewById(R.id.tv_outName1);
        tv_outName2 = (TextView) findViewById(R.id.tv_outName2);
        tv_outName3 = (TextView) findViewById(R.id.tv_outName3);
        tv_outName4 = (TextView) findViewById(R.id.tv_outName4);
        tv_outName5 = (TextView) findViewById(R.id.tv_outName5);
        tv_outName6 = (TextView) findViewById(R.id.tv_outName6);
        tv_outName7 = (TextView) findViewById(R.id.tv_outName7);

        img_input1 = (ImageView) findViewById(R.id.img_input1);
        img_input2 = (ImageView) findViewById(R.id.img_input2);
        img_input3 = (ImageView) findViewById(R.id.img_input3);

        img_output1 = (ImageView) findViewById(R.id.img_output1);
        img_output2 = (ImageView) findViewById(R.id.img_output2);
        img_output3 = (ImageView) findViewById(R.id.img_output3);
        img_output4 = (ImageView) findViewById(R.id.img_output4);
        img_output5 = (ImageView) findViewById(R.id.img_output5);
        img_output6 = (ImageView) findViewById(R.id.img_output6);
        img_output7 = (ImageView) findViewById(R.id.img_output7);

        // This runs before the receiver exists, so the first display uses the values already in
        // MyApplication rather than waiting for a broadcast.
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
        String[] inStr = getResources().getStringArray(R.array.input);
        String[] outStr = getResources().getStringArray(R.array.output);
        // Each configured type value is used directly as an index into the input string array. It
        // must lie between 0 and the array length minus one, or ArrayIndexOutOfBoundsException is
        // thrown. For example, a stored value of 2 shows the third entry of R.array.input.
        tv_inName1.setText(inStr[MyApplication.mod_2200.get(config_2200.MyData.输入口1有效类型.address)]);
        tv_inName2.setText(inStr[MyApplication.mod_2200.get(config_2200.MyData.输入口2有效类型.address)]);
        // Input switch images follow BitByteN on alarm[13] at positions 0, 1 and 2, one per image.
        if(CHexConver.BitByteN(MyApplication.alarm[13],0)){img_input1.setImageResource(R.drawable.switch_on);}else {img_input1.setImageResource(R.drawable.switch_off);}
        if(CHexConver.BitByteN(MyApplication.alarm[13],1)){img_input2.setImageResource(R.drawable.switch_on);}else {img_input2.setImageResource(R.drawable.switch_off);}
        if(CHexConver.BitByteN(MyApplication.alarm[13],2)){img_input3.setImageResource(R.drawable.switch_on);}else {img_input3.setImageResource(R.drawable.switch_off);}
        // Output names index R.array.output the same way with the mod_2300 settings, so the same
        // bounds rule applies.
        tv_outName1.setText(outStr[MyApplication.mod_2300.get(config_2300.MyData.输出口1设置内容.address)]);
        tv_outName2.setText(outStr[MyApplication.mod_2300.get(config_2300.MyData.输出口2设置内容.address)]);
        tv_outName3.setText(outStr[MyApplication.mod_2300.get(config_2300.MyData.输出口3设置内容.address)]);
        tv_outName4.setText(outStr[MyApplication.mod_2300.get(config_2300.MyData.输出口4设置内容.address)]);
        tv_outName5.setText(outStr[MyApplication.mod_2300.get(config_2300.MyData.输出口5设置内容.address)]);
        tv_outName6.setText(outStr[MyApplication.mod_2300.get(config_2300.MyData.输出口6设置内容.address)]);
        tv_outName7.setText(outStr[MyApplication.mod_2300.get(config_2300.MyData.输出口7设置内容.address)]);

        // LED images follow positions 0 to 6 of alarm[14], one per output in order.
        if(CHexConver.BitByteN(MyApplication.alarm[14],0)){img_output1.setImageResource(R.drawable.led_round_on);}else {img_output1.setImageResource(R.drawable.led_round_off);}
        if(CHexConver.BitByteN(MyApplication.alarm[14],1)){img_output2.setImageResource(R.drawable.led_round_on);}else {img_output2.setImageResource(R.drawable.led_round_off);}
        if(CHexConver.BitByteN(MyApplication.alarm[14],2)){img_output3.setImageResource(R.drawable.led_round_on);}else {img_output3.setImageResource(R.drawable.led_round_off);}
        if(CHexConver.BitByteN(MyApplication.alarm[14],3)){img_output4.setImageResource(R.drawable.led_round_on);}else {img_output4.setImageResource(R.drawable.led_round_off);}
        if(CHexConver.BitByteN(MyApplication.alarm[14],4)){img_output5.setImageResource(R.drawable.led_round_on);}else {img_output5.setImageResource(R.drawable.led_round_off);}
        if(CHexConver.BitByteN(MyApplication.alarm[14],5)){img_output6.setImageResource(R.drawable.led_round_on);}else {img_output6.setImageResource(R.drawable.led_round_off);}
        if(CHexConver.BitByteN(MyApplication.alarm[14],6)){img_output7.setImageResource(R.drawable.led_round_on);}else {img_output7.setImageResource(R.drawable.led_round_off);}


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
        // The status item shows when any of positions 1 to 3 of alarm[0] is set, the same rule the
        // other monitor screens here use.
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
        // This removes the context receiver registered in onCreate.
        unregisterReceiver(maesReceiver);
    }

    class MaesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("action");
            // Only the alarm action refreshes this screen. Names and states are redrawn together
            // from the current shared values.
            if ("alarm".equals(type)) {
                readData();
            }
            if ("error".equals(type)) {
                setError();
            }


        }
    }
}
