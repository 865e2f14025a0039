package com.ixreno.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * GATT events of {@link BleService}, each with the device address; override the ones needed.
 * Called on Bluetooth and timer threads, not only the main thread.
 */
public abstract class BleCallBack {

  public void onConnected(String address) {
  }

  /**
   * The attempt got no connection within BleService's connect timeout.
   */
  public void onConnectTimeout(String address) {
  }

  public void onDisconnected(String address) {
  }

  public void onServicesDiscovered(String address) {
  }

  public void onMtuChanged(String address, int mtu, int status) {
  }

  /**
   * Follows each read started by BleService.startRssiTimer.
   */
  public void onReadRemoteRssi(String address, int rssi, int status) {
  }

  /** A notification: the value is characteristic.getValue(). */
  public void onCharacteristicChanged(String address, BluetoothGattCharacteristic characteristic) {
  }

  public void onCharacteristicRead(String address, BluetoothGattCharacteristic characteristic, int status) {
  }

  /**
   * For queued writes, one call per piece of at most 20 bytes.
   */
  public void onCharacteristicWrite(String address, BluetoothGattCharacteristic characteristic, int status) {
  }

  public void onDescriptorRead(String address, BluetoothGattDescriptor descriptor, int status) {
  }

  public void onDescriptorWrite(String address, BluetoothGattDescriptor descriptor, int status) {
  }
}
