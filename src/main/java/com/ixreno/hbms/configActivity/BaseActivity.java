package com.ixreno.hbms.configActivity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;

import com.ixreno.hbms.R;
import com.ixreno.hbms.data.DataUtile;
import com.ixreno.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 所有界面的基类：标题栏、进度框、选项菜单（连接、配置的读写存取、历史读取）和本地广播接收器。
 * 与控制器的连接（连接、读写、轮询，见 shared/LINK.md）填在 onMenuConn、changeAddress、
 * writeConfig、readHistory 和 LocalReceiver 中。
 */
public abstract class BaseActivity extends Activity {

    /** 本地广播：连接事件和收到的数据，只有根界面 StartActivity 保留接收器 */
    public static final String ACTION_LINK = "com.ixreno.hbms.LINK";

    public static final int MENU_CONN = Menu.FIRST, MENU_CONN_STAT = Menu.FIRST + 1,
            MENU_READ = Menu.FIRST + 2, MENU_WRITE = Menu.FIRST + 3, MENU_SAVE = Menu.FIRST + 4,
            MENU_LOAD = Menu.FIRST + 5, MENU_DEFAULT = Menu.FIRST + 6, MENU_HISTORY = Menu.FIRST + 7;

    /** 连接状态，所有界面共用 */
    public static boolean ConnState = false;
    /** 校准：AdjustSetActivity 暂存要写的数据和地址，轮询写一次 */
    public static int[] JZ;
    public static int AdjustREADAddress;

    protected ActionBar mActionBar;
    protected ProgressDialog progress;
    protected MenuItem menuConn, menuConnStat;
    protected BroadcastReceiver mLocalReceiver;
    protected Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBar = getActionBar();
        progress = new ProgressDialog(this);
        progress.setCancelable(false);
        mLocalReceiver = new LocalReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, new IntentFilter(ACTION_LINK));
    }

    public abstract void readData();

    public abstract void writeData();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        menuConn = menu.add(0, MENU_CONN, 0, "连接")
                .setIcon(ConnState ? R.drawable.menu_conn_stat_on : R.drawable.menu_conn_stat_off);
        menuConn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuConnStat = menu.add(0, MENU_CONN_STAT, 1, "报警").setVisible(false);
        menuConnStat.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * @param group 0 开始和配置界面，1 监控界面，2 校准界面，3 历史记录
     */
    public void setMenu(int group) {
        if (group == 0) {
            mMenu.add(0, MENU_READ, 2, "读取配置");
            mMenu.add(0, MENU_WRITE, 3, "写入配置");
            mMenu.add(0, MENU_SAVE, 4, "保存配置");
            mMenu.add(0, MENU_LOAD, 5, "载入配置");
            mMenu.add(0, MENU_DEFAULT, 6, "默认配置");
        } else if (group == 3) {
            mMenu.add(0, MENU_HISTORY, 2, "读取历史");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case MENU_CONN:
                onMenuConn();
                break;
            case MENU_READ:
                changeAddress();
                break;
            case MENU_WRITE:
                // 详细界面关闭时才保存，所以先存当前界面
                writeData();
                writeConfig();
                break;
            case MENU_SAVE:
                try {
                    configFile().getParentFile().mkdirs();
                    DataUtile.serialize(configFile());
                    ToastUtil.show(this, "保存成功：" + configFile());
                } catch (Exception e) {
                    ToastUtil.show(this, "保存失败：" + e.getMessage());
                }
                break;
            case MENU_LOAD:
                try (InputStream in = new FileInputStream(configFile())) {
                    DataUtile.parse(in, this);
                    readData();
                } catch (Exception e) {
                    ToastUtil.show(this, "载入失败：" + e.getMessage());
                }
                break;
            case MENU_DEFAULT:
                MyApplication.newConfig();
                readData();
                break;
            case MENU_HISTORY:
                readHistory();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** 外部存储 HBMS/HBCU100.xml */
    public static File configFile() {
        return new File(new File(Environment.getExternalStorageDirectory(), "HBMS"), "HBCU100.xml");
    }

    /** 收到 "error" 广播：关闭进度框并提示 */
    public void setError() {
        if (progress.isShowing()) {
            progress.dismiss();
        }
        ToastUtil.show(this, "通讯错误");
    }

    /** 连接图标：未连接时扫描并连接，已连接时断开（连接见 LINK.md） */
    protected void onMenuConn() {
    }

    /** 读取 moduleAddress 模块的全部配置；未连接时无事可做（连接见 LINK.md） */
    public void changeAddress() {
    }

    /** 把 local_* 与 mod_* 不同之处写入控制器（连接见 LINK.md） */
    protected void writeConfig() {
    }

    /** 读取历史记录（连接见 LINK.md） */
    protected void readHistory() {
    }

    /** 连接事件和收到的数据（连接见 LINK.md） */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    protected void onDestroy() {
        progress.dismiss();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        super.onDestroy();
    }
}
