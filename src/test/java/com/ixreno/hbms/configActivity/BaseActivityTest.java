/*
 * Checks BaseActivity behaviour through its subclasses: the options menu follows the static
 * ConnState and alarm values, a read/write error broadcast closes the progress dialog with a
 * toast, Home finishes the screen, and the save, default and load items move a configuration value
 * between MyApplication, a file and the screen. Static state a test changes is put back in reset.
 */
package com.ixreno.hbms.configActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.monitor.HistoryActivity;
import com.ixreno.hbms.configActivity.detail.BatteryActivity02;
import com.ixreno.hbms.data.config_2100;
import com.ixreno.hbms.view.SlipView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @After
    public void reset() {
        // Static fields outlive each activity, so both are restored for the next test.
        BaseActivity.ConnState = false;
        MyApplication.alarm[0] = 0;
    }

    static Menu menu(BaseActivity activity) {
        // A fresh menu on every call, so its items reflect the static state at that moment.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    static int icon(Menu menu) {
        // The drawable resource the connection item's icon was created from.
        return shadowOf(menu.findItem(BaseActivity.MENU_CONN).getIcon()).getCreatedFromResId();
    }

    @Test
    public void menusFollowStateAndScreenCloses() {
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        assertEquals(R.drawable.menu_conn_stat_off, icon(menu(config)));
        assertEquals(7, menu(config).size());
        BaseActivity.ConnState = true;
        // Alarm bit 0 alone leaves the status item hidden; bits 1 to 3, values 2, 4 and 8, each
        // show it.
        MyApplication.alarm[0] = 1;
        assertEquals(R.drawable.menu_conn_stat_on, icon(menu(config)));
        assertFalse(menu(config).findItem(BaseActivity.MENU_CONN_STAT).isVisible());
        for (int bit = 1; bit <= 3; bit++) {
            MyApplication.alarm[0] = 1 << bit;
            assertTrue(menu(config).findItem(BaseActivity.MENU_CONN_STAT).isVisible());
        }
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertNotNull(menu(history).findItem(BaseActivity.MENU_HISTORY));

        config.progress.show();
        // An error action on the read/write broadcast closes the shown progress dialog and raises
        // the toast checked below.
        config.sendBroadcast(new Intent("com.HBMS.MY_BROADCAST.READWRITE").putExtra("action", "error"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(config.progress.isShowing());
        assertEquals("通讯错误", ShadowToast.getTextOfLatestToast());

        config.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(config.isFinishing());
    }

    @Test
    public void configMenuSavesLoadsAndDefaults() {
        // Fresh defaults, then the value is raised by 7 before the screen opens, so the file saved
        // below holds first + 7.
        MyApplication.newConfig();
        int address = config_2100.MyData.额定电压.address;
        int first = MyApplication.local_2100.get(address);
        MyApplication.local_2100.set(address, first + 7);
        BatteryActivity02 battery = Robolectric.buildActivity(BatteryActivity02.class).setup().get();
        SlipView shown = battery.findViewById(R.id.slip_eddy);
        battery.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_SAVE));
        assertTrue(BaseActivity.configFile().isFile());
        // Default restores first in both the data and the slip view; load then reads first + 7
        // back from the file saved above.
        battery.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_DEFAULT));
        assertEquals(first, MyApplication.local_2100.get(address).intValue());
        assertEquals(first, shown.getValue());
        battery.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_LOAD));
        assertEquals(first + 7, MyApplication.local_2100.get(address).intValue());
        assertEquals(first + 7, shown.getValue());
    }
}
