/*
 * Runnable that LeScanner posts with a delay to end a scan through setScanning(false).
 */
package com.ixreno.ble.scan;

final class ScanStopRunnable implements Runnable {
    final LeScanner scanner;

    ScanStopRunnable(LeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        scanner.setScanning(false);
    }
}
