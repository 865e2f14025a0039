/*
 * Checks the monitor screens against registers set on the controller and read by the app's
 * polling. monitor writes values at offsets from register 61, and open builds the monitor menu
 * before the screen. Each test waits with until for one polled value to appear before checking the
 * others. The expected strings trace the scaling and formatting the screens apply, and the last
 * test checks that polling stops once the start screen is back.
 */
package com.ixreno.hbms.configActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.monitor.AlarmActivity;
import com.ixreno.hbms.configActivity.monitor.BMUActivity;
import com.ixreno.hbms.configActivity.monitor.InAndOutActivity;
import com.ixreno.hbms.configActivity.monitor.InfoActivity;
import com.ixreno.hbms.configActivity.monitor.MonitorBaseActivity;
import com.ixreno.hbms.configActivity.monitor.MonitorMainActicity;
import com.ixreno.hbms.data.config_2000;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** The monitor screens polled from the controller stand-in (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class MonitorLinkTest extends Connected {

    /**
     * Text of the TextView with this id; the cast fails if the id names another kind of view.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Sets monitor[i..] in the stand-in (register 61 + i). */
    void monitor(int i, int... values) {
        // For example, monitor(15, ...) with eight values writes registers 76 to 83.
        controller.set(1, 61 + i, values);
    }

    /** The monitor menu first, as a user opens the monitor screens from it. */
    <T extends BaseActivity> T open(Class<T> screen) {
        // The menu's controller is not kept; only the requested screen's activity is returned.
        Robolectric.buildActivity(MonitorBaseActivity.class).setup();
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void monitorScreenShowsThePolledRegisters() throws Exception {
        // 5321 tenths of a volt shows as 532.1V, and 805 as 80.5%.
        monitor(0, 5321, 805);
        monitor(5, 990, 1);
        // Cell voltages are in units of 0.1 mV, so 33400 and 31000 show as 3.340V and 3.100V.
        // Currents and voltages are in tenths, e.g. 2000 shows as 200.0A and monitor[29] = 5800 as
        // 580.0V.
        monitor(15, 1500, 2000, 1500, 60000, 33400, 31000, 35, 20);
        // Each location word packs the BMU in the high byte and the cell in the low byte: 0x0203
        // is BMU2-3, 0x0105 is BMU1-5 and 0x0302 is BMU3-2.
        monitor(25, 0x0203, 0x0105, 0x0302, 0x0104, 5800);
        monitor(43, 4, 0);
        // 0xFFF6 read as a signed 16-bit word is -10, the only value here that in tenths gives the
        // -1.0A checked below.
        monitor(51, 0xFFF6);
        MonitorMainActicity main = open(MonitorMainActicity.class);
        // Only this field is waited for; the assertions after it run at once, so they expect the
        // same update to have filled them.
        until(() -> "532.1V".equals(text(main, R.id.tv_TotalV)));
        assertEquals("运行", text(main, R.id.tv_bmState));
        assertEquals("80.5% 充电", text(main, R.id.tv_socState));
        assertEquals("-1.0A", text(main, R.id.tv_current));
        assertEquals("3.340V BMU2-3 3.100V BMU1-5", text(main, R.id.tv_maxV) + " " + text(main, R.id.tv_num1)
                + " " + text(main, R.id.tv_minV) + " " + text(main, R.id.tv_num2));
        assertEquals("35°C BMU3-2", text(main, R.id.tv_maxT) + " " + text(main, R.id.tv_num3));
        assertEquals("1.50MΩ >= 50MΩ", text(main, R.id.tv_Positive) + " " + text(main, R.id.tv_rePositive));
        assertEquals("200.0A 150.0A 580.0V", text(main, R.id.tv_maxCharge) + " " + text(main, R.id.tv_maxOutCharge)
                + " " + text(main, R.id.tv_maxChargeV));
    }

    @Test
    public void alarmWordsShowAndTheAlarmItemFollowsAlarm0() throws Exception {
        // Words from register 46 on feed alarm[0] onward. alarm[1] = 1 << 3 puts names[3] in the
        // first list, alarm[4] = 1 and alarm[7] = 1 << 1 put names[0] and names[1] in the second
        // and third, and alarm[0] = 1 << 2 drives the alarm menu item.
        controller.set(1, 46, 1 << 2, 1 << 3, 0, 0, 1, 0, 0, 1 << 1);
        // Register 59 holds one bit per input: 0b101 turns inputs 1 and 3 on and leaves input 2
        // off. Bit 6 of register 60 lights output 7.
        controller.set(1, 59, 0b101, 1 << 6);
        InAndOutActivity inOut = open(InAndOutActivity.class);
        ImageView input1 = inOut.findViewById(R.id.img_input1);
        // Waits for the first input image to reflect a poll; the other images are then read
        // without waiting.
        until(() -> shadowOf(input1.getDrawable()).getCreatedFromResId() == R.drawable.switch_on);
        assertEquals(R.drawable.switch_off, drawable(inOut, R.id.img_input2));
        assertEquals(R.drawable.switch_on, drawable(inOut, R.id.img_input3));
        assertEquals(R.drawable.led_round_off, drawable(inOut, R.id.img_output1));
        assertEquals(R.drawable.led_round_on, drawable(inOut, R.id.img_output7));

        AlarmActivity alarm = open(AlarmActivity.class);
        String[] names = alarm.getResources().getStringArray(R.array.alarm);
        assertEquals(names[3], row(alarm, R.id.listAlarm1));
        assertEquals(names[0], row(alarm, R.id.listAlarm2));
        assertEquals(names[1], row(alarm, R.id.listAlarm3));
        until(() -> alarm.mMenu.findItem(BaseActivity.MENU_CONN_STAT).isVisible());
        controller.set(1, 46, 1);
        // The item shows with alarm[0] = 1 << 2 and hides with alarm[0] = 1, so it depends on
        // which bits are set, not merely on the word being non-zero.
        until(() -> !alarm.mMenu.findItem(BaseActivity.MENU_CONN_STAT).isVisible());
    }

    /**
     * Resource id that the ImageView's drawable was created from, read through its Robolectric
     * shadow.
     */
    static int drawable(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The only row of an alarm list. */
    static Object row(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        // Asserting exactly one row means the item read next is the only alarm in that list.
        assertEquals(1, list.getAdapter().getCount());
        return ((Map<?, ?>) list.getAdapter().getItem(0)).get("text");
    }

    @Test
    public void infoScreenShowsTotalsClockAndVersions() throws Exception {
        // monitor[12] and [13] are the day's charge and discharge in tenths of an Ah: 5.5Ah and
        // 6.6Ah.
        monitor(12, 55, 66);
        // monitor[32] = 0xFFFB is -5°C. Each pair after it is a 32-bit total with the low word
        // first, in tenths: 300 + 2 × 65536 = 131372 shows as 13137.2Ah.
        monitor(32, 0xFFFB, 300, 2, 400, 3);
        // Versions are in tenths: 12 is V1.2 and 21 is V2.1; 24, 5, 6 give the date 2024-5-6.
        monitor(46, 12, 21, 24, 5, 6);
        // monitor[53..59] give the clock (24 as 2024, weekday 3 in brackets, 7:8:9). The pairs
        // from [60] give the kWh totals, e.g. 10 + 1 × 65536 = 65546 shows as 6554.6kWh.
        monitor(53, 24, 5, 6, 3, 7, 8, 9, 10, 1, 20, 2, 30, 3, 40, 4);
        InfoActivity info = open(InfoActivity.class);
        until(() -> "19663.8kWh".equals(text(info, R.id.tv_rcd1)));
        assertEquals("26218.4kWh 6554.6kWh 13109.2kWh", text(info, R.id.tv_rfd1) + " " + text(info, R.id.tv_ljcd1)
                + " " + text(info, R.id.tv_ljcf1));
        assertEquals("5.5Ah 6.6Ah 13137.2Ah 19700.8Ah", text(info, R.id.tv_rcd2) + " " + text(info, R.id.tv_rfd2)
                + " " + text(info, R.id.tv_ljcd2) + " " + text(info, R.id.tv_ljcf2));
        assertEquals("2024-5-6(3)   7:8:9", text(info, R.id.tv_time));
        assertEquals("-5°C", text(info, R.id.tv_temp));
        assertEquals("V1.2 2024-5-6 V2.1", text(info, R.id.tv_soft) + " " + text(info, R.id.tv_softIss)
                + " " + text(info, R.id.tv_hard));
    }

    @Test
    public void bmuScreenShowsThePickedBmu() throws Exception {
        MyApplication.local_2000.set(config_2000.MyData.从机高压连接器温度检测.address, 1);
        monitor(40, 1);
        // Each word gives one BMU's cell count in the high byte and temperature count in the low
        // byte: 0x0402 is 4 cells and 2 temperatures for BMU1, 0x0301 is 3 cells and 1 temperature
        // for BMU2.
        monitor(68, 0x0402, 0x0301);
        // Cell voltages run BMU after BMU from 0x1000, so 33000 onward belong to BMU2 and show as
        // 3.300V, 3.310V and 3.320V.
        controller.set(1, 0x1000, 32000, 32100, 32200, 32300, 33000, 33100, 33200);
        // Temperatures run the same way from 0x1200: 25 and 26 for BMU1, and 0xFFFB (-5°C) for
        // BMU2.
        controller.set(1, 0x1200, 25, 26, 0xFFFB);
        // Two values per BMU from 0x1400: 30 and 31 for BMU1, then 40 and 0x7FFF for BMU2, where
        // 0x7FFF shows as ++++°C.
        controller.set(1, 0x1400, 30, 31, 40, 0x7FFF);
        // One word per BMU, 32 registers apart; the output image and cell colours checked below
        // differ between BMU1's 1 << 4 and BMU2's 1 << 1.
        controller.set(1, 0x1600, 1 << 4);
        controller.set(1, 0x1600 + 32, 1 << 1);
        BMUActivity bmu = open(BMUActivity.class);
        // The progress dialog covers the first read of BMU data and must close when that read
        // ends.
        assertTrue(bmu.progress.isShowing());
        until(() -> !bmu.progress.isShowing());
        assertEquals("9", text(bmu, R.id.tv_total));
        assertEquals("1#\n3.200V", text(bmu, R.id.m1));
        assertEquals("2#\n26°C", text(bmu, R.id.w2));
        assertEquals("30°C", text(bmu, R.id.tv_115));
        assertEquals(R.drawable.led_round_off, drawable(bmu, R.id.img_output1));

        bmu.findViewById(R.id.btn2).performClick();
        assertEquals("2", text(bmu, R.id.tv_current));
        assertEquals("1#\n3.300V 3#\n3.320V", text(bmu, R.id.m1) + " " + text(bmu, R.id.m3));
        assertEquals(bmu.getColor(R.color.orange), ((ColorDrawable) bmu.findViewById(R.id.m1).getBackground()).getColor());
        assertEquals(bmu.getColor(R.color.qgreen), ((ColorDrawable) bmu.findViewById(R.id.m2).getBackground()).getColor());
        // BMU2 has only 3 cells, so the fourth cell view is hidden.
        assertFalse(bmu.findViewById(R.id.m4).isShown());
        assertEquals("1#\n-5°C", text(bmu, R.id.w1));
        assertEquals("40°C ++++°C", text(bmu, R.id.tv_115) + " " + text(bmu, R.id.tv_6));
        assertEquals(R.drawable.led_round_on, drawable(bmu, R.id.img_output1));
    }

    @Test
    public void pollingStopsBackOnTheStartScreen() throws Exception {
        monitor(0, 5123);
        ActivityController<MonitorBaseActivity> monitors = Robolectric.buildActivity(MonitorBaseActivity.class).setup();
        // Confirms that polling runs while a monitor screen is open before the monitor screen is
        // closed.
        until(() -> MyApplication.monitor[0] == 5123);
        monitors.pause().stop().destroy();
        // Pausing and resuming the start screen acts as coming back to it from the monitor
        // screens.
        startScreen.pause().resume();
        monitor(0, 4000);
        int[] ticks = {0};
        until(() -> ++ticks[0] >= 300); // three poll periods
        // monitor[0] still holds 5123 although the register now holds 4000, so no poll ran after
        // the start screen resumed.
        assertEquals(5123, MyApplication.monitor[0]);
    }
}
