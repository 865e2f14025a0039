/*
 * Lists twenty-eight protection parameter rows as clickable TextViews, and a tap on a row opens
 * ProtectDeatilActivity with an "index" extra that identifies that row. The index does not always
 * equal the row number: rows 8 to 20 send 10 to 22, and rows 21 and 22 send 8 and 9. readData here
 * only dismisses the inherited progress object, and writeData has no body, so this class itself
 * loads and saves no values. A MaesReceiver registered for the READWRITE action reacts to read,
 * write and error broadcasts, and the options menu sets the connection icon and alarm item from
 * shared state.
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
import android.widget.TextView;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.util.CHexConver;

/**
 * 保护参数设置
 *
 */
public class ProtectActivity06 extends BaseActivity implements View.OnClickListener {

    /**
     * Each protectN is row N of the layout; the index that row sends is decided in onClick, not by
     * N.
     */
    TextView protect1, protect2, protect3, protect4, protect5, protect6, protect7,
            protect8, protect9, protect10, protect11, protect12, protect13, protect14, protect15,
            protect16, protect17, protect18, protect19, protect20, protect21, protect22, protect23,
            protect24, protect25, protect26, protect27, protect28;

    /**
     * Held so onDestroy unregisters the same instance that onCreate registered.
     */
    MaesReceiver maesReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protect06);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.label_bhcs));

        protect1 = (TextView) findViewById(R.id.protect1);
        protect2 = (TextView) findViewById(R.id.protect2);
        protect3 = (TextView) findViewById(R.id.protect3);
        protect4 = (TextView) findViewById(R.id.protect4);
        protect5 = (TextView) findViewById(R.id.protect5);
        protect6 = (TextView) findViewById(R.id.protect6);
        protect7 = (TextView) findViewById(R.id.protect7);
        protect8 = (TextView) findViewById(R.id.protect8);
        protect9 = (TextView) findViewById(R.id.protect9);
        protect10 = (TextView) findViewById(R.id.protect10);
        protect11 = (TextView) findViewById(R.id.protect11);
        protect12 = (TextView) findViewById(R.id.protect12);
        protect13 = (TextView) findViewById(R.id.protect13);
        protect14 = (TextView) findViewById(R.id.protect14);
        protect15 = (TextView) findViewById(R.id.protect15);
        protect16 = (TextView) findViewById(R.id.protect16);
        protect17 = (TextView) findViewById(R.id.protect17);
        protect18 = (TextView) findViewById(R.id.protect18);
        protect19 = (TextView) findViewById(R.id.protect19);
        protect20 = (TextView) findViewById(R.id.protect20);
        protect21 = (TextView) findViewById(R.id.protect21);
        protect22 = (TextView) findViewById(R.id.protect22);
        protect23 = (TextView) findViewById(R.id.protect23);
        protect24 = (TextView) findViewById(R.id.protect24);
        protect25 = (TextView) findViewById(R.id.protect25);
        protect26 = (TextView) findViewById(R.id.protect26);
        protect27 = (TextView) findViewById(R.id.protect27);
        protect28 = (TextView) findViewById(R.id.protect28);
        // Every row shares this activity as its listener, and onClick tells the rows apart by view
        // id.
        protect1.setOnClickListener(this);
        protect2.setOnClickListener(this);
        protect3.setOnClickListener(this);
        protect4.setOnClickListener(this);
        protect5.setOnClickListener(this);
        protect6.setOnClickListener(this);
        protect7.setOnClickListener(this);
        protect8.setOnClickListener(this);
        protect9.setOnClickListener(this);
        protect10.setOnClickListener(this);
        protect11.setOnClickListener(this);
        protect12.setOnClickListener(this);
        protect13.setOnClickListener(this);
        protect14.setOnClickListener(this);
        protect15.setOnClickListener(this);
        protect16.setOnClickListener(this);
        protect17.setOnClickListener(this);
        protect18.setOnClickListener(this);
        protect19.setOnClickListener(this);
        protect20.setOnClickListener(this);
        protect21.setOnClickListener(this);
        protect22.setOnClickListener(this);
        protect23.setOnClickListener(this);
        protect24.setOnClickListener(this);
        protect25.setOnClickListener(this);
        protect26.setOnClickListener(this);
        protect27.setOnClickListener(this);
        protect28.setOnClickListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
        maesReceiver = new MaesReceiver();
        // Registered through the activity context, not LocalBroadcastManager, so it receives
        // global READWRITE intents until onDestroy.
        registerReceiver(maesReceiver, intentFilter);

        // Drops the inherited mLocalReceiver from the local broadcast manager, leaving
        // maesReceiver to handle events on this screen.
        LocalBroadcastManager.getInstance(ProtectActivity06.this).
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

        // menuConnStat is hidden only when BitByteN is false for positions 1, 2 and 3 of alarm[0];
        // any one being true shows it.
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

        // When MaesReceiver calls this after a read or write broadcast, closing the progress
        // object is the only effect in this class.
        progress.dismiss();

    }

    /**
     * Has no body and onDestroy here does not call it, so nothing from this screen is copied into
     * shared storage.
     */
    @Override
    public void writeData() {

    }

    @Override
    public void onClick(View v) {

        // One intent is built per tap; the switch only adds the index extra before it is started.
        Intent intent = new Intent(ProtectActivity06.this,
                ProtectDeatilActivity.class);
        // Mapping example: tapping protect8 puts index 10, protect20 puts 22, protect21 puts 8 and
        // protect22 puts 9; rows 1 to 7 and 23 to 28 send their own number.
        switch (v.getId()) {
            case R.id.protect1:
                intent.putExtra("index", 1);
                break;
            case R.id.protect2:
                intent.putExtra("index", 2);
                break;
            case R.id.protect3:
                intent.putExtra("index", 3);
                break;
            case R.id.protect4:
                intent.putExtra("index", 4);
                break;
            case R.id.protect5:
                intent.putExtra("index", 5);
                break;
            case R.id.protect6:
                intent.putExtra("index", 6);
                break;
            case R.id.protect7:
                intent.putExtra("index", 7);
                break;
            // Indices 8 and 9 are skipped at this point and assigned to protect21 and protect22
            // further down.
            case R.id.protect8:
                intent.putExtra("index", 10);
                break;
            case R.id.protect9:
                intent.putExtra("index", 11);
                break;
            case R.id.protect10:
                intent.putExtra("index", 12);
                break;
            case R.id.protect11:
                intent.putExtra("index", 13);
                break;
            case R.id.protect12:
                intent.putExtra("index", 14);
                break;
            case R.id.protect13:
                intent.putExtra("index", 15);
                break;
            case R.id.protect14:
                intent.putExtra("index", 16);
                break;
            case R.id.protect15:
                intent.putExtra("index", 17);
                break;
            case R.id.protect16:
                intent.putExtra("index", 18);
                break;
            case R.id.protect17:
                intent.putExtra("index", 19);
                break;
            case R.id.protect18:
                intent.putExtra("index", 20);
                break;
            case R.id.protect19:
                intent.putExtra("index", 21);
                break;
            case R.id.protect20:
                intent.putExtra("index", 22);
                break;
            // protect21 and protect22 take the 8 and 9 left out of the run above.
            case R.id.protect21:
                intent.putExtra("index", 8);
                break;
            case R.id.protect22:
                intent.putExtra("index", 9);
                break;
            case R.id.protect23:
                intent.putExtra("index", 23);
                break;
            case R.id.protect24:
                intent.putExtra("index", 24);
                break;
            case R.id.protect25:
                intent.putExtra("index", 25);
                break;
            case R.id.protect26:
                intent.putExtra("index", 26);
                break;
            case R.id.protect27:
                intent.putExtra("index", 27);
                break;
            case R.id.protect28:
                intent.putExtra("index", 28);
                break;
        }
        // There is no default branch, so a click from a view with any other id would start the
        // detail screen with no "index" extra; onCreate attaches this listener only to the 28
        // rows.
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances registerReceiver in onCreate; unlike a save-on-close screen, no writeData call
        // comes first here.
        unregisterReceiver(maesReceiver);
    }

    class MaesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra yields null, and the literal-first equals tests then fail, so the
            // intent is ignored.
            String action = intent.getStringExtra("action");
            // Read and write broadcasts both go to readData, which here only dismisses the
            // progress object.
            if (("read").equals(action) | ("write").equals(action)) {
                readData();
            }
            // setError is inherited; actions other than read, write and error do nothing.
            if (("error").equals(action)) {
                setError();
            }
        }
    }

}
