/*
 * Shows a parameter-settings menu of nine clickable labels, each opening its own detail screen,
 * and keeps the action bar's connection and alarm indicators current. While the screen exists it
 * listens for two global broadcast actions through MaesReceiver, which is registered in onCreate
 * and unregistered in onDestroy. On a read, write or monitor result it closes the progress dialog,
 * and on an error it calls the base class's setError. The base class's local receiver is detached
 * from LocalBroadcastManager here, and result handling goes through MaesReceiver.
 */
package com.ixreno.hbms.configActivity;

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
import com.ixreno.hbms.configActivity.detail.BatteryActivity02;
import com.ixreno.hbms.configActivity.detail.ChargeActivity;
import com.ixreno.hbms.configActivity.detail.ChargeSOCActivity05;
import com.ixreno.hbms.configActivity.detail.DischargeActivity;
import com.ixreno.hbms.configActivity.detail.InputActivity03;
import com.ixreno.hbms.configActivity.detail.ModuleActivity01;
import com.ixreno.hbms.configActivity.detail.NetActivity01;
import com.ixreno.hbms.configActivity.detail.OutputActivity04;
import com.ixreno.hbms.configActivity.detail.ProtectActivity06;
import com.ixreno.hbms.util.CHexConver;

public class ConfigActivity extends BaseActivity implements View.OnClickListener{

    public final String TAG = ConfigActivity.class.getSimpleName();

    /**
     * Created and registered in onCreate; onDestroy unregisters this same instance, so it must not
     * be replaced in between.
     */
    MaesReceiver maesReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.label_cssz));
        protect1 = ((TextView)findViewById(R.id.protect1));
        protect2 = ((TextView)findViewById(R.id.protect2));
        protect3 = ((TextView)findViewById(R.id.protect3));
        protect4 = ((TextView)findViewById(R.id.protect4));
        protect5 = ((TextView)findViewById(R.id.protect5));
        protect6 = ((TextView)findViewById(R.id.protect6));
        protect7 = ((TextView)findViewById(R.id.protect7));
        protect8 = ((TextView)findViewById(R.id.protect8));
        protect9 = ((TextView)findViewById(R.id.protect9));

        protect1.setOnClickListener(this);
        protect2.setOnClickListener(this);
        protect3.setOnClickListener(this);
        protect4.setOnClickListener(this);
        protect5.setOnClickListener(this);
        protect6.setOnClickListener(this);
        protect7.setOnClickListener(this);
        protect8.setOnClickListener(this);
        protect9.setOnClickListener(this);

        // Detaches the receiver held by the base class from LocalBroadcastManager before this
        // screen registers its own receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST");
        intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
        maesReceiver = new MaesReceiver();
        // Registered on the context rather than with LocalBroadcastManager, so it receives these
        // actions when they are sent with sendBroadcast; this registration needs the matching
        // unregisterReceiver in onDestroy.
        registerReceiver(maesReceiver, intentFilter);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    @Override
    public void readData() {
        // Dismisses only when the dialog is showing, so a result that arrives with no dialog open
        // does nothing here.
        if(progress.isShowing()){progress.dismiss();}
    }
    @Override
    public void writeData() {

    }

    TextView protect1;
    TextView protect2;
    TextView protect3;
    TextView protect4;
    TextView protect5;
    TextView protect6;
    TextView protect7;
    TextView protect8;
    TextView protect9;

    @Override
    public void onClick(View v) {
        // Each of the nine label ids picks one detail screen, e.g. protect5 opens
        // ChargeSOCActivity05; any other id leaves i null.
        Intent i = null;
        switch (v.getId()) {
            case R.id.protect1:
                i = new Intent(ConfigActivity.this,ModuleActivity01.class);
                break;
            case R.id.protect2:
                i = new Intent(ConfigActivity.this,BatteryActivity02.class);
                break;
            case R.id.protect3:
                i = new Intent(ConfigActivity.this,InputActivity03.class);
                break;
            case R.id.protect4:
                i = new Intent(ConfigActivity.this,OutputActivity04.class);
                break;
            case R.id.protect5:
                i = new Intent(ConfigActivity.this, ChargeSOCActivity05.class);
                break;
            case R.id.protect6:
                i = new Intent(ConfigActivity.this, ProtectActivity06.class);
                break;
            case R.id.protect7:
                i = new Intent(ConfigActivity.this, ChargeActivity.class);
                break;
            case R.id.protect8:
                i = new Intent(ConfigActivity.this, DischargeActivity.class);
                break;
            case R.id.protect9:
                i = new Intent(ConfigActivity.this, NetActivity01.class);
                break;
            default:
                break;
        }
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        super.setMenu(0);
        // ConnState picks the connected or disconnected icon each time the menu is built.
        if(ConnState){
            menuConn.setIcon(R.drawable.menu_conn_stat_on);
        }else{
            menuConn.setIcon(R.drawable.menu_conn_stat_off);
        }
        // The alarm indicator is shown when BitByteN returns true for position 1, 2 or 3 of
        // MyApplication.alarm[0], and hidden otherwise.
        if(CHexConver.BitByteN(MyApplication.alarm[0],1)==true||CHexConver.BitByteN(MyApplication.alarm[0],2)==true||CHexConver.BitByteN(MyApplication.alarm[0],3)==true){
            menuConnStat.setVisible(true);
        }else{
            menuConnStat.setVisible(false);
        }

        return true;
    }

    class MaesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action extra selects the handling: monitor, read and write close the progress
            // dialog, and error calls setError. Any other value, or a missing extra, matches no
            // test and does nothing.
            String s = intent.getStringExtra("action");
            if("monitor".equals(s)){readData(); }
            if("error".equals(s)){setError();}
            if("read".equals(s)|"write".equals(s)){readData();}
            if("error".equals(s)){setError();}
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; leaving it out leaks the receiver along with
        // this activity.
        unregisterReceiver(maesReceiver);
    }

}
