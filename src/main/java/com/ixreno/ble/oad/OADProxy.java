package com.ixreno.ble.oad;

import com.ixreno.ble.BleService;

/**
 * A firmware update over BLE: prepare(), then startProgramming(); events go to the listener.
 */
public abstract class OADProxy {

    public final BleService bleService;

    /**
     * Starts idle. prepare sets prepared, startProgramming sets programming, and the last block
     * sets finished.
     */
    public State state = State.idle;

    /**
     * May be null; events are then not delivered.
     */
    public OADListener listener;

    public OADType oadType;

    protected OADProxy(BleService bleService, OADListener listener) {
        this.bleService = bleService;
        this.listener = listener;
    }

    /** Unregisters from the BleService. */
    public abstract void release();

    /**
     * @param address    the target device
     * @param filePath   the firmware file
     * @param fromAssets filePath names an asset
     */
    public abstract void prepare(String address, String filePath, boolean fromAssets);

    public abstract void startProgramming(int time);

    /**
     * In R2OadProxy this only sets idle, so later block requests are ignored.
     */
    public abstract void stopProgramming();
}
