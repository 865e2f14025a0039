/*
 * Checks the monitor and adjust screens against values placed directly in MyApplication's monitor,
 * alarm, BmuCellData and mod_2000 arrays, with no link. broadcast sends the app's broadcast with
 * an action and idles the looper, so an open screen refreshes as it would after new data arrives.
 */
package com.ixreno.hbms.configActivity.monitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.configActivity.adjust.AdjustActivity;
import com.ixreno.hbms.configActivity.adjust.AdjustSetActivity;
import com.ixreno.hbms.data.config_2000;
import com.ixreno.hbms.view.SlipView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MonitorScreensTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void broadcast(Activity activity, String action) {
        // The action extra selects what to refresh: monitor for the main screen, CellBalance for
        // the BMU screen.
        activity.sendBroadcast(new Intent("com.HBMS.MY_BROADCAST").putExtra("action", action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void monitorAndAdjustScreensShowWhatTheAppHolds() {
        MyApplication.monitor[0] = 5321;
        MonitorMainActicity main = Robolectric.buildActivity(MonitorMainActicity.class).setup().get();
        assertEquals("532.1V", text(main, R.id.tv_TotalV));
        MyApplication.monitor[0] = 5000;
        broadcast(main, "monitor");
        assertEquals("500.0V", text(main, R.id.tv_TotalV));
        // Bit 15 set with 90 in the low bits shows as 1h 30min. The word is cleared after the
        // broadcast so that screens built later do not see it.
        MyApplication.monitor[44] = 0x8000 | 90;
        broadcast(main, "monitor");
        MyApplication.monitor[44] = 0;
        assertTrue(text(main, R.id.tv_bmState).endsWith(" 1h 30min "));

        MyApplication.monitor[46] = 12;
        assertEquals("V1.2", text(Robolectric.buildActivity(InfoActivity.class).setup().get(), R.id.tv_soft));

        // Bit 0 of alarm[13] turns input 1 on, and input 2 stays off.
        MyApplication.alarm[13] = 1;
        InAndOutActivity inOut = Robolectric.buildActivity(InAndOutActivity.class).setup().get();
        assertEquals(R.drawable.switch_on, shadowOf(((ImageView) inOut.findViewById(R.id.img_input1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.switch_off, shadowOf(((ImageView) inOut.findViewById(R.id.img_input2)).getDrawable()).getCreatedFromResId());

        // Bit 2 of alarm[1] lists alarm name 2; the word is cleared afterwards so later screens
        // show no alarm.
        MyApplication.alarm[1] = 1 << 2;
        ListView alarms = Robolectric.buildActivity(AlarmActivity.class).setup().get().findViewById(R.id.listAlarm1);
        assertEquals(1, alarms.getAdapter().getCount());
        assertEquals(alarms.getResources().getStringArray(R.array.alarm)[2], ((Map<?, ?>) alarms.getAdapter().getItem(0)).get("text"));
        MyApplication.alarm[1] = 0;

        MyApplication.monitor[53] = 24;
        MyApplication.monitor[54] = 5;
        MyApplication.monitor[55] = 6;
        // Year, month and day come from monitor[53..55], with 24 shown as 2024.
        assertEquals("2024-5-6", text(Robolectric.buildActivity(AdjustActivity.class).setup().get(), R.id.tvDate));
        MyApplication.monitor[12] = 55;
        AdjustSetActivity set = Robolectric.buildActivity(AdjustSetActivity.class).setup().get();
        assertEquals(55, ((SlipView) set.findViewById(R.id.slip_5)).getValue());
        // ConnState is true only for the click and is reset right after, so no later code sees a
        // connection.
        BaseActivity.ConnState = true;
        set.findViewById(R.id.btn5).performClick();
        BaseActivity.ConnState = false;
        // With slip_5 at 55, btn5 sets JZ to {55}, AdjustREADAddress to 73 and current to 6.
        assertArrayEquals(new int[]{55}, BaseActivity.JZ);
        assertEquals(73, BaseActivity.AdjustREADAddress);
        assertEquals(6, MyApplication.current);
    }

    @Test
    public void bmuScreenStepsThroughTheBmus() {
        MyApplication.mod_2000.set(config_2000.MyData.BMU个数.address, 3);
        MyApplication.monitor[68] = 0x0402;
        MyApplication.monitor[69] = 0x0301;
        MyApplication.BmuCellData[4] = 33000;
        BMUActivity bmu = Robolectric.buildActivity(BMUActivity.class).setup().get();
        // btn1 stays disabled until the CellBalance broadcast arrives.
        assertFalse(bmu.findViewById(R.id.btn1).isEnabled());
        broadcast(bmu, "CellBalance");
        assertTrue(bmu.findViewById(R.id.btn1).isEnabled());
        assertEquals("3", text(bmu, R.id.tv_total));
        // From BMU 1, btn1 wraps to the last BMU, 3; the two btn2 presses then go 3 to 1 to 2.
        bmu.findViewById(R.id.btn1).performClick();
        assertEquals("3", text(bmu, R.id.tv_current));
        bmu.findViewById(R.id.btn2).performClick();
        bmu.findViewById(R.id.btn2).performClick();
        assertEquals("2", text(bmu, R.id.tv_current));
        // BMU2's cells start after BMU1's 4 (high byte of 0x0402), so its first cell is
        // BmuCellData[4], 3.300V; it has 3 cells (0x0301), so m4 is INVISIBLE.
        assertEquals("1#\n3.300V", bmu.m1.getText().toString());
        assertEquals(View.INVISIBLE, bmu.m4.getVisibility());
    }
}
