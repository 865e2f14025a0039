package com.ixreno.ble.oad;

/**
 * Firmware update events of an {@link OADProxy}.
 */
public interface OADListener {
    /** The target is ready: {@link OADProxy#startProgramming(int)} may follow. */
    void onPrepared(String address);

    /**
     * bytesWritten counts image bytes sent so far. runTime is in ms since startProgramming.
     */
    void onProgressChanged(String address, int bytesWritten, int totalSize, long runTime);

    void onFinished(String address, int totalSize, long runTime);
}
