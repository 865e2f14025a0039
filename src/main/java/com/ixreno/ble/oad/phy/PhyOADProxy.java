/*
 * Upgrades PHY device firmware over BLE: prepare parses the image and calls switchToOta, which
 * either sets up the OTA characteristics or sends the device into OTA mode and scans for it at an
 * address one higher. startProgramming sends the start command, after which PhyCallBack and
 * PhyScanListener advance the transfer through the package-private fields here.
 * waitingWriteCallback is shared by command and data writes so only one GATT write is pending.
 */
package com.ixreno.ble.oad.phy;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.ixreno.api.DataUtil;
import com.ixreno.ble.BleCallBack;
import com.ixreno.ble.BleService;
import com.ixreno.ble.oad.OADListener;
import com.ixreno.ble.oad.OADProxy;
import com.ixreno.ble.oad.OADType;
import com.ixreno.ble.oad.State;
import com.ixreno.ble.scan.LeScanner;
import com.ixreno.ble.scan.OnLeScanListener;

public class PhyOADProxy extends OADProxy {

	public PhyOADProxy(BleService bleService, OADListener oadListener) {
		super(bleService, oadListener);

		this.oadType = OADType.phy6202_oad;
		// callBack is already set here, because field initializers run after the super call and
		// before this line.
		this.bleService.addBleCallBack(callBack);
	}

	static final byte[] REBOOT_CMD = { 0x04 };

	String address;
	BluetoothGatt gatt;
	private BluetoothGattCharacteristic notifyCharacteristic;
	private BluetoothGattCharacteristic cmdCharacteristic;
	BluetoothGattCharacteristic dataCharacteristic;

	HexeFile hexeFile;
	long startTime;
	int bytesWritten = 0;

	boolean waitingWriteCallback = false;
	boolean responseReceived;
	byte[] lastResponse;

	private final BleCallBack callBack = new PhyCallBack(this);
	
	/**
	 * Drops the command when there is no gatt or a write is pending; waitingWriteCallback takes
	 * the result of writeCharacteristic, so a write that fails to start leaves it false.
	 */
	final void writeCmd(byte[] value) {
		if (gatt != null && !waitingWriteCallback) {
			cmdCharacteristic.setValue(value);
			waitingWriteCallback = gatt.writeCharacteristic(cmdCharacteristic);
			Log.i("PhyOADProxy", "writeCmd() -> " + DataUtil.byteArrayToHex(value)
					+ ", ok=" + waitingWriteCallback);
		}
	}
	
	final boolean switchToOta(String address) {
		gatt = bleService.getBluetoothGatt(address);
		if(gatt != null){
			BluetoothGattService service = gatt.getService(OtaUuids.SERVICE);
			if(service != null){
				notifyCharacteristic = service.getCharacteristic(OtaUuids.NOTIFY);
				cmdCharacteristic = service.getCharacteristic(OtaUuids.COMMAND);
				dataCharacteristic = service.getCharacteristic(OtaUuids.DATA);
				// A data characteristic means the device is already in OTA mode; enabling
				// notifications leads to onDescriptorWrite, which sets the prepared state.
				if(dataCharacteristic != null){
					this.address = address;
					cmdCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
					dataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
					bleService.setCharacteristicNotification(gatt, notifyCharacteristic, true);
					return true;
				}else{
					// Switch the device to OTA mode, then scan for and connect to the device at MAC address + 1
					if (gatt == null || cmdCharacteristic == null)
						return false;
					byte[] addr = DataUtil.hexToByteArray(gatt.getDevice().getAddress().replaceAll(":", ""));
					// Adds one to the last address byte without carry: ...:0F becomes ...:10 and
					// ...:FF becomes ...:00.
					addr[5] = (byte) ((addr[5]&0xff) + 1);
					this.address = String.format("%02X:%02X:%02X:%02X:%02X:%02X", addr[0], addr[1], addr[2], addr[3], addr[4], addr[5]);
					cmdCharacteristic.setValue(new byte[]{0x01,0x02});
					boolean ok = gatt.writeCharacteristic(cmdCharacteristic);
					Log.i("PhyOADProxy", "切换至OTA模式 -> " + ok);
					if(ok){
                        LeScanner.startScan(scanListener);
					}
				}
			}else{
				Log.e("PhyOADProxy", "OAD not supported: "+gatt.getDevice().getAddress());
			}
		}else{
			Log.e("PhyOADProxy", "设备未连接，无法升级："+address);
		}
		return false;
	}

	@Override
	public void release() {
		bleService.removeBleCallBack(callBack);
	}

	@Override
	public void prepare(String bluetoothDeviceAddress, String filePath, boolean fromAssets) {
		hexeFile = HexeFile.open(bleService, filePath, fromAssets);
		if (hexeFile != null)
			switchToOta(bluetoothDeviceAddress);
	}

	@Override
	public void startProgramming(int time) {
		// Starting needs the prepared state, which only a successful notify descriptor write sets.
		if (state != State.prepared)
			throw new IllegalStateException("start programming in illegal state: "
					+ state + ", you should start programming in "
					+ "prepared state by call prepare()");

		state = State.programming;
		startTime = System.currentTimeMillis();
		bytesWritten = 0;

		// Send firmware programming command: 0x01, partition_total, 0x00
		writeCmd(new byte[] { 0x01, (byte) hexeFile.getPartitionCount(), 0x00 });
	}

	@Override
	public void stopProgramming() {
		// Only the state changes; callbacks stop sending data because they check for programming.
		state = State.idle;
	}

    private OnLeScanListener scanListener = new PhyScanListener(this);
}
