/*
 * Forwards broadcasts to the service: the adapter switching on restarts auto-connect when any
 * device awaits it, the adapter turning off notifies the service, and a GATT task cancel action
 * calls the service's cancel handler; other actions and states are ignored.
 */
package com.ixreno.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 蓝牙状态广播接收器
 */
final class BluetoothStateReceiver extends BroadcastReceiver {
    private final BleService service;

    BluetoothStateReceiver(BleService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing state extra defaults to STATE_OFF, which reaches the default branch and
            // does nothing.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    // Skipped when no device is set to auto-connect.
                    if (service.getAutoConnectDeviceCount() > 0) {
                        service.startAutoConnectTimer(4000);
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    service.onBluetoothTurningOff();
                    Log.w("BleService", "Bluetooth turning off.");
                    break;
                default:
                    break;
            }
        } else if (GattTaskHandler.ACTION_CANCELED.equals(action)) {
            service.handleGattTaskCanceled();
        }
    }
}
