/*
 * Timer task that, on each run, asks the service to reconnect each auto-reconnect device that is
 * not connected, or stops the auto-connect timer when Bluetooth is off or the service says to
 * stop.
 */
package com.ixreno.ble;

import android.util.Log;

import java.util.Map;
import java.util.TimerTask;

/**
 * 循环扫描设备列表重连设备定时任务
 */
final class AutoConnectTimerTask extends TimerTask {
    private final BleService service;

    AutoConnectTimerTask(BleService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Log.d("BleService", "AutoConnectTimer running...");

        if (!service.bluetoothAdapter.isEnabled() || service.shouldStopAutoConnect()) {
            service.stopAutoConnectTimer();
            return;
        }

        // Held on deviceMap so the iteration excludes other code locking the same map.
        synchronized (service.deviceMap) {
            for (Map.Entry<String, DeviceRepresent> e : service.deviceMap.entrySet()) {
                DeviceRepresent device = e.getValue();
                if (device.autoReconnect && !device.isConnected()) {
                    service.connect(device.address, true);
                }
            }
        }
    }
}
