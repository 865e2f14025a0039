/*
 * Dedicated thread that owns a Looper and passes GATT tasks, one message each, to
 * GattTaskMessageHandler, which runs them in order. addTask succeeds only after run has created
 * the handler; before that it returns false and the task is dropped. cancel quits the looper,
 * which ends run and broadcasts ACTION_CANCELED locally.
 */
package com.ixreno.ble;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Gatt Task Handler
 */
final class GattTaskHandler extends Thread {
  private static final String TAG = "GattTaskHandler";

  static final String ACTION_CANCELED = "com.ixreno.ble.GattTaskHandler.ACTION_CANCELED";

  List<GattTask> taskQueue = new ArrayList<>();

  BleService service;

  /**
   * Time the current task started; GattTaskMessageHandler measures its 3000 ms response timeout
   * from it and resets it when that timeout fires.
   */
  long lastTaskTime;

  long responseWaitStart;

  private final Object lock = new Object();

  private Handler handler;

  private boolean running = true;

  GattTaskHandler(BleService service) {
    this.service = service;
  }

  final void cancel() {
    running = false;
    if (handler != null) {
      handler.getLooper().quit();
    }
  }

  final boolean addTask(GattTask task) {
    boolean result = false;
    if (handler != null) {
      Message msg = new Message();
      msg.obj = task;
      handler.sendMessage(msg);
      result = true;
    }
    return result;
  }

  @Override public final void run() {
    Log.d(TAG, "Task handler thread run!");
    try {
      Looper.prepare();
      handler = new GattTaskMessageHandler(this, Looper.myLooper());
      Looper.loop();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Sent whenever the loop ends, by cancel() or by an exception.
    LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent(ACTION_CANCELED));
    Log.w(TAG, "Task handler thread canceled!");
  }
}
