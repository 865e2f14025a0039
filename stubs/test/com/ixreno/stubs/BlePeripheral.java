package com.ixreno.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixreno.gatt.GattAttributes;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in: a plain BLE peripheral for Robolectric's Bluetooth shadows (no radio here).
 *
 * <p>It shows up in a scan ({@link #advertise()}), takes the GATT connections made to its address,
 * offers its services ({@link #services()}: the UART service by default) and answers each write with
 * {@link #onWrite(BluetoothGattCharacteristic, byte[])}, which by default sends the written bytes
 * back as a notification; a subclass answers otherwise by calling {@link #notify(UUID, byte[])}.
 *
 * <p>As over a radio, events come later, never inside the call that caused them: the reply to a
 * request first thing on the looper of the thread that made it (the main looper for threads without
 * one); the connection and the notifications on the main looper.
 */
public class BlePeripheral implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

  public final BluetoothDevice device;

  public final String name;

  /** Signal strength the scan and RSSI reads report. */
  public volatile int rssi = -60;

  private final List<Link> links = new CopyOnWriteArrayList<>();

  private final Handler main = new Handler(Looper.getMainLooper());

  public BlePeripheral(String address, String name) {
    this.name = name;
    device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    shadowOf(device).setName(name);
    shadowOf(device).setGattConnectionInterceptor(this);
  }

  /** The services a new connection finds: the UART service (read, write, notify). */
  protected List<BluetoothGattService> services() {
    BluetoothGattService service =
        new BluetoothGattService(GattAttributes.UART_Service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    service.addCharacteristic(characteristic(GattAttributes.UART_Characteristic,
        BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
            | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
    return Arrays.asList(service);
  }

  /** A characteristic; one that notifies gets the client configuration descriptor. */
  protected static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
    BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
      c.addDescriptor(new BluetoothGattDescriptor(GattAttributes.Client_Characteristic_Configuration,
          BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
    }
    return c;
  }

  /** Called with each value a central writes. */
  protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
    notify(characteristic.getUuid(), value);
  }

  /** Sends value as a notification of the characteristic to each central that turned them on. */
  public void notify(UUID characteristic, byte[] value) {
    final byte[] copy = value.clone();
    for (final Link link : links) {
      if (link.notifying.contains(characteristic)) {
        final BluetoothGattCharacteristic c = link.find(characteristic);
        main.post(() -> {
          c.setValue(copy);
          link.central.onCharacteristicChanged(link.gatt, c, copy);
        });
      }
    }
  }

  /** Shows up in the scans running now and in those started later. */
  public void advertise() {
    byte[] n = name.getBytes(StandardCharsets.UTF_8);
    // Nothing caps the record, so a name over 26 bytes gives more than the 31 bytes a legacy
    // advertisement holds on a real radio.
    byte[] record = new byte[5 + n.length];
    record[0] = 2;
    record[1] = 0x01; // flags
    record[2] = 0x06; // LE general discoverable, no BR/EDR
    record[3] = (byte) (n.length + 1);
    record[4] = 0x09; // complete local name
    System.arraycopy(n, 0, record, 5, n.length);
    ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi,
        SystemClock.elapsedRealtimeNanos());
    ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
    scanner.addScanResult(result);
    for (ScanCallback callback : scanner.getScanCallbacks()) {
      callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
    }
  }

  @Override public void onNewGattConnection(BluetoothGatt gatt) {
    ShadowBluetoothGatt shadow = shadowOf(gatt);
    Link link = new Link(gatt, shadow.getGattCallback(), services());
    shadow.setGattCallback(link);
    for (BluetoothGattService service : link.services) {
      shadow.addDiscoverableService(service);
      for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
        shadow.allowCharacteristicNotification(c);
      }
    }
    links.add(link);
    main.post(() -> shadow.notifyConnection(device.getAddress()));
  }

  /** Runs r later: first on the looper of this thread, or on the main looper. */
  private void reply(Runnable r) {
    Looper looper = Looper.myLooper();
    if (looper != null) {
      new Handler(looper).postAtFrontOfQueue(r);
    } else {
      main.post(r);
    }
  }

  /** One GATT connection: the shadow reports to it, it passes the events on to the central. */
  private final class Link extends BluetoothGattCallback {
    final BluetoothGatt gatt;
    final BluetoothGattCallback central;
    final List<BluetoothGattService> services;
    final Set<UUID> notifying = new CopyOnWriteArraySet<>();

    Link(BluetoothGatt gatt, BluetoothGattCallback central, List<BluetoothGattService> services) {
      this.gatt = gatt;
      this.central = central;
      this.services = services;
    }

    BluetoothGattCharacteristic find(UUID uuid) {
      for (BluetoothGattService service : services) {
        if (service.getCharacteristic(uuid) != null) return service.getCharacteristic(uuid);
      }
      return null;
    }

    @Override public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      if (newState == BluetoothGatt.STATE_DISCONNECTED) links.remove(this);
      reply(() -> central.onConnectionStateChange(g, status, newState));
    }

    @Override public void onServicesDiscovered(BluetoothGatt g, int status) {
      reply(() -> central.onServicesDiscovered(g, status));
    }

    @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      byte[] value = c.getValue().clone();
      reply(() -> {
        central.onCharacteristicWrite(g, c, status);
        onWrite(c, value);
      });
    }

    @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      reply(() -> central.onCharacteristicRead(g, c, status));
    }

    @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      UUID uuid = d.getCharacteristic().getUuid();
      if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, d.getValue())) {
        notifying.add(uuid);
      } else {
        notifying.remove(uuid);
      }
      reply(() -> central.onDescriptorWrite(g, d, status));
    }

    @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      reply(() -> central.onDescriptorRead(g, d, status));
    }

    @Override public void onReadRemoteRssi(BluetoothGatt g, int ignored, int status) {
      // The RSSI passed in is ignored: the central always gets the rssi field, whereas a real
      // device reports the strength it measured.
      int value = rssi;
      reply(() -> central.onReadRemoteRssi(g, value, status));
    }

    @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
      reply(() -> central.onMtuChanged(g, mtu, status));
    }
  }
}
