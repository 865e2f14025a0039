/*
 * Walks the app's navigation with no link open. The start screen's grid must start the four tool
 * screens, and the configuration, monitor and adjust menus must each start their screens. Each
 * started screen is then built from its intent to prove it opens. The history screen's table is
 * checked for its 24 columns.
 */
package com.ixreno.hbms.configActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.adjust.AdjustActivity;
import com.ixreno.hbms.configActivity.adjust.AdjustSetActivity;
import com.ixreno.hbms.configActivity.detail.BatteryActivity02;
import com.ixreno.hbms.configActivity.detail.ChargeActivity;
import com.ixreno.hbms.configActivity.detail.ChargeSOCActivity05;
import com.ixreno.hbms.configActivity.detail.DischargeActivity;
import com.ixreno.hbms.configActivity.detail.InputActivity03;
import com.ixreno.hbms.configActivity.detail.ModuleActivity01;
import com.ixreno.hbms.configActivity.detail.NetActivity01;
import com.ixreno.hbms.configActivity.detail.OutputActivity04;
import com.ixreno.hbms.configActivity.detail.ProtectActivity06;
import com.ixreno.hbms.configActivity.monitor.AlarmActivity;
import com.ixreno.hbms.configActivity.monitor.BMUActivity;
import com.ixreno.hbms.configActivity.monitor.HistoryActivity;
import com.ixreno.hbms.configActivity.monitor.InAndOutActivity;
import com.ixreno.hbms.configActivity.monitor.InfoActivity;
import com.ixreno.hbms.configActivity.monitor.MonitorBaseActivity;
import com.ixreno.hbms.configActivity.monitor.MonitorMainActicity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Clicks each view and checks that it starts the screen of the same place, which then opens. */
    static void opens(Activity from, int[] ids, Class<?>... screens) {
        // ids and screens pair by index, so the screens array needs at least as many entries as
        // ids.
        for (int i = 0; i < ids.length; i++) {
            from.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched
            // against its own start.
            Intent next = shadowOf(from).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Building the screen from the very intent it was started with makes setup failures in
            // that screen fail this test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }
    }

    @Test
    public void toolsOpenTheirScreens() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idling the main looper lets the grid create its children before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = start.findViewById(R.id.gview);
        Class<?>[] tools = {ConfigActivity.class, MonitorBaseActivity.class, HistoryActivity.class, AdjustActivity.class};
        for (int i = 0; i < tools.length; i++) {
            // Only the first four tools start a screen; the fifth shows the about dialog, which
            // StartActivityTest checks.
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(tools[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }

        opens(Robolectric.buildActivity(ConfigActivity.class).setup().get(),
                new int[]{R.id.protect1, R.id.protect2, R.id.protect3, R.id.protect4, R.id.protect5,
                        R.id.protect6, R.id.protect7, R.id.protect8, R.id.protect9},
                ModuleActivity01.class, BatteryActivity02.class, InputActivity03.class, OutputActivity04.class,
                ChargeSOCActivity05.class, ProtectActivity06.class, ChargeActivity.class, DischargeActivity.class,
                NetActivity01.class);
        opens(Robolectric.buildActivity(MonitorBaseActivity.class).setup().get(),
                new int[]{R.id.tv_sssj, R.id.tv_inAndout, R.id.tv_other, R.id.tv_bmu, R.id.tv_alarm},
                MonitorMainActicity.class, InAndOutActivity.class, InfoActivity.class, BMUActivity.class,
                AlarmActivity.class);
        opens(Robolectric.buildActivity(AdjustActivity.class).setup().get(), new int[]{R.id.btnJZ},
                AdjustSetActivity.class);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        List<Column> columns = ((SmartTable) history.findViewById(R.id.table)).getTableData().getColumns();
        assertEquals(24, columns.size());
        assertEquals(history.getString(R.string.history_xh), columns.get(0).getColumnName());
        assertEquals(history.getString(R.string.history_bcu), columns.get(23).getColumnName());
    }
}
