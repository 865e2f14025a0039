/*
 * Boots the app as a user would and captures its first screen: the BleService instance is
 * registered as the binder that binding to BleService returns, the controller object is filled
 * with every configuration block's default values in modules 1 and 2 and starts advertising, and
 * the manifest's launcher activity is set up. When the connect system property is true, the test
 * opens the connection menu, picks the first device and waits for the connection and its progress
 * dialog to finish. The visible texts are then printed and the decor view is drawn into
 * target/screens/start.png.
 */
package com.ixreno.hbms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreno.ble.BleService;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.Connected;
import com.ixreno.hbms.data.config_2000;
import com.ixreno.hbms.data.config_2100;
import com.ixreno.hbms.data.config_2200;
import com.ixreno.hbms.data.config_2300;
import com.ixreno.hbms.data.config_2400;
import com.ixreno.hbms.data.config_2500;
import com.ixreno.hbms.data.config_3500;
import com.ixreno.stubs.Hbcu100Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command (README, "Start"): Robolectric creates the manifest's application
 * (MyApplication) and BleService, which the app binds, as Android would; the HBCU100 controller
 * stand-in is switched on with the default configuration in modules 1 and 2; then the launcher
 * activity is started. With -Dconnect=true the user picks the connection menu item and the
 * controller from the list, and the start screen waits for module 1's configuration. The texts on
 * the screen are printed and the screen is written to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleService service = Robolectric.buildService(BleService.class).create().get();
        // Without this, the app's bindService reaches no service; the binder comes from the
        // instance created just above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BleService.class), service.onBind(null));
        Hbcu100Controller controller = new Hbcu100Controller("C8:FD:19:00:00:01");
        for (int module = 1; module <= 2; module++) {
            // Rebuilt for each module, one list per block in the order that BaseActivity.BLOCKS
            // and SIZES use.
            List<ArrayList<Integer>> blocks = Arrays.asList(new config_2000().ModValue, new config_2100().ModValue,
                    new config_2200().ModValue, new config_2300().ModValue, new config_2400().ModValue,
                    new config_2500().ModValue, new config_3500().ModValue);
            for (int b = 0; b < blocks.size(); b++) {
                for (int i = 0; i < BaseActivity.SIZES[b]; i++) {
                    // Register BLOCKS[b] + i takes element i of block b; & 0xFFFF keeps the low 16
                    // bits, so a negative default such as -1 is stored as 65535.
                    controller.set(module, BaseActivity.BLOCKS[b] + i, blocks.get(b).get(i) & 0xFFFF);
                }
            }
        }
        controller.advertise();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The launcher class is read from the manifest instead of being named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Boolean.getBoolean reads a system property and gives false when it is absent.
        if (Boolean.getBoolean("connect")) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.onOptionsItemSelected(new RoboMenuItem(BaseActivity.MENU_CONN));
            // ProgressDialog is an AlertDialog too, so this waits for the device list rather than
            // the scan progress.
            Connected.until(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                    && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            // Done when connected and the latest dialog is a progress dialog that has closed.
            Connected.until(() -> BaseActivity.ConnState && ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
                    && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the decor view's size, which setup has already measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens/start.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + png);
    }

    /**
     * Depth-first walk: an invisible or gone view hides its whole subtree, and each non-empty
     * TextView, buttons included, prints its text on one line.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
