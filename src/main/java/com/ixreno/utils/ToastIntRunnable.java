/*
 * Shows a long toast of a string resource, meant to run on the UI thread, reusing the shared
 * ToastUtil.toast when one exists and creating it from the given activity otherwise.
 */
package com.ixreno.utils;

import android.app.Activity;
import android.widget.Toast;

final class ToastIntRunnable implements Runnable {

    final Activity activity;
    final int resId;

    ToastIntRunnable(Activity activity, int mResId) {
        this.activity = activity;
        this.resId = mResId;
    }

    @Override
    public final void run() {
        if (ToastUtil.toast == null) {
            // toast 空的情况
            ToastUtil.toast = Toast.makeText(activity, resId, Toast.LENGTH_LONG);
        } else {
            // 如果不为 null，复用 toast
            ToastUtil.toast.setText(resId);
            ToastUtil.toast.setDuration(Toast.LENGTH_LONG);
        }
        ToastUtil.toast.show();
    }
}
