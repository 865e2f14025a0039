/*
 * Runs BleService under Robolectric against two BLE firmware-update targets, a PHY62xx OTA target
 * holding two partitions and a TI CC26xx OAD target, and drives an OADProxy through prepare and
 * startProgramming. BleService callbacks and the OADListener both append strings to one events
 * list, and the tests wait on or compare those strings. Each test connects, waits for the
 * connection and service discovery, prepares, programs, then checks what the target object
 * recorded and the proxy's final State. setUp creates the service before a test builds its proxy,
 * and tearDown releases the proxy before destroying the service.
 */
package com.ixreno.ble.oad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.ixreno.ble.BleCallBack;
import com.ixreno.ble.BleService;
import com.ixreno.ble.oad.phy.OtaUuids;
import com.ixreno.ble.oad.phy.PhyOADProxy;
import com.ixreno.stubs.Cc26xxOadTarget;
import com.ixreno.stubs.PhyOtaTarget;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The two firmware updates with their target stand-ins: PHY62xx OTA (phy.hex in src/test/assets,
 * two partitions) and TI CC26xx (R2) OAD.
 */
@RunWith(RobolectricTestRunner.class)
public class OadProxyTest {
  private static final String ADDRESS = "00:11:22:33:44:3F";
  /**
   * The PHY target in application mode comes back as the OTA device at its address plus one: 0x3F
   * + 1 = 0x40, the value held here.
   */
  private static final String OTA_ADDRESS = "00:11:22:33:44:40";

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Callbacks add to it while await reads it on the test thread; the copy-on-write list lets
   * contains() run while entries are added.
   */
  private final List<String> events = new CopyOnWriteArrayList<>();
  private ServiceController<BleService> controller;
  private BleService service;
  private OADProxy proxy;

  /**
   * Each callback becomes one string, such as "progress 320/344" or "finished 344", so assertions
   * compare addresses and sizes but ignore run times.
   */
  private final OADListener listener = new OADListener() {
    @Override public void onPrepared(String address) { events.add("prepared " + address); }
    @Override public void onProgressChanged(String address, int bytesWritten, int totalSize, long runTime) {
      events.add("progress " + bytesWritten + "/" + totalSize);
    }
    @Override public void onFinished(String address, int totalSize, long runTime) { events.add("finished " + totalSize); }
  };

  @Before public void setUp() {
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    controller = Robolectric.buildService(BleService.class).create();
    service = controller.get();
    service.addBleCallBack(new BleCallBack() {
      @Override public void onConnected(String address) { events.add("connected " + address); }
      @Override public void onServicesDiscovered(String address) { events.add("services " + address); }
    });
  }

  @After public void tearDown() {
    // Every test assigns proxy, so it is set here; it is released before the service it uses is
    // destroyed.
    proxy.release();
    controller.destroy();
  }

