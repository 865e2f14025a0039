/*
 * Builds each slider view class through reflection from one set of attributes, so one loop covers
 * several classes that share no type the test names. The tests check the label for a digits
 * setting, the add and reduce buttons, typed text kept inside min and max, and range changes that
 * keep the value. They also check the seek bar disabled by isEnabled, long-press repeat stopping,
 * and locale-dependent labels, then IPEditText and MyTextView.
 */
package com.ixreno.hbms.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixreno.hbms.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlipViewsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity;
     * repeatStopsOnCancelAndDetach also adds views to its content.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Default attributes: a raw range of 10 to 100, units V, enabled.
     */
    private View inflate(Class<?> c, String digits) throws Exception {
        return inflate(c, digits, "10", "100", "V", "true");
    }

    private View inflate(Class<?> c, String digits, String min, String max, String units, String enabled) throws Exception {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "电压")
                .addAttribute(R.attr.max, max)
                .addAttribute(R.attr.min, min)
                .addAttribute(R.attr.units, units)
                .addAttribute(R.attr.digits, digits)
                .addAttribute(R.attr.address, "56")
                .addAttribute(R.attr.isEnabled, enabled)
                .build();
        // Uses the (Context, AttributeSet) constructor, the one layout inflation calls.
        return (View) c.getConstructor(android.content.Context.class, AttributeSet.class).newInstance(activity, attrs);
    }

    /**
     * Calls the first public method with this name and argument count; overloads with the same
     * count are not told apart. Integer arguments are unboxed by Method.invoke when the parameter
     * is int.
     */
    private static Object call(View v, String name, Object... args) throws Exception {
        for (java.lang.reflect.Method m : v.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                return m.invoke(v, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static String edited(View v) {
        return ((EditText) v.findViewById(R.id.editText)).getText().toString();
    }

    /**
     * Sleeps 200 ms, runs the tasks now due on the main looper, then reads getValue; two calls
     * that return the same value show that nothing is still changing it.
     */
    private static Object valueAfterTicks(View v) throws Exception {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return call(v, "getValue");
    }

    private static String shown(View v) {
        return ((TextView) v.findViewById(R.id.tVValue)).getText().toString();
    }

    private static void type(View v, String text) {
        ((EditText) v.findViewById(R.id.editText)).setText(text);
    }

    /**
     * With one digit a raw value is shown divided by ten; every class starts at a shown 5.6V, one
     * add gives 5.7V and two reduces give 5.5V.
     */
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
            // Typed 7.2 at one digit is stored as raw 72.
            assertEquals(c.getSimpleName(), 72, c.getMethod("getValue").invoke(v));
            // 20 at one digit is raw 200, above the max of 100, so the label shows the max as
            // 10.0V.
            type(v, "20");
            assertEquals(c.getSimpleName(), "10.0V", shown(v));
            // 0.5 is raw 5, below the min of 10, so getValue returns 10.
            type(v, "0.5");
            assertEquals(c.getSimpleName(), 10, c.getMethod("getValue").invoke(v));
        }
        // SlipViewEven steps by two and shows whole numbers
        SlipViewEven even = (SlipViewEven) inflate(SlipViewEven.class, "0");
        // With no digits the same start shows as 56, so one add by two gives 58; typed 300 is cut
        // to the max of 100.
        even.findViewById(R.id.btnAdd).performClick();
        assertEquals("58", shown(even));
        type(even, "300");
        assertEquals(100, even.getValue());
    }

    /**
     * Moving min to 20 and back to 0 keeps 50, and moving max to 80 keeps 30, because both values
     * stay inside the new range; with no digits, 50 is labelled 50V.
     */
    @Test
    public void rangeChangesKeepTheValueAndLayoutDisablesChildren() throws Exception {
        for (Class<?> c : new Class<?>[]{SlipView.class, SlipViewCoordinate.class, SlipViewFZ.class,
                SlipViewTemperature.class}) {
            View v = inflate(c, "0");
            call(v, "setValue", 50);
            call(v, "setMin", 20);
            assertEquals(c.getSimpleName(), 50, call(v, "getValue"));
            assertEquals(c.getSimpleName(), "50V", shown(v));
            call(v, "setMin", 0);
            assertEquals(c.getSimpleName(), 50, call(v, "getValue"));
            call(v, "setValue", 30);
            call(v, "setMax", 80);
            assertEquals(c.getSimpleName(), 30, call(v, "getValue"));
        }
        for (Class<?> c : new Class<?>[]{SlipView.class, SlipViewEven.class, SlipViewCoordinate.class,
                SlipViewFZ.class, SlipViewTemperature.class}) {
            // Built with isEnabled false, each of these classes has its seek bar disabled.
            assertFalse(c.getSimpleName(), inflate(c, "0", "10", "100", "V", "false").findViewById(R.id.seekBar).isEnabled());
        }
    }

    /**
     * For each class, repeat starts with a long click on the add button. It is stopped either by
     * ACTION_CANCEL sent to the view's touch listener or by removing the view from the content.
     * The value must then be the same in two reads taken 200 ms apart.
     */
    @Test
    public void repeatStopsOnCancelAndDetach() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (Class<?> c : new Class<?>[]{SlipView.class, SlipViewCheckBox.class, SlipViewCoordinate.class,
                SlipViewEven.class, SlipViewFZ.class, SlipViewTemperature.class}) {
            for (boolean detach : new boolean[]{false, true}) {
                View v = inflate(c, "0");
                content.addView(v);
                View add = v.findViewById(R.id.btnAdd);
                ((View.OnLongClickListener) v).onLongClick(add);
                if (detach) {
                    content.removeView(v);
                } else {
                    ((View.OnTouchListener) v).onTouch(add, MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
                }
                // The first read lets any repeat task already queued run; the second shows that
                // none was queued again.
                Object stopped = valueAfterTicks(v);
                assertEquals(c.getSimpleName() + detach, stopped, valueAfterTicks(v));
            }
        }
    }

    @Test
    public void typedTextBelowMinAndLocaleLabels() throws Exception {
        for (Class<?> c : new Class<?>[]{SlipView.class, SlipViewFZ.class, SlipViewTemperature.class}) {
            // digits 1 and a min of 36.5: text below it is replaced by exactly "36.5"
            View v = inflate(c, "1", "365", "1000", "V", "true");
            type(v, "30.0");
            assertEquals(c.getSimpleName(), "36.5", edited(v));
            // The value behind the rewritten text is raw 365.
            assertEquals(c.getSimpleName(), 365, call(v, "getValue"));
        }
        for (Class<?> c : new Class<?>[]{SlipView.class, SlipViewEven.class, SlipViewFZ.class, SlipViewTemperature.class}) {
            // a min of 10 lets 25 be typed digit by digit
            View v = inflate(c, "0");
            // A lone 2 is below the min of 10 but is not replaced, so appending 5 gives 25;
            // SlipViewEven takes the odd 25 down to 24.
            type(v, "2");
            ((EditText) v.findViewById(R.id.editText)).append("5");
            assertEquals(c.getSimpleName(), c == SlipViewEven.class ? 24 : 25, call(v, "getValue"));
        }
        SlipViewEven even = (SlipViewEven) inflate(SlipViewEven.class, "0", "0", "100", "", "true");
        // An odd 7 becomes 6 in getValue, in the label and in the edit field; the empty units
        // leave the label as the bare number.
        even.setValue(7);
        assertEquals(6, even.getValue());
        assertEquals("6", shown(even));
        assertEquals("6", edited(even));
        // The default locale is restored in finally, so the German setting cannot carry over into
        // later tests.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            for (Class<?> c : new Class<?>[]{SlipViewFZ.class, SlipViewTemperature.class}) {
                View v = inflate(c, "1", "0", "1000", "℃", "true");
                // Raw 365 at one digit is 36.5, written with the German decimal comma, then the
                // Fahrenheit value: 36.5 × 9/5 + 32 = 97.7, shown as 97.
                call(v, "setValue", 365);
                assertEquals(c.getSimpleName(), "36,5℃,97℉", shown(v));
            }
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void ipFieldsAndTiles() {
        // Both views are built with null attributes.
        IPEditText ip = new IPEditText(activity, null);
        ip.Edit4.setText("254");
        assertEquals("254", ip.Edit4.getText().toString());
        MyTextView tile = new MyTextView(activity, null);
        tile.setValue("3#", "3.301V");
        tile.setColor(R.color.orange);
        tile.setV(false);
        // The tile joins its two strings with a newline, takes a color resource id for its
        // background, and setV(false) makes it INVISIBLE.
        assertEquals("3#\n3.301V", tile.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.orange), ((ColorDrawable) tile.getBackground()).getColor());
        assertEquals(View.INVISIBLE, tile.getVisibility());
    }
}
