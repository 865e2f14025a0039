/*
 * Base of every screen, and home of all static state for talking to one controller over a single
 * BLE UART link. Bluetooth events from BleService go through bleCallBack as local ACTION_LINK
 * broadcasts. LocalReceiver appends the received hex to MyApplication.value, and received() waits
 * for a whole Modbus reply, checks its CRC and function code, and passes the registers to the
 * pending request. Work is grouped into operations: each one queues request frames with read or
 * write and then calls then(), and next() sends one frame at a time with a timeout, runs the
 * finishing step after the last answer and then starts the next waiting operation. A timeout, a
 * bad reply, a lost link or a missing GATT calls fail(), which drops all queued work and
 * broadcasts "error".
 */
package com.ixreno.hbms.configActivity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.ixreno.api.DataUtil;
import com.ixreno.ble.BleCallBack;
import com.ixreno.ble.BleService;
import com.ixreno.ble.scan.LeScanResult;
import com.ixreno.ble.scan.LeScanner;
import com.ixreno.ble.scan.OnLeScanListener;
import com.ixreno.gatt.GattAttributes;
import com.ixreno.hbms.R;
import com.ixreno.hbms.data.DataUtile;
import com.ixreno.hbms.data.HistoryData;
import com.ixreno.hbms.data.config_2000;
import com.ixreno.hbms.data.config_2100;
import com.ixreno.hbms.data.config_2200;
import com.ixreno.hbms.data.config_2300;
import com.ixreno.hbms.data.config_2400;
import com.ixreno.hbms.data.config_2500;
import com.ixreno.hbms.data.config_3500;
import com.ixreno.hbms.util.ViewUtil;
import com.ixreno.utils.LogWriter;
import com.ixreno.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 所有界面的基类：标题栏、进度框、选项菜单（连接、配置的读写存取、历史读取）和本地广播接收器。
 * 与控制器的连接（连接、读写、轮询）：onMenuConn、changeAddress、writeConfig、
 * readHistory 和轮询排队 Modbus 请求，帧在根界面的 LocalReceiver 中拼接、校验和解析。
 */
public abstract class BaseActivity extends Activity {

    /** 本地广播：连接事件和收到的数据，只有根界面 StartActivity 保留接收器 */
    public static final String ACTION_LINK = "com.ixreno.hbms.LINK";

    /**
     * MENU_CONN and MENU_CONN_STAT are added for every screen; the others only through setMenu.
     */
    public static final int MENU_CONN = Menu.FIRST, MENU_CONN_STAT = Menu.FIRST + 1,
            MENU_READ = Menu.FIRST + 2, MENU_WRITE = Menu.FIRST + 3, MENU_SAVE = Menu.FIRST + 4,
            MENU_LOAD = Menu.FIRST + 5, MENU_DEFAULT = Menu.FIRST + 6, MENU_HISTORY = Menu.FIRST + 7;

    /** 连接状态，所有界面共用 */
    public static boolean ConnState = false;
    /** 校准：AdjustSetActivity 暂存要写的数据和地址，轮询写一次 */
    public static int[] JZ;
    /**
     * Register where the poll writes JZ once when MyApplication.current is 6.
     */
    public static int AdjustREADAddress;

