/*
 * Wraps one pending GATT request on one characteristic: a write, a read, or enabling or disabling
 * notifications. The request runs when execute is called. execute returns whether the request was
 * started, and GattTaskMessageHandler uses that to decide whether to wait for a response.
 * Notification changes write the Client Characteristic Configuration descriptor and also switch
 * local notification delivery.
 */
package com.ixreno.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import com.ixreno.gatt.GattAttributes;

/**
 * A single GATT operation queued for execution
 */

final class GattTask {
  private static final String TAG = "GattTask";

  private byte[] value;

  private BluetoothGatt gatt;

  private BluetoothGattCharacteristic characteristic;

  private GattTask.TaskType type;

  GattTask(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, TaskType type) {
    this(gatt, characteristic, type, null);
  }

  GattTask(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, TaskType type,
      byte[] value) {
    this.gatt = gatt;
    this.characteristic = characteristic;
    this.type = type;
    // Only write tasks keep a value; an empty or null payload is dropped, and execute then does
    // nothing for that write.
    if (type == TaskType.write && !isEmpty(value)) {
      this.value = value;
    }
  }

  /**
   * Returns the result of the descriptor write. Without that descriptor the result is false, yet
   * setCharacteristicNotification still switches local delivery.
   */
  private boolean setNotification(boolean enable) {
    boolean result = false;
    BluetoothGattDescriptor descriptor =
        characteristic.getDescriptor(GattAttributes.Client_Characteristic_Configuration);
    if (descriptor != null) {
      descriptor.setValue(
          enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
      result = gatt.writeDescriptor(descriptor);
    }
    gatt.setCharacteristicNotification(characteristic, enable);
    return result;
  }

  private static boolean isEmpty(byte[] bytes) {
    return bytes == null || bytes.length == 0;
  }

  /**
   * Returns false without touching the device when gatt or characteristic is null, or when a write
   * has no payload; the log line appears only when both are present.
   */
  final boolean execute() {
    boolean result = false;
    if (gatt != null && characteristic != null) {
      switch (type) {
        case write:
          if (!isEmpty(value)) {
            characteristic.setValue(value);
            result = gatt.writeCharacteristic(characteristic);
          }

          break;
        case read:
          result = gatt.readCharacteristic(characteristic);
          break;
        case enable_notification:
          result = setNotification(true);
          break;
        case disable_notification:
          result = setNotification(false);
          break;
        default:
          break;
      }
      Log.d(TAG, "execute() - " + type.name() + ": " + result);
    }
    return result;
  }

  enum TaskType {
    write,
    read,
    enable_notification,
    disable_notification
  }
}
