/*
 * Tracks one remote device by address: its connection state, GATT handle and two timers. connect
 * opens a GATT link with the transport-selecting API that the running SDK level allows, then
 * starts a connect timeout. setState schedules service discovery 600 ms after a connection and
 * removes it on disconnect. closeGatt, disconnect and release tear the link down, and release also
 * stops both timers. Equality is by address.
 */
package com.ixreno.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Timer;

final class DeviceRepresent {
  private static final String TAG = "DeviceRepresent";

  /**
   * Holds a BluetoothProfile state constant; connect proceeds only from STATE_DISCONNECTED.
   */
  int state = BluetoothProfile.STATE_DISCONNECTED;

  boolean autoReconnect = false;

  final String address;

  BluetoothGatt gatt;

  BleService service;

  private Timer connectTimer;

  private Timer rssiTimer;

  private Handler handler;

  private final Runnable discoverTask = new DiscoverServicesTask(this);

  DeviceRepresent(BleService service, String address) {
    this.service = service;
    this.address = address;
    // Bound to the main looper, so discoverTask always runs on the main thread, whatever thread
    // calls setState.
    handler = new Handler(Looper.getMainLooper());
  }

  final boolean isServiceReady() {
    return service != null && service.initialized;
  }

  final void setState(int state) {
    this.state = state;
    if (state == BluetoothProfile.STATE_CONNECTED) {
      // Discovery starts 600 ms after the link comes up; reaching STATE_DISCONNECTED before then
      // removes the pending run below.
      handler.postDelayed(discoverTask, 600);
    }

    if (state == BluetoothProfile.STATE_DISCONNECTED) {
      handler.removeCallbacks(discoverTask);
    }
  }

  final boolean isConnected() {
    return this.state == BluetoothProfile.STATE_CONNECTED;
  }

  /**
   * Synchronized so two threads cannot both pass the state checks and open two links. Returns true
   * only when a GATT object was obtained; state is then set to STATE_CONNECTING and the timeout
   * timer is started.
   */
  synchronized final boolean connect(BluetoothGattCallback callback, boolean autoReconnect) {
    if (!isServiceReady()) return false;
    this.autoReconnect = autoReconnect;
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (!adapter.isEnabled()) {
      Log.w(TAG, "connect() - Bluetooth not turn on.");
      return false;
    }

    if (state == BluetoothProfile.STATE_CONNECTED) {
      Log.w(TAG, "connect() - " + address + " has connected");
      return false;
    }

    if (state == BluetoothProfile.STATE_CONNECTING) {
      Log.w(TAG, "connect() - " + address + " is connecting");
      return false;
    }

    if (state == BluetoothProfile.STATE_DISCONNECTED) {
      if (!BluetoothAdapter.checkBluetoothAddress(address)) {
        Log.w(TAG, "connect() - Invalid device address: " + address);
        return false;
      }

      BluetoothDevice device = adapter.getRemoteDevice(address);
      // Below Lollipop connectGatt has no transport argument. From Lollipop up to M the
      // four-argument overload is reached through reflection. From M on it is called directly. The
      // last two both request the LE transport.
      if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        gatt = device.connectGatt(service, false, callback);
        Log.d(TAG, "Connect with level 18 API");
      } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        try {
          Method m = device.getClass().getDeclaredMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
          gatt = (BluetoothGatt) m.invoke(device, service, false, callback, BluetoothDevice.TRANSPORT_LE);
          Log.d(TAG, "Connect with reflect method");
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        gatt = device.connectGatt(service, false, callback, BluetoothDevice.TRANSPORT_LE);
        Log.d(TAG, "Connect with level 23 API");
      }
      if (gatt != null) {
        state = BluetoothProfile.STATE_CONNECTING;
        // Only one connect timer exists at a time; cancelConnectTimer, which ConnectTimeoutTask
        // also calls, clears it.
        if (this.connectTimer == null) {
          this.connectTimer = new Timer();
          this.connectTimer.schedule(new ConnectTimeoutTask(this), service.connectTimeout);
        }
        return true;
      }
    }
    return false;
  }

  final void disconnect() {
    // Cleared first so ConnectTimeoutTask and other readers of autoReconnect see it as off. A
    // connected device only gets a disconnect request; in any other state resources are released
    // at once.
    this.autoReconnect = false;
    if (isConnected()) {
      if (gatt != null) {
        gatt.disconnect();
      }
    } else {
      release();
    }
  }

  final void startRssiTimer(int interval) {
    // A non-positive interval or an already running timer makes this a no-op. Otherwise the first
    // read starts immediately and repeats every interval milliseconds.
    if (interval > 0 && rssiTimer == null) {
      this.rssiTimer = new Timer();
      this.rssiTimer.schedule(new RssiReadTask(this), 0, interval);
    }
  }

  final void closeGatt() {
    if (gatt != null) {
      gatt.close();
      gatt = null;
    }

    // Checked before setState overwrites state, so an attempt still in progress also clears the
    // service's connecting flag.
    if (state == BluetoothProfile.STATE_CONNECTING && isServiceReady()) {
      service.connecting = false;
    }
    setState(BluetoothProfile.STATE_DISCONNECTED);
  }

  final void cancelConnectTimer() {
    if (connectTimer != null) {
      connectTimer.cancel();
      connectTimer = null;
    }
  }

  final void cancelRssiTimer() {
    if (rssiTimer != null) {
      rssiTimer.cancel();
      rssiTimer = null;
    }
  }

  @Override
  final public boolean equals(Object o) {
    // Two instances are equal when their addresses match.
    return o instanceof DeviceRepresent ? ((DeviceRepresent) o).address.equals(address) : super.equals(o);
  }

  final void release() {
    // Both timers are stopped first, then the link is closed and the state reset to disconnected.
    cancelConnectTimer();
    cancelRssiTimer();
    closeGatt();
  }
}
