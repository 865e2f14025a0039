package com.ixreno.ble.scan;

/**
 * Listener of {@link LeScanner#startScan(OnLeScanListener)}.
 */
public interface OnLeScanListener {
    void onScanStart();

    void onScanStop();

    /**
     * @param errorCode one of ScanCallback.SCAN_FAILED_*
     */
    void onScanFailed(int errorCode);

    /**
     * May repeat for the same device. BaseActivity keeps each device once.
     */
    void onLeScan(LeScanResult leScanResult);
}