    protected ActionBar mActionBar;
    protected ProgressDialog progress;
    protected MenuItem menuConn, menuConnStat;
    protected BroadcastReceiver mLocalReceiver;
    /**
     * Set in onCreateOptionsMenu; setMenu uses it, so it must be called after the menu has been
     * created.
     */
    protected Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBar = getActionBar();
        progress = new ProgressDialog(this);
        progress.setCancelable(false);
        // The binding uses the application context and the static connection, so it is not tied to
        // this screen. Once onServiceConnected has set bleService, later screens skip binding.
        if (bleService == null) {
            getApplicationContext().bindService(new Intent(this, BleService.class), connection, BIND_AUTO_CREATE);
        }
        mLocalReceiver = new LocalReceiver();
        // Every screen registers its own receiver, and removes it in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, new IntentFilter(ACTION_LINK));
    }

    public abstract void readData();

    public abstract void writeData();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        // The icon shows ConnState at the time the menu is built; rebuildMenu makes the front
        // screen build it again when the state changes.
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
        // Groups 1 and 2 add nothing beyond the connection items.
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
                    // The HBMS folder is created first; any failure, including from serialize, is
                    // shown with its message.
                    configFile().getParentFile().mkdirs();
                    DataUtile.serialize(configFile());
                    ToastUtil.show(this, "保存成功：" + configFile());
                } catch (Exception e) {
                    ToastUtil.show(this, "保存失败：" + e.getMessage());
                }
                break;
            case MENU_LOAD:
                // The stream is closed by try-with-resources. A missing file ends in the failure
                // toast, and readData refreshes the screen only after a successful parse.
                try (InputStream in = new FileInputStream(configFile())) {
                    DataUtile.parse(in, this);
                    readData();
                } catch (Exception e) {
                    ToastUtil.show(this, "载入失败：" + e.getMessage());
                }
                break;
            case MENU_DEFAULT:
                // readData then shows the new values on the screen.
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

    /** 按 radix 进制解析输入框；为空或无法解析时保留 local_2000 中该地址原来的值 */
    protected static int parse(EditText et, int radix, int address) {
        try {
            // Example: "1A" with radix 16 gives 26. An empty or invalid field falls back to the
            // value kept in local_2000 at that address, whichever block the field belongs to.
            return Integer.parseInt(et.getText().toString(), radix);
        } catch (NumberFormatException e) {
            return MyApplication.local_2000.get(address);
        }
    }

    /** 收到 "error" 广播：关闭进度框并提示 */
    public void setError() {
        // Dismissed only when showing.
        if (progress.isShowing()) {
            progress.dismiss();
        }
        ToastUtil.show(this, "通讯错误");
    }

    /** 连接图标：未连接时扫描 5 秒、列出找到的设备并连接选中的一个，已连接时断开 */
    protected void onMenuConn() {
        // Taps before the service is bound are ignored.
        if (bleService == null) {
            return;
        }
        // When connected, a tap only disconnects; ConnState changes when the "disconnected" link
        // event arrives.
        if (ConnState) {
            bleService.disconnect(deviceAddress);
            return;
        }
        // With Bluetooth off, the user is asked to enable it and has to tap again to scan.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            LeScanner.requestEnableBluetooth(this);
            return;
        }
        // Collects each device once, in the order found.
        final ArrayList<BluetoothDevice> found = new ArrayList<>();
        LeScanner.startScan(new OnLeScanListener() {
            @Override
            public void onScanStart() {
                progress.setTitle("SCAN");
                progress.show();
            }

            @Override
            public void onScanStop() {
                progress.dismiss();
                String[] names = new String[found.size()];
                for (int i = 0; i < names.length; i++) {
                    // A device without a name is listed as "null" above its address.
                    names[i] = found.get(i).getName() + "\n" + found.get(i).getAddress();
                }
                // Connects without auto-reconnect. The "connected" link event comes later, from
                // the descriptor write that enables UART notifications.
                new AlertDialog.Builder(BaseActivity.this).setTitle("选择设备")
                        .setItems(names, (dialog, which) -> bleService.connect(found.get(which).getAddress(), false))
                        .show();
            }

            @Override
            public void onScanFailed(int errorCode) {
                setError();
            }

            @Override
            public void onLeScan(LeScanResult leScanResult) {
                if (!found.contains(leScanResult.getDevice())) {
                    found.add(leScanResult.getDevice());
                }
            }
        });
    }

    /**
     * Base register of each configuration block, matched by index with SIZES, mods() and locals().
     */
    public static final int[] BLOCKS = {0x2000, 0x2100, 0x2200, 0x2300, 0x2400, 0x2500, 0x3500};
    /**
     * The address of each block's 总数 constant is used as the number of registers in that block.
     */
    public static final int[] SIZES = {config_2000.MyData.总数.address, config_2100.MyData.总数.address,
            config_2200.MyData.总数.address, config_2300.MyData.总数.address, config_2400.MyData.总数.address,
            config_2500.MyData.总数.address, config_3500.MyData.总数.address};

    /**
     * mod_* hold the values last read from or written to the controller, in BLOCKS order.
     */
    static List<ArrayList<Integer>> mods() {
        return Arrays.asList(MyApplication.mod_2000, MyApplication.mod_2100, MyApplication.mod_2200,
                MyApplication.mod_2300, MyApplication.mod_2400, MyApplication.mod_2500, MyApplication.mod_3500);
    }

    /**
     * local_* are the working copies in BLOCKS order; writeConfig sends where they differ from
     * mod_*.
     */
    static List<ArrayList<Integer>> locals() {
        return Arrays.asList(MyApplication.local_2000, MyApplication.local_2100, MyApplication.local_2200,
                MyApplication.local_2300, MyApplication.local_2400, MyApplication.local_2500, MyApplication.local_3500);
    }

    /** 读取 moduleAddress 模块的全部配置到 mod_*，再复制到 local_* */
    public void changeAddress() {
        // Does nothing while not connected.
        if (!ConnState) {
            return;
        }
        progress.setTitle("READ");
        progress.show();
        // read() only queues frames; they are sent after then(). Example: a block of 250 registers
        // becomes frames of 100, 100 and 50 whose answers land at offsets 0, 100 and 200 of mod.
        operation(() -> {
            for (int b = 0; b < BLOCKS.length; b++) {
                final ArrayList<Integer> mod = mods().get(b);
                read(BLOCKS[b], SIZES[b], (offset, words) -> {
                    for (int i = 0; i < words.length; i++) {
                        mod.set(offset + i, words[i]);
                    }
                });
            }
            // Runs only after every frame has been answered. If any request fails, fail() drops
            // this step, so local_* keep their old values.
            then(() -> {
                for (int b = 0; b < BLOCKS.length; b++) {
                    for (int i = 0; i < SIZES[b]; i++) {
                        locals().get(b).set(i, mods().get(b).get(i));
                    }
                }
                broadcast(READWRITE, "read");
                broadcast(MONITOR, "read");
            });
        });
    }

    /** 把 local_* 与 mod_* 不同之处（diff_Address/diff_Value）连续成段写入控制器 */
    protected void writeConfig() {
        if (!ConnState) {
            return;
        }
        progress.setTitle("WRITE");
        progress.show();
        // Each run of adjacent changed registers, at most MAX_REGS long, becomes one write frame.
        // Example: changes at 3, 4, 5 and 9 of block 0x2100 give a 3-register write at 0x2103 and
        // a 1-register write at 0x2109.
        operation(() -> {
            for (int b = 0; b < BLOCKS.length; b++) {
                final ArrayList<Integer> local = locals().get(b), mod = mods().get(b);
                for (int i = 0; i < SIZES[b]; i++) {
                    int j = i;
                    // A run stops at the end of the block, after MAX_REGS registers, or at the
                    // first register where local equals mod.
                    while (j < SIZES[b] && j - i < MAX_REGS && !local.get(j).equals(mod.get(j))) {
                        // diff_Address and diff_Value list every changed register while the write
                        // runs; they are cleared when it completes.
                        MyApplication.diff_Address.add(BLOCKS[b] + j);
                        MyApplication.diff_Value.add(local.get(j) & 0xFFFF);
                        j++;
                    }
                    if (j == i) {
                        continue;
                    }
                    final int from = i;
                    // The values are copied now, so edits made while frames are in flight do not
                    // change what mod is set to.
                    final List<Integer> written = new ArrayList<>(local.subList(i, j));
                    int[] values = new int[j - i];
                    for (int k = 0; k < values.length; k++) {
                        // Only the low 16 bits are sent, so -1 goes out as 0xFFFF.
                        values[k] = written.get(k) & 0xFFFF;
                    }
                    // mod is updated only when the controller answers this frame, so a failed
                    // write leaves the registers different for the next write.
                    write(BLOCKS[b] + i, values, words -> {
                        for (int k = 0; k < written.size(); k++) {
                            mod.set(from + k, written.get(k));
                        }
                    });
                    // The loop's increment resumes at j, which is the first unchanged register or,
                    // after a capped run, the next changed one.
                    i = j - 1;
                }
            }
            then(() -> {
                MyApplication.diff_Address.clear();
                MyApplication.diff_Value.clear();
                broadcast(READWRITE, "write");
            });
        });
    }

    /** 一条历史记录的寄存器数：类型、项目、年月日时分秒，再 HistoryData 的 20 个值 */
    static final int RECORD = 28;

    /** 读取历史记录：先读条数和最新序号，再分段读出记录，按存放顺序放入 HistoryList */
    protected void readHistory() {
        if (!ConnState) {
            return;
        }
        progress.setTitle("READ");
        progress.show();
        final String[] alarms = getResources().getStringArray(R.array.alarm);
        operation(() -> {
            MyApplication.HistoryList.clear();
            // Two registers from 10000: the record count, limited to 200, and the latest record
            // number.
            read(10000, 2, (o, w) -> {
                MyApplication.recordNum = Math.min(w[0], 200);
                MyApplication.recordID = w[1];
                MyApplication.totalCount = MyApplication.recordNum;
                MyApplication.returnCount = 0;
                // These frames are queued inside the first answer. received() runs the answer
                // before next(), so they are sent in this same operation before its finishing
                // step. With MAX_REGS / RECORD = 3, seven records give frames of 3, 3 and 1
                // records (84, 84 and 28 registers).
                for (int n = 0; n < MyApplication.recordNum; n += MAX_REGS / RECORD) {
                    MyApplication.lastCount = Math.min(MAX_REGS / RECORD, MyApplication.recordNum - n);
                    read(MyApplication.start + n * RECORD, MyApplication.lastCount * RECORD, (offset, words) -> {
                        // Records per answer; returnCount totals them across all frames.
                        MyApplication.lastReadCount = words.length / RECORD;
                        MyApplication.returnCount += MyApplication.lastReadCount;
                        for (int r = 0; r < words.length; r += RECORD) {
                            MyApplication.HistoryList.add(history(words, r, alarms));
                        }
                    });
                }
            });
            then(() -> broadcast(READWRITE, "read"));
        });
    }

    /** 一条记录，数值按监控界面的格式显示 */
    static HistoryData history(int[] w, int p, String[] alarms) {
        String[] v = new String[20];
        // p is the index of the record's first register in w; registers 8 to 27 of the record
        // become x[0] to x[19].
        int[] x = Arrays.copyOfRange(w, p + 8, p + RECORD);
        v[0] = ViewUtil.txfloat10(x[0]) + "V";
        v[1] = ViewUtil.txfloat10(x[1]) + "%";
        v[2] = ViewUtil.txfloat10(ViewUtil.Cint16(x[2])) + "A";
        v[3] = ViewUtil.txfloat10(x[3]) + "%";
        v[4] = x[4] + "";
        v[5] = x[5] + "";
        v[6] = ViewUtil.txfloat1000(x[6]) + "V";
        v[7] = x[7] + "°C";
        v[8] = x[8] + "";
        v[9] = resistance(x[9]);
        v[10] = resistance(x[10]);
        v[11] = ViewUtil.txfloat1000(x[11]) + "V";
        v[12] = ViewUtil.txfloat1000(x[12]) + "V";
        v[13] = x[13] + "°C";
        v[14] = x[14] + "°C";
        for (int i = 15; i < 19; i++) {
            // Each word is split into its high and low byte, e.g. 0x0304 gives "BMU3-4".
            v[i] = "BMU" + (x[i] >> 8) + "-" + (x[i] & 0xff);
        }
        v[19] = x[19] == 32767 ? "++++" : ViewUtil.Cint16(x[19]) + "°C";
        // The year register holds only the last two digits and is printed after a fixed "20".
        String time = String.format(Locale.ROOT, "20%02d-%02d-%02d %02d:%02d:%02d", w[p + 2], w[p + 3], w[p + 4],
                w[p + 5], w[p + 6], w[p + 7]);
        // w[p] is the type as a number. The item is looked up in the alarm array, and an index
        // past its end is shown as a number.
        return new HistoryData("", w[p] + "", w[p + 1] < alarms.length ? alarms[w[p + 1]] : w[p + 1] + "", time,
                v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14],
                v[15], v[16], v[17], v[18], v[19]);
    }

    /** 绝缘电阻 kΩ，与监控界面相同 */
    static String resistance(int k) {
        // Example: 50000 or more gives ">= 50MΩ", 1000 to 49999 is formatted by txfloat100save1
        // with MΩ, and 800 gives "800kΩ".
        return k >= 50000 ? ">= 50MΩ" : k >= 1000 ? ViewUtil.txfloat100save1(k) + "MΩ" : k + "kΩ";
    }

    // ---- 与控制器的连接：所有界面共用一条连接，帧只在根界面的 mLocalReceiver 处理 ----

    /** 一个 Modbus 请求；answer 收到应答中的寄存器（写请求为空数组） */
    static final class Request {
        /**
         * The complete frame with slave address and CRC, ready to write.
         */
        final byte[] frame;
        final Answer answer;

        Request(byte[] frame, Answer answer) {
            this.frame = frame;
            this.answer = answer;
        }
    }

    interface Answer {
        void on(int[] words);
    }

    /**
     * Shared by every screen; null until the service is bound and again after it disconnects.
     */
    static BleService bleService;
    /**
     * Set on each "connected" event and kept after a disconnect.
     */
    static String deviceAddress;
    static LogWriter logWriter;
    /** 前台界面，连接和报警变化时重建它的菜单 */
    static BaseActivity front;
    /**
     * The poll and the timeout run on the main thread, like LocalReceiver.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Frames of the running operation that have not been sent yet.
     */
    static final ArrayDeque<Request> requests = new ArrayDeque<>();
    /** 已发出、等待应答的请求 */
    static Request pending;
    /** 一次操作的全部请求应答后执行；null 表示没有操作在进行 */
    static Runnable done;

    static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder is ignored, so bleService stays null.
            if (service == null) {
                return;
            }
            bleService = ((BleService.LocalBinder) service).getService();
            // addBleCallBack ignores a second registration, so a repeated bind does not deliver
            // events twice.
            bleService.addBleCallBack(bleCallBack);
            // log() writes every TX and RX line through this writer.
            logWriter = new LogWriter(Environment.getExternalStorageDirectory().getAbsolutePath(), "ttc_ble_log.txt");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleService = null;
        }
    };

    /** 蓝牙事件转为本地广播，交给根界面的 mLocalReceiver */
    static final BleCallBack bleCallBack = new BleCallBack() {
        @Override
        public void onServicesDiscovered(String address) {
            BluetoothGatt gatt = bleService.getBluetoothGatt(address);
            // Notifications are enabled only on devices with the UART service; other devices never
            // send "connected".
            if (gatt != null && gatt.getService(GattAttributes.UART_Service) != null) {
                bleService.setCharacteristicNotification(gatt, uart(gatt), true);
            }
        }

        @Override
        public void onDescriptorWrite(String address, BluetoothGattDescriptor descriptor, int status) {
            // Any descriptor write completion is taken as the link being ready; the value is the
            // device address.
            link("connected", address);
        }

        @Override
        public void onDisconnected(String address) {
            link("disconnected", address);
        }

        @Override
        public void onConnectTimeout(String address) {
            // A connect timeout is reported like a disconnect.
            link("disconnected", address);
        }

        @Override
        public void onCharacteristicChanged(String address, BluetoothGattCharacteristic characteristic) {
            // The notification bytes travel as hex text, which LocalReceiver appends to
            // MyApplication.value.
            link("data", ViewUtil.bytes2HexString(characteristic.getValue(), characteristic.getValue().length));
        }

        void link(String event, String value) {
            // LocalBroadcastManager delivers on the main thread, so the queue state is handled
            // there even though these callbacks come from Bluetooth and timer threads.
            LocalBroadcastManager.getInstance(MyApplication.application)
                    .sendBroadcast(new Intent(ACTION_LINK).putExtra("event", event).putExtra("value", value));
        }
    };

    static BluetoothGattCharacteristic uart(BluetoothGatt gatt) {
        return gatt.getService(GattAttributes.UART_Service).getCharacteristic(GattAttributes.UART_Characteristic);
    }

    /** 连接事件和收到的数据 */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra("value");
            switch (intent.getStringExtra("event")) {
                case "connected":
                    deviceAddress = value;
                    ConnState = true;
                    rebuildMenu();
                    // Removing first keeps a repeated "connected" event from starting a second
                    // poll chain.
                    handler.removeCallbacks(poll);
                    handler.postDelayed(poll, POLL_MS);
                    broadcast(READWRITE, "start");
                    break;
                case "disconnected":
                    ConnState = false;
                    handler.removeCallbacks(poll);
                    rebuildMenu();
                    // A running operation is failed so that its screens see "error"; fail also
                    // drops the waiting operations.
                    if (done != null) {
                        fail();
                    }
                    break;
                case "data":
                    log("RX " + value);
                    // One reply may arrive in several notifications, so hex accumulates until
                    // received() finds a whole frame. next() and fail() reset it.
                    MyApplication.value += value;
                    received();
                    break;
            }
        }
    }

    static final String READWRITE = "com.HBMS.MY_BROADCAST.READWRITE", MONITOR = "com.HBMS.MY_BROADCAST";
    /**
     * 3 s to answer each frame, a poll every 1 s, and at most 100 registers per frame.
     */
    static final int TIMEOUT_MS = 3000, POLL_MS = 1000, MAX_REGS = 100;

    static void broadcast(String action, String what) {
        // Sent through the application context as normal broadcasts, not through
        // LocalBroadcastManager.
        MyApplication.application.sendBroadcast(new Intent(action).putExtra("action", what));
    }

    static void rebuildMenu() {
        if (front != null) {
            front.invalidateOptionsMenu();
        }
    }

    static void log(String line) {
        logWriter.append(line);
    }

    /** 读 count 个寄存器，每次最多 MAX_REGS 个；answer 收到从 start 起的偏移和数值 */
    static void read(int start, int count, Chunk answer) {
        // A count of 0 queues nothing. The offsets passed to the answer are relative to start.
        for (int off = 0; off < count; off += MAX_REGS) {
            final int o = off, n = Math.min(MAX_REGS, count - off);
            requests.add(new Request(frame(0x03, start + o, n, null), words -> answer.on(o, words)));
        }
    }

    interface Chunk {
        void on(int offset, int[] words);
    }

    static void write(int start, int[] values, Answer answer) {
        // One frame for all values; callers keep the count within MAX_REGS.
        requests.add(new Request(frame(0x10, start, values.length, values), answer));
    }

    /** [从机][功能码][起始][数量]([字节数][数据])[CRC低][CRC高] */
    static byte[] frame(int function, int start, int count, int[] values) {
        // A read frame is 8 bytes; a write frame adds a byte count and 2 bytes per value, e.g. 3
        // values give 15 bytes. Register numbers, counts and values are sent high byte first.
        int n = values == null ? 8 : 9 + 2 * count;
        byte[] f = new byte[n];
        f[0] = (byte) MyApplication.moduleAddress;
        f[1] = (byte) function;
        f[2] = (byte) (start >> 8);
        f[3] = (byte) start;
        f[4] = (byte) (count >> 8);
        f[5] = (byte) count;
        if (values != null) {
            f[6] = (byte) (2 * count);
            for (int i = 0; i < count; i++) {
                f[7 + 2 * i] = (byte) (values[i] >> 8);
                f[8 + 2 * i] = (byte) values[i];
            }
        }
        // The CRC covers every byte before it and is stored low byte first.
        int crc = crc(f, n - 2);
        f[n - 2] = (byte) crc;
        f[n - 1] = (byte) (crc >> 8);
        return f;
    }

    /** CRC-16/MODBUS */
    static int crc(byte[] b, int len) {
        // Works on the low bit first; received() checks a reply by comparing this value with its
        // last two bytes read low byte first.
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? crc >> 1 ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    /** 等待开始的操作，一次一个 */
    static final ArrayDeque<Runnable> operations = new ArrayDeque<>();

    /** 排队一个操作：start 放入它的请求后调用 then */
    static void operation(Runnable start) {
        // Starts at once only when no operation is running; otherwise next() starts it after the
        // current operation's finishing step. start must end with then(), which sets done.
        operations.add(start);
        if (done == null) {
            Runnable next = operations.poll();
            next.run();
        }
    }

    /** 请求依次发出，全部应答后执行 then，再开始下一个操作 */
    static void then(Runnable last) {
        // With no frames queued, next() runs last at once. For example, writeConfig with no
        // differences still clears the lists and broadcasts "write".
        done = last;
        next();
    }

    static void next() {
        // The previous frame's timeout is canceled first, so a reply that arrived in time does not
        // also fail the operation.
        handler.removeCallbacks(timeout);
        pending = requests.poll();
        // Clears the hex buffer, so leftovers from the previous reply do not prefix the next one.
        MyApplication.value = "";
        if (pending == null) {
            // done is cleared before the step runs, so the step may start a new operation itself.
            // The check that follows then avoids starting a second one.
            Runnable then = done;
            done = null;
            then.run();
            if (done == null && !operations.isEmpty()) {
                operations.poll().run();
            }
            return;
        }
        BluetoothGatt gatt = bleService.getBluetoothGatt(deviceAddress);
        // A lost link while frames wait fails the whole operation.
        if (gatt == null) {
            fail();
            return;
        }
        log("TX " + ViewUtil.bytes2HexString(pending.frame, pending.frame.length));
        bleService.writeCharacteristic(gatt, uart(gatt), pending.frame);
        // Each frame gets its own 3000 ms; a frame with no complete reply by then fails the
        // operation.
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    static final Runnable timeout = BaseActivity::fail;

    /** 连接时定时轮询，内容由 MyApplication.current 决定：1 报警和监控，7 BMU，6 写一次校准 */
    static final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Posted again first, so polling goes on every second even on ticks that do nothing.
            handler.postDelayed(this, POLL_MS);
            // Skipped while an operation runs or while current is 0.
            if (done != null || MyApplication.current == 0) {
                return;
            }
            // current 6 writes JZ once and then falls back to current 1. The write's answer is
            // ignored.
            if (MyApplication.current == 6) {
                MyApplication.current = 1;
                operation(() -> {
                    write(AdjustREADAddress, JZ, words -> { });
                    then(() -> { });
                });
            } else if (MyApplication.current == 7) {
                operation(() -> {
                    // In monitor[68] to monitor[82], the high bytes add up into cells, the low
                    // bytes into temps, and each nonzero word counts one BMU. Example: 0x0C04 adds
                    // 12 and 4. The into() frames are queued within this same operation.
                    read(61, MyApplication.monitor.length, (o, words) -> {
                        System.arraycopy(words, 0, MyApplication.monitor, o, words.length);
                        int cells = 0, temps = 0, bmus = 0;
                        for (int i = 68; i <= 82; i++) {
                            cells += MyApplication.monitor[i] >> 8;
                            temps += MyApplication.monitor[i] & 0xff;
                            bmus += MyApplication.monitor[i] != 0 ? 1 : 0;
                        }
                        into(0x1600, MyApplication.CellBalance, MyApplication.CellBalance.length);
                        into(0x1000, MyApplication.BmuCellData, cells);
                        into(0x1200, MyApplication.BmuTempData, temps);
                        // Two registers for each counted BMU.
                        into(0x1400, MyApplication.BmuConTempData, 2 * bmus);
                    });
                    then(() -> broadcast(MONITOR, "CellBalance"));
                });
            } else {
                operation(() -> {
                    // Alarms are read first; their answer also rebuilds the menu so the alarm item
                    // follows them.
                    read(46, MyApplication.alarm.length, (o, words) -> {
                        System.arraycopy(words, 0, MyApplication.alarm, o, words.length);
                        broadcast(MONITOR, "alarm");
                        rebuildMenu();
                    });
                    read(61, MyApplication.monitor.length, (o, words) -> {
                        System.arraycopy(words, 0, MyApplication.monitor, o, words.length);
                        broadcast(MONITOR, "monitor");
                    });
                    then(() -> { });
                });
            }
        }
    };

    /** 读 count 个寄存器（最多到数组末尾）放入 array */
    static void into(int start, int[] array, int count) {
        // Example: a count of 40 with a 32-element array reads only 32 registers.
        read(start, Math.min(count, array.length), (o, words) -> System.arraycopy(words, 0, array, o, words.length));
    }

    /** 操作以 "error" 结束 */
    static void fail() {
        // Clears all queued and pending work, and broadcasts "error" on both actions, so
        // configuration screens and monitor screens both hear it.
        handler.removeCallbacks(timeout);
        requests.clear();
        operations.clear();
        pending = null;
        done = null;
        MyApplication.value = "";
        broadcast(READWRITE, "error");
        broadcast(MONITOR, "error");
    }

    /** MyApplication.value 中是否已有完整的一帧：有则校验并交给 pending */
    static void received() {
        // Data that arrives with no request pending is discarded.
        if (pending == null) {
            MyApplication.value = "";
            return;
        }
        byte[] b = DataUtil.hexToByteArray(MyApplication.value);
        // At least 3 bytes are needed to know the function code and, for reads, the byte count.
        if (b.length < 3) {
            return;
        }
        int function = b[1] & 0xFF;
        // An exception reply (high bit set) is 5 bytes, and a read reply is 5 plus its byte count,
        // e.g. 100 registers give 205. Any other reply, such as a write echo, is 8. Bytes beyond n
        // are ignored.
        int n = (function & 0x80) != 0 ? 5 : function == 0x03 ? 5 + (b[2] & 0xFF) : 8;
        if (b.length < n) {
            return;
        }
        // A bad CRC, or a function code that differs from the request's, including an exception
        // reply, fails the whole operation.
        if (crc(b, n - 2) != ((b[n - 2] & 0xFF) | (b[n - 1] & 0xFF) << 8) || function != (pending.frame[1] & 0xFF)) {
            fail();
            return;
        }
        // Write replies give an empty array.
        int[] words = new int[function == 0x03 ? (b[2] & 0xFF) / 2 : 0];
        for (int i = 0; i < words.length; i++) {
            words[i] = (b[3 + 2 * i] & 0xFF) << 8 | (b[4 + 2 * i] & 0xFF);
        }
        // The answer runs before next(), so frames it queues are sent in this operation.
        pending.answer.on(words);
        next();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The last resumed screen gets menu rebuilds on connection and alarm changes.
        front = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if this screen is still the front one, since a newer screen may already
        // have resumed.
        if (front == this) {
            front = null;
        }
        progress.dismiss();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        super.onDestroy();
    }
}
