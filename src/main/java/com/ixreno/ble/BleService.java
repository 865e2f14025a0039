/*
 * Android bound service that keeps one DeviceRepresent per address in deviceMap and allows only
 * one connection attempt at a time through the connecting flag, checked and set under the map
 * lock. The queue methods wrap each request as a GattTask and hand it to the current
 * GattTaskHandler, which is replaced when a canceled broadcast arrives, unless the service is
 * shutting down. The single gattCallback serves every device and forwards each Android GATT event,
 * with the device address, to every registered BleCallBack. It also clears waitingResponse on
 * read, write and descriptor-write replies. A Timer, created only while none exists, runs
 * AutoConnectTimerTask at a fixed delay. shouldStopAutoConnect reports true once the service is
 * shutting down or once every auto-reconnect device is connected.
 */
package com.ixreno.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.ixreno.api.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BLE 服务：连接设备，排队执行 GATT 任务（一次一个），连接超时与自动重连。
 * 应用绑定它（{@link LocalBinder#getService()}），用 {@link #addBleCallBack(BleCallBack)} 接收事件。
 */
public class BleService extends Service {
  private static final String TAG = "BleService";

  /**
   * Null on a device without Bluetooth.
   */
  BluetoothAdapter bluetoothAdapter;

  /** 设备地址 -> 设备；遍历时锁住 */
  final Map<String, DeviceRepresent> deviceMap = new HashMap<>();

  /** 有设备正在连接；同一时间只连接一个设备 */
  volatile boolean connecting;

  /**
   * Set in onCreate from whether an adapter exists, and cleared in onDestroy.
   */
  boolean initialized;

  /** 连接超时 (ms) */
  long connectTimeout = 10000;

  /** 也在定时器线程中遍历 */
  final List<BleCallBack> callbacks = new CopyOnWriteArrayList<>();

  /** 已执行的 GATT 任务在等待回复 */
  volatile boolean waitingResponse;

  /**
   * Replaced by a new GattTaskHandler in handleGattTaskCanceled, so the queue methods always read
   * the field rather than keep an older handler.
   */
  private GattTaskHandler taskHandler;

  /**
   * Null while no auto-connect timer runs. Start and stop are synchronized on the service, so at
   * most one Timer exists.
   */
  private Timer autoConnectTimer;

  /**
   * Set first in onDestroy, so a canceled task handler is not restarted during teardown.
   */
  private boolean shuttingDown;

  /**
   * One receiver takes both the system Bluetooth state broadcast and the local canceled broadcast.
   * It is registered with both managers in onCreate and removed from both in onDestroy.
   */
  private final BluetoothStateReceiver stateReceiver = new BluetoothStateReceiver(this);

  private final IBinder binder = new LocalBinder();

  public final class LocalBinder extends Binder {
    public BleService getService() {
      return BleService.this;
    }
  }

  /**
   * Every bind returns the same LocalBinder, which hands out the service object itself and so only
   * works inside this process.
   */
  @Override public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override public void onCreate() {
    super.onCreate();
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // The task handler and receivers are still set up when no adapter exists.
    initialized = bluetoothAdapter != null;
    startTaskHandler();
    registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver,
        new IntentFilter(GattTaskHandler.ACTION_CANCELED));
  }

  @Override public void onDestroy() {
    // Set before anything is released, so a canceled broadcast sent while the handler is stopped
    // does not start a new one.
    shuttingDown = true;
    unregisterReceiver(stateReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
    stopAutoConnectTimer();
    // Each device is released under the map lock, and then the map is emptied so later lookups and
    // events find nothing.
    synchronized (deviceMap) {
      for (DeviceRepresent device : deviceMap.values()) {
        device.release();
      }
      deviceMap.clear();
    }
    taskHandler.cancel();
    initialized = false;
    super.onDestroy();
  }

  private void startTaskHandler() {
    taskHandler = new GattTaskHandler(this);
    taskHandler.start();
  }

  /**
   * 连接设备；结果由 BleCallBack.onConnected 或 onConnectTimeout 告知。
   *
   * @param autoReconnect 断开或超时后自动重连
   * @return 已开始连接
   */
  public boolean connect(String address, boolean autoReconnect) {
    // The check and the set of connecting happen under the map lock, so two callers cannot both
    // see it false. A known address reuses its existing record instead of adding a duplicate.
    synchronized (deviceMap) {
      if (connecting) {
        Log.w(TAG, "connect() - another device is connecting");
        return false;
      }
      DeviceRepresent device = deviceMap.get(address);
      if (device == null) {
        device = new DeviceRepresent(this, address);
        deviceMap.put(address, device);
      }
      // Set first: the connection events may come on another thread before connect returns.
      connecting = true;
      // If the device cannot start the attempt, connecting is cleared again so that a later
      // connect is not refused.
      if (!device.connect(gattCallback, autoReconnect)) {
        connecting = false;
        return false;
      }
      return true;
    }
  }

  /** 断开设备，不再自动重连 */
  public void disconnect(String address) {
    // Unknown addresses are ignored.
    DeviceRepresent device = getDevice(address);
    if (device != null) {
      device.disconnect();
    }
  }

  /**
   * Only devices already in the map are changed; before the first connect of an address this does
   * nothing.
   */
  public void setAutoConnect(String address, boolean autoConnect) {
    DeviceRepresent device = getDevice(address);
    if (device != null) {
      device.autoReconnect = autoConnect;
    }
  }

  /** @return the GATT of a connected device, or null */
  public BluetoothGatt getBluetoothGatt(String address) {
    DeviceRepresent device = getDevice(address);
    // A known device that is not connected also gives null, so callers must check before queuing
    // work on the result.
    return device != null && device.isConnected() ? device.gatt : null;
  }

  /** 每 interval ms 读一次已连接设备的 RSSI，结果由 BleCallBack.onReadRemoteRssi 告知 */
  public void startRssiTimer(String address, int interval) {
    DeviceRepresent device = getDevice(address);
    // Silently does nothing for an unknown or unconnected device.
    if (device != null && device.isConnected()) {
      device.startRssiTimer(interval);
    }
  }

  public void addBleCallBack(BleCallBack callBack) {
    // The contains check keeps a callback from being registered twice, so it gets each event once.
    // The copy-on-write list lets events be dispatched while callbacks are added or removed.
    if (!callbacks.contains(callBack)) {
      callbacks.add(callBack);
    }
  }

  public void removeBleCallBack(BleCallBack callBack) {
    callbacks.remove(callBack);
  }

  /** 排队：打开或关闭通知 */
  public boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
      boolean enable) {
    // Only queues the task; the returned value says whether the handler accepted it, not whether
    // the device answered.
    return taskHandler.addTask(new GattTask(gatt, characteristic,
        enable ? GattTask.TaskType.enable_notification : GattTask.TaskType.disable_notification));
  }

  /** 排队：读特征值 */
  public boolean readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    return taskHandler.addTask(new GattTask(gatt, characteristic, GattTask.TaskType.read));
  }

  /** 排队：写特征值，分成至多 20 字节的包依次写出 */
  public boolean writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
    // Example: a 45-byte value becomes pieces of 20, 20 and 5 bytes, queued as three write tasks
    // in that order. The result is true only if every addTask accepted, and a refusal does not
    // stop later pieces from being queued.
    boolean result = true;
    for (byte[] piece : DataUtil.splitData(value, 20)) {
      result &= taskHandler.addTask(new GattTask(gatt, characteristic, GattTask.TaskType.write, piece));
    }
    return result;
  }

  /**
   * The delay is both the wait before the first attempt and the period between attempts.
   */
  void reconnect(long delay) {
    startAutoConnectTimer(delay);
  }

  /** 每 delay ms 重连自动重连的设备，直到它们都已连接 */
  synchronized void startAutoConnectTimer(long delay) {
    // While a timer already runs, a new delay is ignored and the existing schedule continues.
    if (autoConnectTimer == null) {
      autoConnectTimer = new Timer();
      autoConnectTimer.schedule(new AutoConnectTimerTask(this), delay, delay);
    }
  }

  synchronized void stopAutoConnectTimer() {
    if (autoConnectTimer != null) {
      // A canceled Timer cannot schedule again, so the field is cleared and the next start creates
      // a new one.
      autoConnectTimer.cancel();
      autoConnectTimer = null;
    }
  }

  /**
   * An empty map also gives true, because no device is waiting to be reconnected.
   */
  boolean shouldStopAutoConnect() {
    if (shuttingDown) return true;
    synchronized (deviceMap) {
      for (DeviceRepresent device : deviceMap.values()) {
        if (device.autoReconnect && !device.isConnected()) return false;
      }
    }
    return true;
  }

  /**
   * Counts devices flagged for auto-reconnect, connected or not.
   */
  int getAutoConnectDeviceCount() {
    int count = 0;
    synchronized (deviceMap) {
      for (DeviceRepresent device : deviceMap.values()) {
        if (device.autoReconnect) count++;
      }
    }
    return count;
  }

  /** 蓝牙关闭中：关闭所有连接；自动重连的设备在蓝牙打开后重连 */
  void onBluetoothTurningOff() {
    // The timer is stopped first so that it does not try to reconnect while the adapter goes down.
    // Only devices that were connected get onDisconnected, but every record is released and kept
    // in the map. The callbacks run after the map lock is let go.
    stopAutoConnectTimer();
    List<String> closed = new ArrayList<>();
    synchronized (deviceMap) {
      for (DeviceRepresent device : deviceMap.values()) {
        if (device.isConnected()) closed.add(device.address);
        device.release();
      }
    }
    for (String address : closed) {
      for (BleCallBack callBack : callbacks) callBack.onDisconnected(address);
    }
  }

  void handleGattTaskCanceled() {
    // Starts a new handler in place of the canceled one, unless onDestroy has begun.
    if (!shuttingDown) {
      startTaskHandler();
    }
  }

  private DeviceRepresent getDevice(String address) {
    synchronized (deviceMap) {
      return deviceMap.get(address);
    }
  }

  private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    @Override public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      // One callback object serves all devices, so the address from the gatt picks the record.
      String address = gatt.getDevice().getAddress();
      Log.d(TAG, "onConnectionStateChange() - " + address + " status=" + status + ", newState=" + newState);
      DeviceRepresent device = getDevice(address);
      // Events for addresses not in the map, such as after onDestroy emptied it, are dropped.
      if (device == null) return;
      // connect holds the device until its attempt is set up
      synchronized (device) {
        // Any state change cancels the pending connect timeout. Only connected and disconnected
        // change the record.
        device.cancelConnectTimer();
        if (newState == BluetoothProfile.STATE_CONNECTED) {
          connecting = false;
          device.setState(newState);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
          device.release();
        }
      }
      // Callbacks run after the device lock is let go. After a disconnect of an auto-reconnect
      // device, the timer first fires after 100 ms and then every 100 ms until it is stopped.
      if (newState == BluetoothProfile.STATE_CONNECTED) {
        for (BleCallBack callBack : callbacks) callBack.onConnected(address);
      } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        for (BleCallBack callBack : callbacks) callBack.onDisconnected(address);
        if (device.autoReconnect) reconnect(100);
      }
    }

    @Override public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      String address = gatt.getDevice().getAddress();
      Log.d(TAG, "onServicesDiscovered() - " + address + " status=" + status);
      // A failed discovery reaches no callback.
      if (status == BluetoothGatt.GATT_SUCCESS) {
        for (BleCallBack callBack : callbacks) callBack.onServicesDiscovered(address);
      }
    }

    @Override public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
        int status) {
      // Marks the running GATT task as answered before the clients are told.
      waitingResponse = false;
      for (BleCallBack callBack : callbacks) {
        callBack.onCharacteristicRead(gatt.getDevice().getAddress(), characteristic, status);
      }
    }

    @Override public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
        int status) {
      waitingResponse = false;
      for (BleCallBack callBack : callbacks) {
        callBack.onCharacteristicWrite(gatt.getDevice().getAddress(), characteristic, status);
      }
    }

    // Notifications do not answer a queued task, so waitingResponse is left unchanged.
    @Override public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
      for (BleCallBack callBack : callbacks) {
        callBack.onCharacteristicChanged(gatt.getDevice().getAddress(), characteristic);
      }
    }

    @Override public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      for (BleCallBack callBack : callbacks) {
        callBack.onDescriptorRead(gatt.getDevice().getAddress(), descriptor, status);
      }
    }

    @Override public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      waitingResponse = false;
      for (BleCallBack callBack : callbacks) {
        callBack.onDescriptorWrite(gatt.getDevice().getAddress(), descriptor, status);
      }
    }

    @Override public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
      for (BleCallBack callBack : callbacks) {
        callBack.onReadRemoteRssi(gatt.getDevice().getAddress(), rssi, status);
      }
    }

    @Override public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
      for (BleCallBack callBack : callbacks) {
        callBack.onMtuChanged(gatt.getDevice().getAddress(), mtu, status);
      }
    }
  };
}
