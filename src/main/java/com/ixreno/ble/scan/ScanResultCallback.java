/*
 * Receives API 21+ scan events for LeScanner and relays them to its current listener. Each single
 * result is logged, then wrapped with its device, RSSI and raw advertisement bytes into a
 * LeScanResult. Results without a scan record are dropped. Batch results are only logged. Failures
 * are logged by name and the raw code is passed to the listener's onScanFailed.
 */
package com.ixreno.ble.scan;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.util.Log;

import java.util.List;

/**
 * For android sdk >= 21
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class ScanResultCallback extends ScanCallback {
    /**
     * The listener is read through this at every callback, so one replaced by a later startScan
     * gets the following results.
     */
    final LeScanner scanner;

    ScanResultCallback(LeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);

        Log.d(LeScanner.class.getSimpleName(), "onScanResult() - " + result.getDevice() + " [" + result.getDevice().getName() + "]");

        if (null != scanner.listener) {
            ScanRecord sr = result.getScanRecord();
            if (null != sr) {
                final LeScanResult scanResult = new LeScanResult(result.getDevice(), result.getRssi(), sr.getBytes());
                scanner.listener.onLeScan(scanResult);
            }
        }
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        Log.i(LeScanner.class.getSimpleName(), "onBatchScanResults() - " + results);
    }

    @Override
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);

        // Known codes log their constant name; any other code logs its number.
        switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                Log.e(LeScanner.class.getSimpleName(), "SCAN_FAILED_ALREADY_STARTED");
                break;
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                Log.e(LeScanner.class.getSimpleName(), "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED");
                break;
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                Log.e(LeScanner.class.getSimpleName(), "SCAN_FAILED_FEATURE_UNSUPPORTED");
                break;
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                Log.e(LeScanner.class.getSimpleName(), "SCAN_FAILED_INTERNAL_ERROR");
                break;
            default:
                Log.e(LeScanner.class.getSimpleName(), "onScanFailed() - unknown error: " + errorCode);
                break;
        }

        // The scanning flag in LeScanner stays set here until the timed stop or stopScan clears
        // it.
        if (null != scanner.listener) {
            scanner.listener.onScanFailed(errorCode);
        }
    }
}
