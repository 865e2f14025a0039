/*
 * Runnable posted after a connection; it starts GATT service discovery only if the device is still
 * connected and logs the returned flag.
 */
package com.ixreno.ble;

import android.util.Log;

final class DiscoverServicesTask implements Runnable {
  private static final String TAG = "DeviceRepresent";

  final DeviceRepresent device;

  DiscoverServicesTask(DeviceRepresent device) {
    this.device = device;
  }

  @Override public final void run() {
    if (device.isConnected()) {
      Log.d(TAG, device.address + " discoverServices: " + device.gatt.discoverServices());
    }
  }
}
