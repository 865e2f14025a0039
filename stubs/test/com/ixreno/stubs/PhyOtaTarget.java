package com.ixreno.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.ixreno.api.DataUtil;
import com.ixreno.ble.oad.phy.OtaUuids;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in: a PHY62xx OTA target for Robolectric's Bluetooth shadows, built on {@link BlePeripheral}.
 *
 * <p>In OTA mode it offers the OTA service of OtaUuids (command, notify, data) and answers the
 * commands on the notify characteristic from inside its write handler, so before the write
 * response, as the device does: 01 (start, partition count) with 00 81, 02 (partition header, the
 * size at bytes 10..13) with 00 84. Of the data it keeps each partition's bytes and answers 00 87
 * after each block of 16 packets of 20 bytes, 00 85 after a partition's last byte and 00 83 after
 * the last partition's. 04 reboots it.
 *
 * <p>In application mode it offers the service without the data characteristic; the switch command
 * 01 02 reboots it into OTA mode: {@link #ota}, at the address plus one, shows up in scans.
 */
public class PhyOtaTarget extends BlePeripheral {
  private static final int BLOCK = 16 * 20;

  /** The commands received, in hex. */
  public final List<String> commands = new ArrayList<>();

  /** The data received, one stream for each partition header. */
  public final List<ByteArrayOutputStream> partitions = new ArrayList<>();

  /** The same device in OTA mode at the address plus one; null for a target in OTA mode. */
  public final PhyOtaTarget ota;

  private final Handler main = new Handler(Looper.getMainLooper());

  private int partitionCount;

  private int size;

  public PhyOtaTarget(String address, boolean applicationMode) {
    super(address, "PHY62xx");
    int last = (Integer.parseInt(address.substring(15), 16) + 1) & 0xFF;
    ota = applicationMode ? new PhyOtaTarget(address.substring(0, 15) + String.format("%02X", last), false) : null;
  }

  @Override protected List<BluetoothGattService> services() {
    BluetoothGattService service = new BluetoothGattService(OtaUuids.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    service.addCharacteristic(characteristic(OtaUuids.COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE));
    service.addCharacteristic(characteristic(OtaUuids.NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
    if (ota == null) {
      service.addCharacteristic(characteristic(OtaUuids.DATA, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
    }
    return Arrays.asList(service);
  }

  /** Puts itself before the connection's events: a command is answered before its write response. */
  @Override public void onNewGattConnection(BluetoothGatt gatt) {
    super.onNewGattConnection(gatt);
    final ShadowBluetoothGatt shadow = shadowOf(gatt);
    final BluetoothGattCallback link = shadow.getGattCallback();
    shadow.setGattCallback(new BluetoothGattCallback() {
      @Override public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        link.onConnectionStateChange(g, status, newState);
      }

      @Override public void onServicesDiscovered(BluetoothGatt g, int status) {
        link.onServicesDiscovered(g, status);
      }

      @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        link.onDescriptorWrite(g, d, status);
      }

      @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        if (OtaUuids.COMMAND.equals(c.getUuid())) {
          command(c.getValue());
          main.post(() -> link.onCharacteristicWrite(g, c, status));
        } else {
          link.onCharacteristicWrite(g, c, status);
        }
      }
    });
  }

  private void command(byte[] value) {
    commands.add(DataUtil.byteArrayToHex(value));
    if (ota != null) {
      if (Arrays.equals(new byte[] {0x01, 0x02}, value)) main.post(ota::advertise);
    } else if (value[0] == 0x01) {
      partitionCount = value[1];
      partitions.clear();
      answer(0x81);
    } else if (value[0] == 0x02) {
      size = (value[10] & 0xFF) | (value[11] & 0xFF) << 8 | (value[12] & 0xFF) << 16 | (value[13] & 0xFF) << 24;
      partitions.add(new ByteArrayOutputStream());
      answer(0x84);
    }
  }

  @Override protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
    if (!OtaUuids.DATA.equals(characteristic.getUuid())) return;
    ByteArrayOutputStream partition = partitions.get(partitions.size() - 1);
    partition.write(value, 0, value.length);
    if (partition.size() == size) {
      answer(partitions.size() < partitionCount ? 0x85 : 0x83);
    } else if (partition.size() % BLOCK == 0) {
      answer(0x87);
    }
  }

  private void answer(int code) {
    notify(OtaUuids.NOTIFY, new byte[] {0x00, (byte) code});
  }
}
