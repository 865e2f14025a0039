/*
 * Shows a long toast of a given string, meant to run on the UI thread, reusing the shared
 * ToastUtil.toast when one exists and creating it from the given activity otherwise.
 */
package com.ixreno.utils;

import android.app.Activity;
import android.widget.Toast;

final class ToastStringRunnable implements Runnable {

    final Activity activity;
    final String text;

    ToastStringRunnable(Activity activity, String content) {
        this.activity = activity;
        this.text = content;
    }

    @Override
    public final void run() {
        if (ToastUtil.toast == null) {
            // toast 空的情况
            ToastUtil.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        } else {
            // 如果不为 null，复用 toast
            ToastUtil.toast.setText(text);
            ToastUtil.toast.setDuration(Toast.LENGTH_LONG);
        }
        ToastUtil.toast.show();
    }
}
