/*
 * Drives the app's connection to an Hbcu100Controller through the real activities and menus, and
 * checks what crosses it. The three tests cover reading module configuration into the screens,
 * writing back only the edited registers, and ending in an error toast when an exchange fails.
 * They use the controller, start screen, service and until helper inherited from Connected. The
 * first test expects the link to be open already when it begins.
 */
package com.ixreno.hbms.configActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.detail.BatteryActivity02;
import com.ixreno.hbms.configActivity.detail.ModuleActivity01;
import com.ixreno.hbms.data.config_2000;
import com.ixreno.hbms.data.config_2100;
import com.ixreno.hbms.view.SlipView;
import com.ixreno.stubs.Hbcu100Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The link to the controller stand-in, through the app's screens and menus. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest extends Connected {

    /**
     * Returns the current value of the SlipView with this id on the screen the controller built;
     * the cast fails if the id names another kind of view.
     */
    static int slip(ActivityController<?> screen, int id) {
        return ((SlipView) screen.get().findViewById(id)).getValue();
    }

    @Test
    public void connectReadsModuleConfigIntoTheScreens() throws Exception {
        assertTrue(BaseActivity.ConnState);
        assertEquals(R.drawable.menu_conn_stat_on, BaseActivityTest.icon(BaseActivityTest.menu(start)));
        // Both screens are built after connecting and the test sets neither value, so 9 and 5120
        // must come from the configuration read over the link.
        assertEquals(9, slip(Robolectric.buildActivity(ModuleActivity01.class).setup(), R.id.slip_bmuCount));
        assertEquals(5120, slip(Robolectric.buildActivity(BatteryActivity02.class).setup(), R.id.slip_eddy));
        // each frame sent and received is logged as hex
        until(() -> new File(android.os.Environment.getExternalStorageDirectory(), "ttc_ble_log.txt").length() > 0);

        ((Spinner) start.findViewById(R.id.sp)).setSelection(1);
        // Spinner position 1 picks another module; the test waits for that module's BMU count (4)
        // to land in local_2000, then expects address 2, which is position plus one.
        until(() -> MyApplication.local_2000.get(config_2000.MyData.BMU个数.address) == 4);
        assertEquals(2, MyApplication.moduleAddress);
    }

    @Test
    public void writeConfigWritesExactlyTheEditedRegisters() throws Exception {
        // Snapshot of every register of device 1 before the write, so the loop below can show that
        // only the voltage register changed.
        int[] before = controller.registers(1).clone();
        ActivityController<BatteryActivity02> battery = Robolectric.buildActivity(BatteryActivity02.class).setup();
        ((SlipView) battery.get().findViewById(R.id.slip_eddy)).setValue(4800);
        battery.get().onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_WRITE));
        // Waiting for diff_Address to empty as well as for the register makes sure the whole write
        // has finished, not just that the voltage arrived.
        until(() -> MyApplication.diff_Address.isEmpty() && controller.registers(1)[VOLTAGE_2100] == 4800);
        before[VOLTAGE_2100] = 4800;
        for (int i = 0; i < before.length; i++) {
            // Compares register by register so that a failure names the index that changed.
            assertEquals("register " + i, before[i], controller.registers(1)[i]);
        }
        // The app's mod_2100 copy must also hold 4800 afterwards, so it agrees with the
        // controller.
        assertEquals(4800, MyApplication.mod_2100.get(config_2100.MyData.额定电压.address).intValue());
    }

    @Test
    public void noAnswerBadCrcOrExceptionEndInError() throws Exception {
        // Three faults in turn: 0 gives no answer (null), 1 flips the low bit of the last byte so
        // the CRC no longer matches, and 2 replaces the answer with an exception frame.
        for (int fault = 0; fault < 3; fault++) {
            final int f = fault;
            Hbcu100Controller bad = new Hbcu100Controller("00:11:22:33:44:66") {
                @Override
                public byte[] answer(byte[] request) {
                    byte[] a = super.answer(request);
                    if (f == 1) {
                        a[a.length - 1] ^= 1;
                    } else if (f == 2) {
                        // Address 1, function 0x83 (0x03 with the high bit set, the Modbus
                        // exception form) and code 2, followed by a CRC over the first 3 bytes
                        // stored low byte first.
                        a = new byte[]{1, (byte) 0x83, 2, 0, 0};
                        int crc = Hbcu100Controller.crc(a, 3);
                        a[3] = (byte) crc;
                        a[4] = (byte) (crc >> 8);
                    }
                    return f == 0 ? null : a;
                }
            };
            bad.set(1, 0, 0);
            // The link is dropped and reopened to the faulty controller by its address. Waiting
            // for done to be null before ShadowToast.reset means the toast checked below comes
            // from changeAddress.
            start.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_CONN));
            until(() -> !BaseActivity.ConnState);
            service.get().connect(bad.device.getAddress(), false);
            until(() -> BaseActivity.ConnState && BaseActivity.done == null);
            ShadowToast.reset();
            start.changeAddress();
            // The progress dialog must be showing during the request and must be gone once the
            // error toast appears.
            assertTrue(start.progress.isShowing());
            until(() -> "通讯错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(start.progress.isShowing());
        }
        // Disconnecting at the end also switches the menu icon to its off state.
        start.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_CONN));
        until(() -> !BaseActivity.ConnState);
        assertEquals(R.drawable.menu_conn_stat_off, BaseActivityTest.icon(BaseActivityTest.menu(start)));
    }
}
