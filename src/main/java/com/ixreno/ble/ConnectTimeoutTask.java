/*
 * Runs once when a connect attempt's timer expires: a device that is still not connected has its
 * GATT closed, then, if the service is ready, either asks the service to reconnect or reports the
 * timeout to every callback.
 */
package com.ixreno.ble;

import android.util.Log;

import java.util.TimerTask;

/**
 * Handles a connection attempt that did not complete in time
 */

final class ConnectTimeoutTask extends TimerTask {
  private static final String TAG = "DeviceRepresent";

  final DeviceRepresent device;

  ConnectTimeoutTask(DeviceRepresent device) {
    super();
    this.device = device;
  }

  @Override public final void run() {
    if (!device.isConnected()) {
      Log.w(TAG, "Connect timeout: " + device.address);
      device.closeGatt();
      if (device.isServiceReady()) {
        device.service.connecting = false;
        if (device.autoReconnect) {
          device.service.reconnect(100);
        } else {
          for (BleCallBack callBack : device.service.callbacks) {
            callBack.onConnectTimeout(device.address);
          }
        }
      }
    }
    // Clearing the timer lets a later connect schedule a fresh timeout, since connect only creates
    // one when connectTimer is null.
    device.cancelConnectTimer();
  }
}
