/*
 * Wraps Android BLE scanning behind static start and stop calls on one lazily created instance,
 * using the adapter's legacy scan below API 21 and BluetoothLeScanner from 21 up. setScanning is
 * the single path that changes state. A start sets the scanning flag, posts a stop task for 5000
 * ms later, starts the platform scan and notifies the listener. A stop removes that task, stops
 * the scan and notifies the listener. ScanStopRunnable calls setScanning(false) when the delay
 * ends, and the callbacks read the shared listener field. Static helpers check location permission
 * and GPS, and open the Bluetooth-enable or settings screens.
 */
package com.ixreno.ble.scan;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;

/**
 * {@link LeScanner} starts BLE scan.
 * <p> In 5 seconds scan will stop automatically.
 */
public final class LeScanner {

    /**
     * Request code that requestEnableBluetooth passes to startActivityForResult; callers match it
     * in onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 233;

    /**
     * Created on the first getInstance call and then reused; creation is not synchronized.
     */
    private static LeScanner instance;
    /**
     * True from a successful start until the matching stop, so a second start and a stray stop are
     * both ignored.
     */
    private boolean scanning;
    /**
     * Created with the instance, so it uses the looper of the thread that first calls startScan or
     * stopScan, and the delayed stop runs there.
     */
    private Handler handler = new Handler();
    /**
     * For scan stop: 5 seconds from {@link LeScanner#setScanning(boolean)} called.
     */
    private Runnable stopScanTask = new ScanStopRunnable(this);
    /**
     * Package-private so ScanResultCallback can read it; may be null, and every use checks for
     * that.
     */
    OnLeScanListener listener;
    /**
     * For Android SDK {@code < 21}.
     */
    private BluetoothAdapter.LeScanCallback legacyScanCallback = new LegacyScanCallback(this);
    /**
     * For Android SDK {@code >= 21}.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private ScanCallback scanCallback = new ScanResultCallback(this);

    private LeScanner() {
    }

    @SuppressWarnings("unused")
    public static boolean hasFineLocationPermission(@NonNull Context context) {
        return PermissionChecker.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * <p> Use the method to check if Location(GPS) enabled.
     * @param context a context
     * @return true if location enabled
     */
    @SuppressWarnings("unused")
    public static boolean isLocationEnabled(@NonNull Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts: network-only location, or a null manager, yields false.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @SuppressWarnings("unused")
    public static void requestEnableBluetooth(@NonNull Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    /**
     * @param activity a activity object
     */
    @SuppressWarnings("unused")
    public static void requestEnableLocation(@NonNull Activity activity) {
        Intent locationSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(locationSettingIntent);
    }

    @SuppressWarnings("unused")
    public static void startAppDetailsActivity(@NonNull Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI with this app's package name so the settings screen opens on
        // this app.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Start an BLE scan.
     *
     * @param listener a on scan listener
     */
    public static void startScan(OnLeScanListener listener) {
        // The listener is replaced even when a scan is already running and the start below is
        // ignored.
        getInstance().listener = listener;
        getInstance().setScanning(true);
    }

    /**
     * Stop the BLE scan if it is active. Or do nothing.
     */
    public static void stopScan() {
        getInstance().setScanning(false);
    }

    private static LeScanner getInstance() {
        if (null == instance) {
            instance = new LeScanner();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    final void setScanning(boolean enable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            // With Bluetooth off or a scan already running nothing happens, and onScanStart is not
            // called.
            if (enable && adapter.isEnabled() && !scanning) {
                scanning = true;
                // The stop is queued before the scan starts, so the 5-second limit counts from
                // this call.
                handler.postDelayed(stopScanTask, 5000);
                adapter.startLeScan(legacyScanCallback);
                if (null != listener) {
                    listener.onScanStart();
                }
            }
            if (!enable && scanning) {
                // Removing the pending task keeps it from firing later and cutting a following
                // scan short.
                handler.removeCallbacks(stopScanTask);
                adapter.stopLeScan(legacyScanCallback);
                scanning = false;
                if (null != listener) {
                    listener.onScanStop();
                }
            }
        } else {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            if (enable && adapter.isEnabled() && !scanning) {
                scanning = true;
                handler.postDelayed(stopScanTask, 5000);
                // Balanced power mode; a report delay of 0 asks for each result to be delivered on
                // its own.
                final ScanSettings settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                        .setReportDelay(0)
                        .build();
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                // A null filter list means every advertising device is reported.
                scanner.startScan(null, settings, scanCallback);
                if (null != listener) {
                    listener.onScanStart();
                }
            }
            if (!enable && scanning) {
                handler.removeCallbacks(stopScanTask);
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                // getBluetoothLeScanner can return null when Bluetooth has been turned off; the
                // flag is still cleared and the listener told.
                if (null != scanner) {
                    scanner.stopScan(scanCallback);
                }
                scanning = false;
                if (null != listener) {
                    listener.onScanStop();
                }
            }
        }
    }
}
