/*
 * Tests reading the history ring and the calibration screens against the controller's registers,
 * over the connection that Connected sets up. ring writes records whose fields all derive from
 * each record's age k, so each table row can be checked by working k back from its position. The
 * adjust tests either preset registers and compare the formatted clock and totals, or change
 * pickers and slip views and poll the register array until the written values appear.
 */
package com.ixreno.hbms.configActivity;

import static com.ixreno.hbms.configActivity.MonitorLinkTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.adjust.AdjustActivity;
import com.ixreno.hbms.configActivity.adjust.AdjustSetActivity;
import com.ixreno.hbms.configActivity.monitor.HistoryActivity;
import com.ixreno.hbms.view.SlipView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.Calendar;

/** History read and calibration with the controller stand-in (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class HistoryAdjustTest extends Connected {

    /** The cells of one table row as the screen shows them. */
    static String[] row(SmartTable table, int r) {
        // Each column formats row r's object as the table would display it.
        TableData<?> data = table.getTableData();
        String[] cells = new String[data.getColumns().size()];
        for (int c = 0; c < cells.length; c++) {
            cells[c] = ((Column<?>) data.getColumns().get(c)).format(data.getT().get(r));
        }
        return cells;
    }

    /** A ring of num records whose next slot is id: record k (0 oldest) holds k in its time, item and values. */
    void ring(int num, int id) {
        // Register 10000 takes the record count and the next one the next slot.
        controller.set(1, 10000, num, id);
        for (int k = 0; k < num; k++) {
            // Slots wrap at 200 and + 400 keeps the sum positive: with num 200 and id 37, k 0
            // lands in slot 37 and k 199 in slot 36, just before the next slot.
            int slot = (id - num + k + 400) % 200;
            // 28 registers per record from MyApplication.start; the time is 2024-01-02
            // k/60:k%60:07 and the voltage 5000 + k.
            controller.set(1, MyApplication.start + 28 * slot, 1 + k % 3, k % 40, 24, 1, 2, k / 60, k % 60, 7,
                    5000 + k, 805, 0xFFF6, 990, 16, 8, 33000, 25, 12, 1500, 60000, 34000, 32000, 30, 20,
                    0x0203, 0x0105, 0x0302, 0x0104, 0xFFFB);
        }
    }

    @Test
    public void historyListsEveryRecordNewestFirst() throws Exception {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        SmartTable table = history.findViewById(R.id.table);
        String[] alarms = history.getResources().getStringArray(R.array.alarm);
        // One ring that has not wrapped, 5 records from slot 0, and one full ring, 200 records
        // beginning at slot 37.
        for (int[] ring : new int[][]{{5, 5}, {200, 37}}) {
            ring(ring[0], ring[1]);
            history.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_HISTORY));
            until(() -> !history.progress.isShowing());
            assertEquals(ring[0], table.getTableData().getT().size());
            for (int r = 0; r < ring[0]; r++) {
                // Rows are newest first, so row r holds record k = num - 1 - r, and its first cell
                // counts rows from 1.
                int k = ring[0] - 1 - r;
                String[] row = row(table, r);
                assertEquals(String.format("20%02d-%02d-%02d %02d:%02d:%02d", 24, 1, 2, k / 60, k % 60, 7), row[3]);
                assertEquals(Arrays.asList(r + 1 + "", 1 + k % 3 + "", alarms[k % 40], (5000 + k) / 10 + "." + k % 10 + "V"),
                        Arrays.asList(row[0], row[1], row[2], row[4]));
            }
            // Fields other than time, item, alarm and voltage are equal in every record, so row 0
            // stands for all; 805 shows as 80.5% and 0xFFF6, -10 as a signed 16-bit value, as
            // -1.0A.
            assertArrayEquals(new String[]{"80.5%", "-1.0A", "99.0%", "16", "8", "3.300V", "25°C", "12", "1.50MΩ",
                    ">= 50MΩ", "3.400V", "3.200V", "30°C", "20°C", "BMU2-3", "BMU1-5", "BMU3-2", "BMU1-4", "-5°C"},
                    Arrays.copyOfRange(row(table, 0), 5, 24));
        }
    }

    @Test
    public void adjustScreenShowsClockAndTotals() throws Exception {
        // Registers 73 and 74 hold 55 and 66, shown as 5.5 and 6.6.
        controller.set(1, 61 + 12, 55, 66);
        // Totals are a low word then a high word, in tenths: 2 × 65536 + 300 = 131372 shows as
        // 13137.2 and 3 × 65536 + 400 = 197008 as 19700.8.
        controller.set(1, 61 + 33, 300, 2, 400, 3);
        // From register 114: date 25, 3, 4, a register holding 2, time 13, 7, 9, then four more
        // totals, such as 30 + 3 × 65536 = 196638 shown as 19663.8.
        controller.set(1, 61 + 53, 25, 3, 4, 2, 13, 7, 9, 10, 1, 20, 2, 30, 3, 40, 4);
        AdjustActivity adjust = Robolectric.buildActivity(AdjustActivity.class).setup().get();
        until(() -> "2025-3-4".equals(text(adjust, R.id.tvDate)));
        assertEquals("13:7:9", text(adjust, R.id.tvTme));
        int[] totals = {R.id.tvTotal1, R.id.tvTotal2, R.id.tvTotal3, R.id.tvTotal4, R.id.tvTotal5, R.id.tvTotal6,
                R.id.tvTotal7, R.id.tvTotal8};
        String[] shown = new String[8];
        for (int i = 0; i < 8; i++) {
            shown[i] = text(adjust, totals[i]);
        }
        assertArrayEquals(new String[]{"19663.8", "26218.4", "6554.6", "13109.2", "5.5", "6.6", "13137.2", "19700.8"},
                shown);
    }

    @Test
    public void adjustSetWritesClockAndTotals() throws Exception {
        Robolectric.buildActivity(AdjustActivity.class).setup();
        AdjustSetActivity set = Robolectric.buildActivity(AdjustSetActivity.class).setup().get();
        // The module 1 register array is polled below, so writes that arrive later show up in it.
        int[] regs = controller.registers(1);
        ((DatePicker) set.findViewById(R.id.datePicker)).updateDate(2025, 2, 4);
        ((TimePicker) set.findViewById(R.id.timePicker)).setCurrentHour(13);
        ((TimePicker) set.findViewById(R.id.timePicker)).setCurrentMinute(7);
        // DatePicker months start at 0, so month 2 is written as 3 and year 2025 as 25; registers
        // 114 to 119 become 25, 3, 4, 0xFFFF, 13, 7.
        set.findViewById(R.id.btnSetDateTime).performClick();
        until(() -> Arrays.equals(new int[]{25, 3, 4, 0xFFFF, 13, 7}, Arrays.copyOfRange(regs, 114, 120)));

        // btnTB sets the pickers to today, as the year check shows, and writes them in the same
        // register layout.
        set.findViewById(R.id.btnTB).performClick();
        DatePicker date = set.findViewById(R.id.datePicker);
        TimePicker time = set.findViewById(R.id.timePicker);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), date.getYear());
        until(() -> Arrays.equals(new int[]{date.getYear() - 2000, date.getMonth() + 1, date.getDayOfMonth(), 0xFFFF,
                time.getCurrentHour(), time.getCurrentMinute()}, Arrays.copyOfRange(regs, 114, 120)));

        int[] slips = {R.id.slip_1, R.id.slip_2, R.id.slip_3, R.id.slip_4, R.id.slip_5, R.id.slip_6, R.id.slip_7, R.id.slip_8};
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8};
        int[] addresses = {125, 127, 121, 123, 73, 74, 94, 96};
        for (int i = 0; i < 8; i++) {
            // Values above 65535 exercise the two-register totals: 70000 is 1 × 65536 + 4464, so
            // the low register gets 4464 and the next one 1; registers 73 and 74 take a single
            // value, 104 or 105.
            int value = i == 4 || i == 5 ? 100 + i : 70000 + i, at = addresses[i];
            ((SlipView) set.findViewById(slips[i])).setValue(value);
            set.findViewById(buttons[i]).performClick();
            until(() -> regs[at] == (value & 0xFFFF) && (at == 73 || at == 74 || regs[at + 1] == 1));
        }

        // After disconnecting, a calibration button writes nothing: MyApplication.current stays 1
        // and JZ is still the same array object.
        start.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_CONN));
        until(() -> !BaseActivity.ConnState);
        int[] staged = BaseActivity.JZ;
        set.findViewById(R.id.btn1).performClick();
        assertEquals(1, MyApplication.current);
        assertEquals(staged, BaseActivity.JZ);
    }
}
