package com.ixreno.stubs;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.ixreno.gatt.GattAttributes;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in: a TI CC26xx OAD target for Robolectric's Bluetooth shadows, built on {@link BlePeripheral}.
 *
 * <p>It offers TI's OAD service (image identify, image block, image status). The image identify
 * carries the image header (TI's 16 bytes: crc0, crc1, ver, len in 4-byte words, uid, addr, type,
 * status). An image that does not fit {@link #flashSize} gets image status 8 (image too big) at
 * once; else the target asks for block 0, 1, ... by number (2 bytes, little-endian) on the image
 * block characteristic, keeps each answer (the number, then the block) and reports image status 0
 * when it has the whole image.
 */
public class Cc26xxOadTarget extends BlePeripheral {

  /** Bytes the target has room for. */
  public int flashSize = 0x10000;

  /** The image blocks received, as written: the number, then the bytes. */
  public final List<byte[]> blocks = new ArrayList<>();

  /** The image received so far. */
  public final ByteArrayOutputStream image = new ByteArrayOutputStream();

  private int size;

  public Cc26xxOadTarget(String address) {
    super(address, "CC26xx");
  }

  @Override protected List<BluetoothGattService> services() {
    BluetoothGattService service =
        new BluetoothGattService(GattAttributes.TI_OAD_Service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    service.addCharacteristic(characteristic(GattAttributes.TI_OAD_Image_Identify,
        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
    service.addCharacteristic(characteristic(GattAttributes.TI_OAD_Image_Block,
        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
    service.addCharacteristic(characteristic(GattAttributes.TI_OAD_Image_Status, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
    return Arrays.asList(service);
  }

  @Override protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
    if (GattAttributes.TI_OAD_Image_Identify.equals(characteristic.getUuid())) {
      size = ((value[6] & 0xFF) | (value[7] & 0xFF) << 8) * 4;
      blocks.clear();
      image.reset();
      if (size > flashSize) {
        notify(GattAttributes.TI_OAD_Image_Status, new byte[] {8});
      } else {
        request(0);
      }
    } else if (GattAttributes.TI_OAD_Image_Block.equals(characteristic.getUuid())) {
      int number = (value[0] & 0xFF) | (value[1] & 0xFF) << 8;
      if (number != blocks.size()) return;
      blocks.add(value);
      image.write(value, 2, value.length - 2);
      // Status 0 follows from the byte count alone; crc0 is never checked here, whereas a real OAD
      // target verifies the image CRC first.
      if (image.size() >= size) {
        notify(GattAttributes.TI_OAD_Image_Status, new byte[] {0});
      } else {
        request(blocks.size());
      }
    }
  }

  private void request(int number) {
    notify(GattAttributes.TI_OAD_Image_Block, new byte[] {(byte) number, (byte) (number >> 8)});
  }
}
