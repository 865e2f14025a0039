/*
 * Serves as the home screen: a five-item grid opens the configuration, monitoring, history and
 * adjustment screens or an about dialog. A spinner picks the module address, stores it one-based
 * in MyApplication.moduleAddress and calls the base class's changeAddress. A receiver for the
 * read/write broadcast closes the progress dialog on every message, then reports errors or calls
 * changeAddress again on a start message. Pressing back twice within two seconds closes the app.
 */
package com.ixreno.hbms.configActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.adjust.AdjustActivity;
import com.ixreno.hbms.configActivity.monitor.HistoryActivity;
import com.ixreno.hbms.configActivity.monitor.MonitorBaseActivity;
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.util.ViewUtil;
import com.ixreno.utils.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class StartActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    GridView gview;
    Spinner sp;
    MaesReceiver maesReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        MyApplication.current = 0;
        gview = (GridView) findViewById(R.id.gview);
        mActionBar.setTitle("HBCU100");
        // The order of these five entries fixes the grid positions 0 to 4 that onItemClick
        // switches on, so reordering them changes which screen each tile opens.
        ArrayList<HashMap<String, Object>> listDate = new ArrayList<HashMap<String, Object>>();
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("img", R.drawable.grid_item_mksz);
            map.put("text", getString(R.string.label_mkpz));
            listDate.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("img", R.drawable.grid_item_mkjk);
            map.put("text", getString(R.string.label_mkjk));
            listDate.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("img", R.drawable.grid_item_lssj);
            map.put("text", getString(R.string.label_lssj));
            listDate.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("img", R.drawable.grid_item_sjjz);
            map.put("text", getString(R.string.label_sjjz));
            listDate.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("img", R.drawable.grid_item_rjsz);
            map.put("text", getString(R.string.label_rjsz));
            listDate.add(map);
        }
        // Binds each map's img value to R.id.image and its text value to R.id.textView in every
        // grid cell.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this
                , listDate
                , R.layout.fragement_grid_item
                , new String[]{"img", "text"}
                , new int[]{R.id.image, R.id.textView});
        gview.setAdapter(simpleAdapter);
        gview.setOnItemClickListener(this);
        sp = (Spinner) findViewById(R.id.sp);
        sp.setOnItemSelectedListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
        maesReceiver = new MaesReceiver();
        registerReceiver(maesReceiver, intentFilter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner positions are zero-based and module addresses one-based, so position 0 gives
        // address 1 and position 2 gives address 3. A Spinner also reports its initial selection
        // once after layout, so address 1 is applied when the screen first appears.
        MyApplication.moduleAddress = position + 1;
        changeAddress();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void readData() {
        // Called by MaesReceiver for every message it receives, whatever its action.
        progress.dismiss();
    }

    @Override
    public void writeData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset again on every return to this screen, not only at creation.
        MyApplication.current = 0;
        // Keeps the display on while this screen is in use; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position){
            case 0:
                Intent intent = new Intent(StartActivity.this, ConfigActivity.class);
                startActivity(intent);
                break;
            case 1:
                Intent intent2 = new Intent(StartActivity.this, MonitorBaseActivity.class);
                startActivity(intent2);
                break;
            case 2:
                Intent intent3 = new Intent(StartActivity.this, HistoryActivity.class);
                startActivity(intent3);
                break;
            case 3:
                Intent intentAdjust = new Intent(StartActivity.this, AdjustActivity.class);
                startActivity(intentAdjust);
                break;

            case 4:
                // Managed dialog id -1, built by onCreateDialog; Activity keeps the created dialog
                // per id, so it is built on the first show and reused after that.
                showDialog(-1);
                break;
            default:
                break;
        }


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        super.setMenu(0);
        if(ConnState){
            menuConn.setIcon(R.drawable.menu_conn_stat_on);
        }else{
            menuConn.setIcon(R.drawable.menu_conn_stat_off);
        }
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
            String s = intent.getStringExtra("action");
            // Runs before the action check, so the progress dialog closes for every message,
            // including errors and unknown actions.
            readData();
            if("error".equals(s)){
                setError();
            } else if ("start".equals(s)) {
                changeAddress();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rep;
        // Only the first key-down of a back press goes to exit, and returning true consumes it so
        // the default handling does not finish the activity. Auto-repeat events from a held key,
        // and all other keys, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 按两次，退出程序
            exit();
            rep = true;
        } else {
            rep = super.onKeyDown(keyCode, event);
        }
        return rep;
    }
    public long mExitTime;
    public void exit() {
        // The first press finds more than 2000 ms since mExitTime (initially 0), shows a hint and
        // records the time. A second press within 2000 ms, e.g. 1500 ms later, closes the app; a
        // gap of exactly 2000 ms also closes it because the test is strictly greater.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.show(this, "在摁一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            ViewUtil.closeApp(this);
        }
    }

    Dialog versionDialog = null;
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog mDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case -1: {
                builder.setTitle(this.getResources().getString(R.string.label_rjsz));
                String label = null;
                // If the package lookup fails, label stays null and MessageFormat writes null in
                // its place in the about text.
                try {
                    PackageManager pm = getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                    label = pi.versionName;//获取APP版本号
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                builder.setMessage(MessageFormat.format(this.getResources().getString(R.string.dialog_about), label));
                builder.setCancelable(true);
                builder.setNegativeButton("OK", null);
                versionDialog = builder.create();
                mDialog = versionDialog;
            }
            break;
        }

        // Any id other than -1 falls through to the superclass with a null bundle.
        if (mDialog == null) {
            mDialog = super.onCreateDialog(id, null);
        }
        return mDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the keep-screen-on flag added in onResume and unregisters the receiver registered
        // in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        unregisterReceiver(maesReceiver);
    }
}
