/*
 * Checks the start screen on its own: its title, the five tools in its grid with their icons and
 * labels, the module spinner setting moduleAddress, the about dialog and the back-key prompt.
 */
package com.ixreno.hbms.configActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixreno.hbms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startScreenShowsToolsAndSpinnerPicksModule() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idling the main looper fills the grid and action bar before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HBCU100", activity.getActionBar().getTitle());
        GridView grid = activity.findViewById(R.id.gview);
        int[] names = {R.string.label_mkpz, R.string.label_mkjk, R.string.label_lssj, R.string.label_sjjz, R.string.label_rjsz};
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            View tool = grid.getChildAt(i);
            assertNotNull(((ImageView) tool.findViewById(R.id.image)).getDrawable());
            assertEquals(activity.getString(names[i]), ((TextView) tool.findViewById(R.id.textView)).getText().toString());
        }
        Spinner sp = activity.findViewById(R.id.sp);
        // Spinner position 2 sets module address 3, which is position plus one.
        sp.setSelection(2);
        // The spinner's selection listener runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, MyApplication.moduleAddress);
    }

    @Test
    public void aboutDialogShowsVersionAndBackAsksAgain() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.gview);
        // The fifth tool, index 4, shows dialog id -1 instead of starting a screen.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        // Robolectric's showDialog calls onCreateDialog(int), Android onCreateDialog(int, Bundle),
        // which StartActivity overrides: the dialog asked for is built as Android would build it.
        assertEquals(Integer.valueOf(-1), shadowOf(activity).getLastShownDialogId());
        AlertDialog dialog = (AlertDialog) activity.onCreateDialog(-1, null);
        dialog.show();
        // Only the presence of 1.0 is checked, so the rest of the message can change without
        // breaking the test.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.0"));
        // One back press does not leave the app; it shows a toast asking for a second press.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("在摁一次退出", ShadowToast.getTextOfLatestToast());
    }
}
