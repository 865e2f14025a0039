/*
 * Checks that each configuration detail screen loads its fields from the MyApplication local_*
 * lists when opened and stores edits back when closed, with no link involved. fresh resets the
 * configuration before each test, and open and close drive the full activity lifecycle, because
 * the values are stored on the way out. The tests also cover cleared fields keeping their stored
 * values, refusing an input type already used, protect rows opening detail screens that change
 * nothing unless edited, and the charge and discharge tables round-tripping.
 */
package com.ixreno.hbms.configActivity.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.config_2000;
import com.ixreno.hbms.data.config_2100;
import com.ixreno.hbms.data.config_2200;
import com.ixreno.hbms.data.config_2300;
import com.ixreno.hbms.data.config_2400;
import com.ixreno.hbms.data.config_2500;
import com.ixreno.hbms.view.IPEditText;
import com.ixreno.hbms.view.SlipView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    @Before
    public void fresh() {
        // The local lists are static, so without this reset values set by one test would carry
        // over into the next.
        MyApplication.newConfig();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static void close(ActivityController<?> screen) {
        // The assertions after close rely on this pause, stop, destroy sequence, during which the
        // screens store their edits.
        screen.pause().stop().destroy();
    }

    /** The slip view shows the local value on open and stores the edit on close. */
    static void slip(Class<? extends Activity> screen, int id, List<Integer> local, int address, int shown, int edited) {
        // The value is set before the screen is built so that it is the one read on open.
        local.set(address, shown);
        ActivityController<? extends Activity> c = open(screen, null);
        SlipView view = c.get().findViewById(id);
        assertEquals(shown, view.getValue());
        view.setValue(edited);
        close(c);
        assertEquals(edited, local.get(address).intValue());
    }

    /** The 16-bit register values (the defaults hold some as negative numbers). */
    static List<Integer> words(List<Integer> local) {
        List<Integer> words = new ArrayList<>();
        for (int v : local) {
            // Masking to 16 bits makes -1 and 65535 compare equal, so a screen that writes a
            // negative default back as its unsigned word is not counted as a change.
            words.add(v & 0xFFFF);
        }
        return words;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailScreensShowLocalValuesAndStoreEditsOnClose() {
        int mac1 = config_2000.MyData.mac1.address;
        // mac1 is set on the same screen to show that storing the module address leaves it alone.
        MyApplication.local_2000.set(mac1, 0x1A);
        slip(ModuleActivity01.class, R.id.slip_mkdz, MyApplication.local_2000, config_2000.MyData.模块地址.address, 5, 9);
        assertEquals(0x1A, MyApplication.local_2000.get(mac1).intValue());

        int ip1 = config_2000.MyData.ip1.address;
        MyApplication.local_2000.set(ip1, 192);
        ActivityController<NetActivity01> net = open(NetActivity01.class, null);
        EditText edit1 = ((IPEditText) net.get().findViewById(R.id.ip)).Edit1;
        assertEquals("192", edit1.getText().toString());
        edit1.setText("10");
        close(net);
        assertEquals(10, MyApplication.local_2000.get(ip1).intValue());

        slip(BatteryActivity02.class, R.id.slip_eddy, MyApplication.local_2100, config_2100.MyData.额定电压.address, 4800, 4000);
        slip(ChargeSOCActivity05.class, R.id.slip_kqdy, MyApplication.local_2400, config_2400.MyData.均衡开启电压.address, 3300, 3400);

        int out1 = config_2300.MyData.输出口1设置内容.address;
        MyApplication.local_2300.set(out1, 2);
        ActivityController<OutputActivity04> output = open(OutputActivity04.class, null);
        Spinner content = output.get().findViewById(R.id.spinner1_2);
        // The spinner position is the stored value itself: 2 selects position 2, and position 5
        // stores 5.
        assertEquals(2, content.getSelectedItemPosition());
        content.setSelection(5);
        close(output);
        assertEquals(5, MyApplication.local_2300.get(out1).intValue());

        int in1 = config_2200.MyData.输入口1有效类型.address;
        MyApplication.local_2200.set(in1, 1);
        // Input 2 already uses type 2, so picking type 2 for input 1 is refused: the selection
        // goes back to 1 and a toast says the option is taken.
        MyApplication.local_2200.set(config_2200.MyData.输入口2有效类型.address, 2);
        ActivityController<InputActivity03> input = open(InputActivity03.class, null);
        Spinner type1 = input.get().findViewById(R.id.spinner1_1);
        assertEquals(1, type1.getSelectedItemPosition());
        type1.setSelection(2);
        // The selection listener only runs once the main looper is idled.
        idle();
        assertEquals(1, type1.getSelectedItemPosition());
        assertEquals("此选项已在其他输入口使用,请选择其他选项", ShadowToast.getTextOfLatestToast());
        type1.setSelection(3);
        idle();
        close(input);
        assertEquals(3, MyApplication.local_2200.get(in1).intValue());
    }

    @Test
    public void clearedNumberFieldsKeepTheirStoredValueOnClose() {
        // The emptied password and MAC fields must keep 1234 and 0x1A, while the slip edit on the
        // same screen is still stored.
        int password = config_2000.MyData.密码.address, mac1 = config_2000.MyData.mac1.address;
        MyApplication.local_2000.set(password, 1234);
        MyApplication.local_2000.set(mac1, 0x1A);
        ActivityController<ModuleActivity01> module = open(ModuleActivity01.class, null);
        ((EditText) module.get().findViewById(R.id.textKL)).setText("");
        ((EditText) module.get().findViewById(R.id.et1)).setText("");
        ((SlipView) module.get().findViewById(R.id.slip_mkdz)).setValue(9);
        close(module);
        assertEquals(1234, MyApplication.local_2000.get(password).intValue());
        assertEquals(0x1A, MyApplication.local_2000.get(mac1).intValue());
        assertEquals(9, MyApplication.local_2000.get(config_2000.MyData.模块地址.address).intValue());

        int ip2 = config_2000.MyData.ip2.address, gate4 = config_2000.MyData.gate4.address;
        MyApplication.local_2000.set(ip2, 168);
        ActivityController<NetActivity01> net = open(NetActivity01.class, null);
        ((IPEditText) net.get().findViewById(R.id.ip)).Edit2.setText("");
        ((IPEditText) net.get().findViewById(R.id.mrwg)).Edit4.setText("254");
        // The cleared IP octet keeps 168, while the filled gateway octet stores 254.
        close(net);
        assertEquals(168, MyApplication.local_2000.get(ip2).intValue());
        assertEquals(254, MyApplication.local_2000.get(gate4).intValue());
    }

    @Test
    public void protectRowsOpenTheirDetailWhichKeepsAndStoresValues() {
        ProtectActivity06 protect = open(ProtectActivity06.class, null).get();
        Set<Integer> indexes = new TreeSet<>();
        for (int i = 1; i <= 28; i++) {
            // Rows are looked up by the names protect1 to protect28 through getIdentifier.
            protect.findViewById(protect.getResources().getIdentifier("protect" + i, "id", protect.getPackageName())).performClick();
            Intent detail = shadowOf(protect).getNextStartedActivity();
            indexes.add(detail.getIntExtra("index", 0));
            List<Integer> before = words(MyApplication.local_2500);
            // Opening and closing a detail without edits must leave every local_2500 word
            // unchanged.
            close(open(ProtectDeatilActivity.class, detail));
            assertEquals("row " + i, before, words(MyApplication.local_2500));
        }
        // 28 distinct indexes with 28 as the largest mean no two rows open the same detail.
        assertEquals(28, indexes.size());
        assertEquals(Integer.valueOf(28), ((TreeSet<Integer>) indexes).last());
        int set = config_2500.MyData.总电压过高1级报警设置值.address;
        // Index 1 opens the detail whose slip_set1 edits this total-voltage level-1 setting.
        ActivityController<ProtectDeatilActivity> detail = open(ProtectDeatilActivity.class,
                new Intent(protect, ProtectDeatilActivity.class).putExtra("index", 1));
        ((SlipView) detail.get().findViewById(R.id.slip_set1)).setValue(4321);
        close(detail);
        assertEquals(4321, MyApplication.local_2500.get(set).intValue());
    }

    @Test
    public void chargeAndDischargeEditTheirTable() {
        List<Class<? extends ChargeActivity>> screens = List.of(ChargeActivity.class, DischargeActivity.class);
        for (int k = 0; k < 2; k++) {
            // Each table takes 121 words of local_3500, the discharge table starting at 121. Word
            // 0 packs rows and columns (0x0203 is 2 rows, 3 columns), words 1 to 10 are socs, 11
            // to 20 are temps and 21 to 120 are limits.
            int base = 121 * k;
            MyApplication.local_3500.set(base, 0x0203);
            // 65531 is -5 as a 16-bit word, which temps[0] must show.
            MyApplication.local_3500.set(base + 11, 65531);
            List<Integer> before = new ArrayList<>(MyApplication.local_3500);
            ActivityController<? extends ChargeActivity> c = open(screens.get(k), null);
            ChargeActivity table = c.get();
            assertEquals(2, table.slip_rows.getValue());
            assertEquals(3, table.slip_cols.getValue());
            assertEquals(-5, table.temps[0].getValue());
            assertEquals(MyApplication.local_3500.get(base + 1).intValue(), table.socs[0].getValue());
            close(c);
            // Closing without edits must keep the whole list equal, including 65531 staying in its
            // unsigned form.
            assertEquals(before, MyApplication.local_3500);

            c = open(screens.get(k), null);
            c.get().limits[99].setValue(500);
            c.get().temps[9].setValue(-10);
            close(c);
            assertEquals(500, MyApplication.local_3500.get(base + 120).intValue());
            // temps[9] sits at base + 20, and -10 is stored as its 16-bit form 65526; limits[99]
            // is the last word, base + 120.
            assertEquals(65526, MyApplication.local_3500.get(base + 20).intValue());
        }
    }
}