  /** Waits (real time: the GATT queue is a thread) until event has come, running the main looper. */
  private void await(String event) throws InterruptedException {
    // Six seconds of real time; each round runs due main-looper work, so results posted from the
    // GATT thread are delivered, then sleeps 10 ms.
    long end = System.currentTimeMillis() + 6000;
    while (!events.contains(event)) {
      assertTrue("no " + event + " in " + events, System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  /** Waits for the connection, then for the service discovery 600 ms later. */
  private void connected(String address) throws InterruptedException {
    await("connected " + address);
    // Advances the main looper by 600 ms so the delayed discovery runs; without it the services
    // event never arrives.
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    await("services " + address);
  }

  private void preparePhy(String file, boolean fromAssets) throws InterruptedException {
    // Cleared first, so a prepared event from an earlier run cannot end the wait.
    events.clear();
    proxy.prepare(ADDRESS, file, fromAssets);
    await("prepared " + ADDRESS);
  }

  /** Programs the prepared PHY proxy and checks what the target received. */
  private void programPhy(PhyOtaTarget target) {
    events.clear();
    target.commands.clear();
    // No wait loop: one idle of the main looper is enough for the whole transfer, as the asserts
    // after it show.
    proxy.startProgramming(0);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("finished 344", events.get(events.size() - 1));
    assertTrue(events.contains("progress 320/344"));
    // start with 2 partitions; headers: index, flash address, address, size; reboot
    assertEquals(4, target.commands.size());
    assertEquals("010200", target.commands.get(0));
    // Sizes are little-endian: 50010000 is 0x150 = 336 bytes and 08000000 is 8, and 336 + 8 = 344,
    // the total the listener reports.
    assertTrue(target.commands.get(1).startsWith("02" + "00" + "00000000" + "00000000" + "50010000"));
    assertTrue(target.commands.get(2).startsWith("02" + "01" + "60010000" + "0010FF1F" + "08000000"));
    assertEquals("04", target.commands.get(3));
    // The first partition holds 336 bytes counting up from 0, so (byte) i wraps after 255.
    byte[] first = new byte[336];
    for (int i = 0; i < first.length; i++) first[i] = (byte) i;
    assertArrayEquals(first, target.partitions.get(0).toByteArray());
    byte[] second = {(byte) 0xA0, (byte) 0xA1, (byte) 0xA2, (byte) 0xA3, (byte) 0xA4, (byte) 0xA5, (byte) 0xA6, (byte) 0xA7};
    assertArrayEquals(second, target.partitions.get(1).toByteArray());
    assertEquals(State.finished, proxy.state);
  }

  @Test public void phyPrepareFromAssetsAndFromAFileThenProgramEveryPartition() throws Exception {
    // One target object serves both runs; each helper clears events and commands, so the second
    // programming is checked on its own.
    PhyOtaTarget target = new PhyOtaTarget(ADDRESS, false);
    proxy = new PhyOADProxy(service, listener);
    assertTrue(service.connect(ADDRESS, false));
    connected(ADDRESS);
    preparePhy("phy.hex", true);
    programPhy(target);
    preparePhy(new File("src/test/assets/phy.hex").getAbsolutePath(), false);
    programPhy(target);
  }

  @Test public void phyInApplicationModeSwitchesToOtaAtTheAddressPlusOneThenUpdates() throws Exception {
    PhyOtaTarget target = new PhyOtaTarget(ADDRESS, true);
    proxy = new PhyOADProxy(service, listener);
    assertTrue(service.connect(ADDRESS, false));
    connected(ADDRESS);
    proxy.prepare(ADDRESS, "phy.hex", true);
    // In application mode the target answers prepare with the switch command alone, and no
    // prepared event comes until the OTA address connects.
    assertEquals(Collections.singletonList("0102"), target.commands);
    connected(OTA_ADDRESS);
    await("prepared " + OTA_ADDRESS);
    programPhy(target.ota);
  }

  @Test public void phyRefusesAFileNotHexAndStopsAtAnUnexpectedResponse() throws Exception {
    PhyOtaTarget target = new PhyOtaTarget(ADDRESS, false);
    proxy = new PhyOADProxy(service, listener);
    assertTrue(service.connect(ADDRESS, false));
    connected(ADDRESS);
    try {
      // phy.bin is refused with InvalidParameterException and the proxy stays idle, so the same
      // connection can prepare phy.hex next.
      proxy.prepare(ADDRESS, "phy.bin", true);
      fail();
    } catch (InvalidParameterException expected) {
      assertEquals(State.idle, proxy.state);
    }
    preparePhy("phy.hex", true);
    proxy.startProgramming(0);
    // An unexpected response right after programming starts sends the proxy back to idle: the
    // first partition was opened but got no bytes, and no progress was reported.
    target.notify(OtaUuids.NOTIFY, new byte[] {0x00, (byte) 0x86});
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(State.idle, proxy.state);
    assertEquals(1, target.partitions.size());
    assertEquals(0, target.partitions.get(0).size());
    assertFalse(events.toString().contains("progress"));
  }

  @Test public void r2BlocksGoAsTheTargetAsksSizedByTheMtuAndTheStatusIsReported() throws Exception {
    Cc26xxOadTarget target = new Cc26xxOadTarget(ADDRESS);
    // The third argument reports each status as "status N", which await watches for.
    proxy = new R2OadProxy(service, listener, (address, status) -> events.add("status " + status));
    assertTrue(service.connect(ADDRESS, false));
    connected(ADDRESS);
    // 100 bytes: the header says 25 words
    byte[] image = new byte[100];
    for (int i = 0; i < image.length; i++) image[i] = (byte) (i + 1);
    // Bytes 6 and 7 hold the length in 4-byte words, little-endian: 25 words = 100 bytes, the file
    // size.
    image[6] = 25;
    image[7] = 0;
    File file = folder.newFile("r2.bin");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(image);
    }

    // 96 is less than the 100-byte image, so the target refuses it: status 8 is reported, the log
    // shows Image too big and the proxy returns to idle.
    target.flashSize = 96;
    proxy.prepare(ADDRESS, file.getPath(), false);
    assertTrue(events.contains("prepared " + ADDRESS));
    proxy.startProgramming(0);
    await("status 8");
    assertEquals(State.idle, proxy.state);
    assertTrue(ShadowLog.getLogsForTag("CC26xxR2OADProxy").toString().contains("[Image too big]"));

    target.flashSize = 100;
    // The MTU is raised to 40 before the second prepare so the block size follows it.
    service.getBluetoothGatt(ADDRESS).requestMtu(40);
    shadowOf(Looper.getMainLooper()).idle();
    proxy.prepare(ADDRESS, file.getPath(), false);
    proxy.startProgramming(0);
    await("status 0");
    // MTU 40: 35 bytes a block after the 2 of its number
    assertEquals(3, target.blocks.size());
    // Three blocks, 35 + 35 + 30 = 100; each write is 37 bytes, 2 for the block number and 35 of
    // image, and the third begins with its number 2.
    assertEquals(37, target.blocks.get(0).length);
    assertEquals(2, target.blocks.get(2)[0]);
    assertArrayEquals(image, target.image.toByteArray());
    // Progress follows blocks 0 and 1 only; the last block ends with finished and then the status.
    assertEquals(Arrays.asList("progress 35/100", "progress 70/100", "finished 100", "status 0"),
        events.subList(events.size() - 4, events.size()));
    assertEquals(State.finished, proxy.state);
  }
}
