/*
 * Exercises BleService and LeScanner under Robolectric against a BlePeripheral at ADDRESS, logging
 * each BleCallBack event as text in a shared list that the tests search and order-check. The tests
 * cover the 5 s scan stop, service discovery 600 ms after connecting, one-at-a-time tasks with a 3
 * s release after a lost reply, connect timeout and retries, Bluetooth off and on, and the RSSI
 * timer. Library timers and the task queue run on their own threads, so tests poll in real time
 * with await, while main-looper delays are advanced with ShadowLooper.
 */
package com.ixreno.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.le.ScanRecord;
import android.content.Intent;
import android.os.Looper;

import com.ixreno.api.DataUtil;
import com.ixreno.ble.scan.LeScanResult;
import com.ixreno.ble.scan.LeScanner;
import com.ixreno.ble.scan.OnLeScanListener;
import com.ixreno.gatt.GattAttributes;
import com.ixreno.stubs.BlePeripheral;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The BLE library's jobs with the plain peripheral stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {
  /**
   * BlePeripheral answers at this address; the timeout test uses another address where nothing
   * responds.
   */
  private static final String ADDRESS = "00:11:22:33:44:55";

  /**
   * Callbacks arrive on library threads while the test thread scans the list, hence a
   * copy-on-write list.
   */
  private final List<String> events = new CopyOnWriteArrayList<>();
  private BlePeripheral peripheral;
  private ServiceController<BleService> controller;
  private BleService service;

  /**
   * Each callback turns its event into a string the tests match, with values as hex from DataUtil;
   * writing the byte 2, for example, is recorded as "write 02".
   */
  @Before public void setUp() {
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    peripheral = new BlePeripheral(ADDRESS, "HBCU100");
    controller = Robolectric.buildService(BleService.class).create();
    service = controller.get();
    service.addBleCallBack(new BleCallBack() {
      @Override public void onConnected(String address) { events.add("connected " + address); }
      @Override public void onConnectTimeout(String address) { events.add("timeout " + address); }
      @Override public void onDisconnected(String address) { events.add("disconnected " + address); }
      @Override public void onServicesDiscovered(String address) { events.add("services " + address); }
      @Override public void onReadRemoteRssi(String address, int rssi, int status) { events.add("rssi " + rssi); }
      @Override public void onCharacteristicChanged(String address, BluetoothGattCharacteristic c) {
        events.add("changed " + DataUtil.byteArrayToHex(c.getValue()));
      }
      @Override public void onCharacteristicRead(String address, BluetoothGattCharacteristic c, int status) {
        events.add("read " + DataUtil.byteArrayToHex(c.getValue()));
      }
      @Override public void onCharacteristicWrite(String address, BluetoothGattCharacteristic c, int status) {
        events.add("write " + DataUtil.byteArrayToHex(c.getValue()));
      }
      @Override public void onDescriptorWrite(String address, BluetoothGattDescriptor d, int status) {
        events.add("descriptor " + DataUtil.byteArrayToHex(d.getValue()));
      }
    });
  }

  @After public void tearDown() {
    controller.destroy();
  }

  /**
   * Waits (real time: the library's timers and task queue are threads) until event has come n
   * times, running the main looper meanwhile when idle is set.
   */
  private void await(String event, int n, boolean idle) throws InterruptedException {
    // Allows six seconds of real time per wait; on expiry the assertion fails and prints the
    // events seen so far. n counts repeats, so n = 2 waits for a second occurrence.
    long end = System.currentTimeMillis() + 6000;
    while (Collections.frequency(events, event) < n) {
      assertTrue("no " + event + " in " + events, System.currentTimeMillis() < end);
      if (idle) shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  /**
   * Discovery is reported 600 ms of looper time after the connection, so the main looper is
   * advanced that far before waiting for the services event.
   */
  private BluetoothGatt connectAndDiscover() throws InterruptedException {
    assertTrue(service.connect(ADDRESS, false));
    await("connected " + ADDRESS, 1, true);
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    await("services " + ADDRESS, 1, true);
    return service.getBluetoothGatt(ADDRESS);
  }

  private void bluetoothState(int state) {
    // Broadcasts the state change app-wide and idles the main looper so receivers run before this
    // returns; callers set the shadow adapter's own state separately.
    RuntimeEnvironment.getApplication().sendBroadcast(
        new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void scanFindsThePeripheralAndStopsAfter5sOrAtStopScan() {
    final List<Object> scan = new ArrayList<>();
    OnLeScanListener listener = new OnLeScanListener() {
      @Override public void onScanStart() { scan.add("start"); }
      @Override public void onScanStop() { scan.add("stop"); }
      @Override public void onScanFailed(int errorCode) { scan.add("failed"); }
      @Override public void onLeScan(LeScanResult result) { scan.add(result); }
    };
    LeScanner.startScan(listener);
    peripheral.advertise();
    // One start event plus one result, so advertise delivers the result before returning.
    assertEquals(2, scan.size());
    LeScanResult result = (LeScanResult) scan.get(1);
    assertEquals(ADDRESS, result.getDevice().getAddress());
    assertEquals(-60, result.getRssi());
    assertEquals("HBCU100", ScanRecord.parseFromBytes(result.getScanRecord()).getDeviceName());

    // Advancing 4999 ms and then 1 ms of looper time pins the automatic stop to exactly 5000 ms
    // after the start.
    ShadowLooper.idleMainLooper(4999, TimeUnit.MILLISECONDS);
    assertFalse(scan.contains("stop"));
    ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
    assertEquals("stop", scan.get(2));

    scan.clear();
    LeScanner.startScan(listener);
    LeScanner.stopScan();
    assertEquals("stop", scan.get(scan.size() - 1));
  }

  @Test public void connectDiscoversServices600msLaterAndDisconnects() throws Exception {
    assertTrue(service.connect(ADDRESS, false));
    await("connected " + ADDRESS, 1, true);
    // Advancing 599 ms and then 1 ms brackets the 600 ms discovery delay.
    ShadowLooper.idleMainLooper(599, TimeUnit.MILLISECONDS);
    assertFalse(events.contains("services " + ADDRESS));
    ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
    await("services " + ADDRESS, 1, true);
    assertTrue(service.getBluetoothGatt(ADDRESS).getService(GattAttributes.UART_Service) != null);

    service.disconnect(ADDRESS);
    await("disconnected " + ADDRESS, 1, true);
    assertNull(service.getBluetoothGatt(ADDRESS));
  }

  @Test public void queuedTasksRunOneAtATimeAndALostReplyFreesTheQueueAfter3s() throws Exception {
    BluetoothGatt gatt = connectAndDiscover();
    BluetoothGattCharacteristic uart =
        gatt.getService(GattAttributes.UART_Service).getCharacteristic(GattAttributes.UART_Characteristic);
    // Bytes 0 to 24; the expected events show the write split at 20 bytes, so 0x00 to 0x13 go
    // first and 0x14 to 0x18 second.
    byte[] frame = new byte[25];
    for (int i = 0; i < frame.length; i++) frame[i] = (byte) i;

    long start = System.currentTimeMillis();
    service.setCharacteristicNotification(gatt, uart, true);
    service.writeCharacteristic(gatt, uart, frame);
    service.readCharacteristic(gatt, uart);
    service.setCharacteristicNotification(gatt, uart, false);
    // idle is false because the task queue runs on its own thread without the main looper.
    await("descriptor 0000", 1, false);
    // Under 2 s shows that no task waited out the 3 s release.
    assertTrue(System.currentTimeMillis() - start < 2000);
    String first = "000102030405060708090A0B0C0D0E0F10111213";
    // Indices 0 and 1 hold the connected and services events; the rest shows each task completing
    // before the next starts, and the read returning the value of the last written piece.
    assertEquals(Arrays.asList("descriptor 0100", "write " + first, "write 1415161718", "read 1415161718",
        "descriptor 0000"), events.subList(2, 7));
    // the peripheral answered each piece with a notification
    await("changed 1415161718", 1, true);
    assertTrue(events.contains("changed " + first));

    ShadowBluetoothGatt shadow = shadowOf(gatt);
    BluetoothGattCallback link = shadow.getGattCallback();
    shadow.setGattCallback(new BluetoothGattCallback() {}); // the reply to the next write is lost
    service.writeCharacteristic(gatt, uart, new byte[] {1});
    while (!Arrays.equals(new byte[] {1}, shadow.getLatestWrittenBytes())) Thread.sleep(10);
    shadow.setGattCallback(link);
    long lost = System.currentTimeMillis();
    // This write can only start once the queue gives up on {1}; more than 2500 ms confirms the
    // release delay, and "write 01" is never reported.
    service.writeCharacteristic(gatt, uart, new byte[] {2});
    await("write 02", 1, false);
    assertTrue(System.currentTimeMillis() - lost > 2500);
    assertFalse(events.contains("write 01"));
  }

  @Test public void connectTimeoutReconnectAndBluetoothOffAndOn() throws Exception {
    service.connectTimeout = 200;
    String silent = "00:11:22:33:44:66"; // nothing answers there
    assertTrue(service.connect(silent, false));
    await("timeout " + silent, 1, false);
    // With true the service keeps retrying: three gatts must appear within 3 s while only the
    // first call's timeout event is reported.
    assertTrue(service.connect(silent, true));
    List<BluetoothGatt> attempts =
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(silent)).getBluetoothGatts();
    long end = System.currentTimeMillis() + 3000;
    while (attempts.size() < 3) {
      assertTrue(System.currentTimeMillis() < end);
      Thread.sleep(10);
    }
    assertEquals(1, Collections.frequency(events, "timeout " + silent));
    service.disconnect(silent);

    // A long timeout keeps the real connection from timing out during the rest of the test.
    service.connectTimeout = 10000;
    assertTrue(service.connect(ADDRESS, true));
    await("connected " + ADDRESS, 1, true);
    BluetoothGatt gatt = service.getBluetoothGatt(ADDRESS);
    // The shadow adapter is set to turning off before the broadcast so its state matches what the
    // receivers are told.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_TURNING_OFF);
    bluetoothState(BluetoothAdapter.STATE_TURNING_OFF);
    assertTrue(shadowOf(gatt).isClosed());
    assertTrue(events.contains("disconnected " + ADDRESS));

    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    bluetoothState(BluetoothAdapter.STATE_ON);
    // A count of 2 needs a fresh connection after Bluetooth comes back on.
    await("connected " + ADDRESS, 2, true);
  }

  @Test public void rssiTimerReadsTheRssiOfAConnectedDevice() throws Exception {
    connectAndDiscover();
    peripheral.rssi = -42;
    // Two readings at -42 show that the timer repeats and that the read returns the value set
    // after connecting.
    service.startRssiTimer(ADDRESS, 100);
    await("rssi -42", 2, true);
  }
}
