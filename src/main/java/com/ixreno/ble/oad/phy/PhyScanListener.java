/*
 * Waits for the OTA-mode device that PhyOADProxy.switchToOta scans for, then stops scanning and
 * connects to it.
 */
package com.ixreno.ble.oad.phy;

import android.util.Log;

import com.ixreno.ble.scan.LeScanResult;
import com.ixreno.ble.scan.LeScanner;
import com.ixreno.ble.scan.OnLeScanListener;

final class PhyScanListener implements OnLeScanListener {

	final PhyOADProxy proxy;

	PhyScanListener(PhyOADProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public final void onScanStart() {
	}
	@Override
	public final void onScanStop() {
	}
	@Override
	public final void onScanFailed(int errorCode) {
	}

	@Override
	public final void onLeScan(LeScanResult leScanResult) {
		// proxy.address holds the incremented address that switchToOta set.
		if(leScanResult.getDevice().getAddress().equals(proxy.address)){
			Log.i("PhyOADProxy", "发现OTA模式下的设备");
			LeScanner.stopScan();
			proxy.bleService.connect(proxy.address, true);
		}
	}

}
