/*
 * Reacts to GATT events of the PHY OTA service and advances the transfer held in PhyOADProxy and
 * its HexeFile. Notifications on the notify characteristic are matched against the HexeFile
 * response codes. Write callbacks on the data characteristic count progress and send the next
 * packet, and those on the command characteristic act on a start or block acknowledgement recorded
 * earlier. Each data write requires a gatt, the programming state and no pending write, so one
 * write is in flight at a time.
 */
package com.ixreno.ble.oad.phy;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import com.ixreno.api.DataUtil;
import com.ixreno.ble.BleCallBack;
import com.ixreno.ble.oad.State;
import com.ixreno.gatt.GattAttributes;

import java.util.Arrays;

final class PhyCallBack extends BleCallBack {

	final PhyOADProxy proxy;

	PhyCallBack(PhyOADProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public final void onCharacteristicChanged(String address, BluetoothGattCharacteristic characteristic) {
		String uuid = characteristic.getUuid().toString();
		if (OtaUuids.NOTIFY.toString().equals(uuid)) {
			// For 0x81 and 0x84, lastResponse and responseReceived pass the reply to
			// onCharacteristicWrite, which acts on it when the command write callback arrives.
			proxy.lastResponse = characteristic.getValue();
			String response = DataUtil.byteArrayToHex(characteristic.getValue());
			if (Arrays.equals(HexeFile.responseStartAck, characteristic.getValue())) {// (0x00, 0x81): the first partition header follows
				Log.i("PhyOADProxy", "OTA response: " + response);
				proxy.responseReceived = true;

			}else if (Arrays.equals(HexeFile.responseBlockAck, characteristic.getValue())) {// (0x00, 0x84): the partition data follows
				Log.i("PhyOADProxy", "OTA response: " + response);
				proxy.responseReceived = true;
			} else if (Arrays.equals(HexeFile.responseBlockDone, characteristic.getValue())) {// 每个block发送完毕返回(0x00, 0x87)
				Log.i("PhyOADProxy", "OTA response: " + response);
				// The previous block ended with a null from nextBlock, so this returns the first
				// packet of the next block and restarts the write chain in onCharacteristicWrite.
				byte value[] = proxy.hexeFile.nextBlock();
				if (proxy.gatt != null && proxy.state == State.programming && !proxy.waitingWriteCallback) {
					proxy.dataCharacteristic.setValue(value);
					proxy.waitingWriteCallback = proxy.gatt.writeCharacteristic(proxy.dataCharacteristic);
				}else {
					Log.i("PhyOADProxy", "mState="+proxy.state+", mWaitingWriteCallback="+proxy.waitingWriteCallback);
				}
			} else if (Arrays.equals(HexeFile.responsePartitionEnd, characteristic.getValue())) {// 每个partion发送完毕返回(0x00, 0x85)
				Log.i("PhyOADProxy", "OTA response: " + response);
				// nextPartition() returns null past the last partition, so header() would throw
				// if 0x85 came then.
				proxy.writeCmd(proxy.hexeFile.nextPartition().header());
			} else if (Arrays.equals(HexeFile.responseEndAck, characteristic.getValue())) {// OTA传输完成
				Log.i("PhyOADProxy", "OTA response: " + response + " [PHY OTA finished] Reboot ->");
				proxy.writeCmd(PhyOADProxy.REBOOT_CMD);// 重启新固件
			} else {
				// Any other value, including one of the wrong length, ends programming by setting
				// the state to idle.
				Log.e("PhyOADProxy", "Response error: " + response);
				proxy.stopProgramming();
			}
		}
	}

	@Override
	public final void onCharacteristicWrite(String address, BluetoothGattCharacteristic characteristic, int status) {
		String uuid = characteristic.getUuid().toString();
		if (OtaUuids.DATA.toString().equals(uuid)) {// OTA data
			proxy.waitingWriteCallback = false;
			// Truncated percentage of bytes sent; example: 1000 of 4000 bytes gives 25. Reaching
			// 100 sets finished, which blocks further data writes since they require programming.
			proxy.bytesWritten += characteristic.getValue().length;
			int progress = (int) (1.0 * proxy.bytesWritten / proxy.hexeFile.getTotalSize() * 100);
			if(progress >= 100){
				proxy.state = State.finished;
			}
			if(proxy.listener != null){
				long runTime = System.currentTimeMillis() - proxy.startTime;
				if(progress < 100 ){
					proxy.listener.onProgressChanged(address, proxy.bytesWritten, proxy.hexeFile.getTotalSize(), runTime);
				}else{
					proxy.listener.onFinished(address, proxy.hexeFile.getTotalSize(), runTime);
				}
			}
			Log.i("PhyOADProxy", "Write OTA data(" + progress + "%): " + DataUtil.byteArrayToHex(characteristic.getValue()));
			if (status == BluetoothGatt.GATT_SUCCESS) {
				byte[] nextOtaData = proxy.hexeFile.nextBlock();
				// A null packet marks the end of a block, so sending pauses until the device
				// replies 0x87.
				if (nextOtaData != null) {
					if (proxy.gatt != null && proxy.state == State.programming && !proxy.waitingWriteCallback) {
						proxy.dataCharacteristic.setValue(nextOtaData);
						proxy.waitingWriteCallback = proxy.gatt.writeCharacteristic(proxy.dataCharacteristic);
					}else {
						Log.i("PhyOADProxy", "mState="+proxy.state+", mWaitingWriteCallback="+proxy.waitingWriteCallback);
					}
				}
			}else{
				Log.e("PhyOADProxy", "OTA data write error: "+status);
				proxy.stopProgramming();
			}
		} else if (OtaUuids.COMMAND.toString().equals(uuid)) {// OTA cmd
			Log.i("PhyOADProxy", "Write OTA cmd: " + DataUtil.byteArrayToHex(characteristic.getValue())
					+", status="+status+", mWaitingWriteCallback="+proxy.waitingWriteCallback);
			// Cleared first so that the writeCmd or data write below can go through.
			proxy.waitingWriteCallback = false;
			if(proxy.responseReceived){
				// 0x81 after the start command leads to the first partition header; 0x84 after a
				// header leads to that partition's first data packet.
				if (Arrays.equals(HexeFile.responseStartAck, proxy.lastResponse)) {
					proxy.writeCmd(proxy.hexeFile.nextPartition().header());
				}else if (Arrays.equals(HexeFile.responseBlockAck, proxy.lastResponse)) {
					byte values[] =  proxy.hexeFile.nextBlock();
					if (proxy.gatt != null && proxy.state == State.programming && !proxy.waitingWriteCallback) {
						proxy.dataCharacteristic.setValue(values);
						proxy.waitingWriteCallback = proxy.gatt.writeCharacteristic(proxy.dataCharacteristic);
					}else {
						Log.i("PhyOADProxy", "mState="+proxy.state+", mWaitingWriteCallback="+proxy.waitingWriteCallback);
					}
				}
				proxy.responseReceived = false;
			}
		}
	}

	@Override
	public final void onDescriptorWrite(String address, BluetoothGattDescriptor gattDescriptor, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			String charUuid = gattDescriptor.getCharacteristic().getUuid().toString();
			String descriptorUuid =  gattDescriptor.getUuid().toString();
			// Only enabling notifications on the notify characteristic through its client
			// configuration descriptor marks the proxy prepared.
			if(charUuid.equals(OtaUuids.NOTIFY.toString())){
				if(descriptorUuid.equals(GattAttributes.Client_Characteristic_Configuration.toString())
						&& Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, gattDescriptor.getValue())){
					proxy.state = State.prepared;
					if(proxy.listener != null)
						proxy.listener.onPrepared(address);
				}
			}
		}
	}

	@Override
	public final void onServicesDiscovered(String address) {
		// Matches only once switchToOta has set proxy.address, such as the incremented address it
		// scans for; auto-connect is turned off before switching again.
		if(address.equals(proxy.address)){
			Log.i("PhyOADProxy", "成功切换至OTA");
			proxy.bleService.setAutoConnect(address, false);
			proxy.switchToOta(address);
		}
	}

}
