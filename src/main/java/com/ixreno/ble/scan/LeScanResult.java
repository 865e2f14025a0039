/*
 * Holds one scan hit: the device, its signal strength and the raw advertising record. The fields
 * are final, but getScanRecord returns the stored array itself.
 */
package com.ixreno.ble.scan;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by {@link LeScanner}.
 */
public final class LeScanResult {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public LeScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
