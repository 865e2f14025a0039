package com.ixreno.hbms.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixreno.hbms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlipViewsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private View inflate(Class<?> c, String digits) throws Exception {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "电压")
                .addAttribute(R.attr.max, "100")
                .addAttribute(R.attr.min, "10")
                .addAttribute(R.attr.units, "V")
                .addAttribute(R.attr.digits, digits)
                .addAttribute(R.attr.address, "56")
                .build();
        return (View) c.getConstructor(android.content.Context.class, AttributeSet.class).newInstance(activity, attrs);
    }

    private static String shown(View v) {
        return ((TextView) v.findViewById(R.id.tVValue)).getText().toString();
    }

    private static void type(View v, String text) {
        ((EditText) v.findViewById(R.id.editText)).setText(text);
    }

    @Test
    public void slidersShowStepAndTakeTypedValues() throws Exception {
        for (Class<?> c : new Class<?>[]{SlipView.class, SlipViewCheckBox.class, SlipViewCoordinate.class,
                SlipViewFZ.class, SlipViewTemperature.class}) {
            View v = inflate(c, "1");
            assertEquals(c.getSimpleName(), "电压", ((TextView) v.findViewById(R.id.tVTitle)).getText().toString());
            assertEquals(c.getSimpleName(), "5.6V", shown(v));
            v.findViewById(R.id.btnAdd).performClick();
            assertEquals(c.getSimpleName(), "5.7V", shown(v));
            v.findViewById(R.id.btnReduce).performClick();
            v.findViewById(R.id.btnReduce).performClick();
            assertEquals(c.getSimpleName(), "5.5V", shown(v));
            type(v, "7.2");
            assertEquals(c.getSimpleName(), 72, c.getMethod("getValue").invoke(v));
            type(v, "20");
            assertEquals(c.getSimpleName(), "10.0V", shown(v));
            type(v, "0.5");
            assertEquals(c.getSimpleName(), 10, c.getMethod("getValue").invoke(v));
        }
        // SlipViewEven steps by two and shows whole numbers
        SlipViewEven even = (SlipViewEven) inflate(SlipViewEven.class, "0");
        even.findViewById(R.id.btnAdd).performClick();
        assertEquals("58", shown(even));
        type(even, "300");
        assertEquals(100, even.getValue());
    }

    @Test
    public void ipFieldsAndTiles() {
        IPEditText ip = new IPEditText(activity, null);
        ip.Edit4.setText("254");
        assertEquals("254", ip.Edit4.getText().toString());
        MyTextView tile = new MyTextView(activity, null);
        tile.setValue("3#", "3.301V");
        tile.setColor(R.color.orange);
        tile.setV(false);
        assertEquals("3#\n3.301V", tile.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.orange), ((ColorDrawable) tile.getBackground()).getColor());
        assertEquals(View.INVISIBLE, tile.getVisibility());
    }
}
