/*
 * Periodic timer task that requests a remote RSSI read whenever the device has an open GATT link.
 */
package com.ixreno.ble;

import java.util.TimerTask;

/**
 * Read rssi task
 */

final class RssiReadTask extends TimerTask {
  final DeviceRepresent device;

  RssiReadTask(DeviceRepresent device) {
    super();
    this.device = device;
  }

  @Override public final void run() {
    if (device.gatt != null) {
      device.gatt.readRemoteRssi();
    }
  }
}
