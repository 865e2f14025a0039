/*
 * Keeps a single Toast in a static field that every show overload and both runnables reuse, so a
 * new message replaces the current toast's text instead of stacking another toast. The Activity
 * overloads post the work to the UI thread through runOnUiThread; the Context overloads act
 * directly on the calling thread. cancel() hides and drops the toast so the next show builds a new
 * one.
 */
package com.ixreno.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Package-private so ToastIntRunnable and ToastStringRunnable can create and reuse it.
     */
    static Toast toast;

    private ToastUtil() {
    }

    /**
     * 调用此函数关闭 toast
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void show(Activity activity, int resId) {
        // A null activity shows nothing.
        if (activity != null)
            activity.runOnUiThread(new ToastIntRunnable(activity, resId));
    }

    public static void show(Activity activity, String content) {
        if (activity != null)
            activity.runOnUiThread(new ToastStringRunnable(activity, content));
    }

    /**
     * No thread switch happens here, unlike the Activity overloads, so the caller must already be
     * on a thread that can show toasts.
     */
    public static void show(Context context, int resId) {
        if (toast == null) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        } else {
            // 复用 toast，不用每次 make
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public static void show(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        } else {
            // 复用 toast，不用每次 make
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
