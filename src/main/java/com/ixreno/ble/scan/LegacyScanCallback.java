/*
 * Adapts the adapter's scan callback to LeScanner's listener, wrapping each hit in a LeScanResult.
 */
package com.ixreno.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * For android sdk < 21
 */
final class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
    final LeScanner scanner;

    LegacyScanCallback(LeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The listener is read again on every hit, so hits that arrive while it is null are
        // dropped.
        if (null != scanner.listener) {
            scanner.listener.onLeScan(new LeScanResult(device, rssi, scanRecord));
        }
    }
}
