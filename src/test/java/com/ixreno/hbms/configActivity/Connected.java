/*
 * Base for tests that need a live connection: before each test it resets the app's static state,
 * binds a BleService instance, sets up a controller with different values in modules 1 and 2,
 * opens StartActivity and connects from its menu, picking the first device listed. It then waits
 * until module 1's configuration has been read, so a subclass test starts connected with data
 * loaded. After each test it disconnects through the same menu item if still connected, then tears
 * down the screen and the service. until is the shared wait for work done on other threads.
 */
package com.ixreno.hbms.configActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ixreno.ble.BleService;
import com.ixreno.hbms.data.config_2000;
import com.ixreno.hbms.data.config_2100;
import com.ixreno.stubs.Hbcu100Controller;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** The app connected to the controller stand-in from the start screen's menu, as a user connects. */
public abstract class Connected {
    /**
     * Register numbers in the 0x2000 and 0x2100 blocks: the block base plus the field's address.
     */
    protected static final int ADDRESS_2000 = 0x2000 + config_2000.MyData.BMU个数.address;
    protected static final int VOLTAGE_2100 = 0x2100 + config_2100.MyData.额定电压.address;

    protected ServiceController<BleService> service;
    protected Hbcu100Controller controller;
    protected ActivityController<StartActivity> startScreen;
    protected StartActivity start;

    /** Idles the main looper while the library's threads work, until done holds. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds, each advancing the main looper 10 ms and sleeping 2 ms of real
        // time, about 10 s of looper time; the final assert fails the test if done still does not
        // hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The app with BleService bound, the controller stand-in advertising, and connected from the menu. */
    @Before
    public void connect() throws Exception {
        // one process a test: no screens or operations of the tests before
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // BaseActivity keeps the connection flag, service, completion hook and pending operations
        // in statics, so they are cleared before each connection.
        BaseActivity.ConnState = false;
        BaseActivity.bleService = null;
        BaseActivity.done = null;
        BaseActivity.operations.clear();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MyApplication.newConfig();
        MyApplication.moduleAddress = 1;
        service = Robolectric.buildService(BleService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BleService.class), service.get().onBind(null));
        controller = new Hbcu100Controller("00:11:22:33:44:55");
        // Different BMU counts per module, 9 and 4, so a read from the wrong module shows.
        controller.set(1, ADDRESS_2000, 9);
        controller.set(1, VOLTAGE_2100, 5120);
        controller.set(2, ADDRESS_2000, 4);
        controller.advertise();
        startScreen = Robolectric.buildActivity(StartActivity.class).setup();
        start = startScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        start.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_CONN));
        // The scan progress must close before the device list is the latest dialog.
        until(() -> !start.progress.isShowing());
        AlertDialog devices = ShadowAlertDialog.getLatestAlertDialog();
        // The list entry shows the advertised name and the address on two lines.
        assertEquals("HBCU100\n00:11:22:33:44:55", shadowOf(devices).getItems()[0].toString());
        shadowOf(devices).clickOnItem(0);
        // 9 is module 1's value; seeing it in local_2000 means the configuration read after
        // connecting has arrived.
        until(() -> MyApplication.local_2000.get(config_2000.MyData.BMU个数.address) == 9);
    }

    @After
    public void disconnect() throws Exception {
        // The connection item toggles, so while connected it disconnects.
        if (BaseActivity.ConnState) {
            start.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_CONN));
            until(() -> !BaseActivity.ConnState);
        }
        // The screen goes through pause, stop and destroy before the service is destroyed.
        startScreen.pause().stop().destroy();
        service.destroy();
    }

}
