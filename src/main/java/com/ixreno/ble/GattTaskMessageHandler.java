/*
 * Runs on the GattTaskHandler thread and starts queued GATT tasks one at a time. Each message adds
 * its task to the shared queue. It then polls every 100 ms while the service awaits a response to
 * the previous task, until that clears or 3000 ms pass since the task started.
 */
package com.ixreno.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class GattTaskMessageHandler extends Handler {
  private static final String TAG = "GattTaskHandler";

  final GattTaskHandler owner;

  GattTaskMessageHandler(GattTaskHandler owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }

  @Override public final void handleMessage(Message msg) {
    owner.taskQueue.add((GattTask) msg.obj);
    while (owner.service.waitingResponse) {
      try {
        Thread.sleep(100);

        // task timeout: 3000 ms
        if (System.currentTimeMillis() - owner.lastTaskTime > 3000) {
          Log.w(TAG, "Task rsp timeout!");
          owner.service.waitingResponse = false;
          owner.lastTaskTime = System.currentTimeMillis();
          break;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (owner.taskQueue.size() > 0) {
      owner.lastTaskTime = System.currentTimeMillis();
      owner.responseWaitStart = 0;
      // Only a request that actually started sets waitingResponse; the task is removed either way.
      if (owner.taskQueue.get(0).execute()) {
        owner.service.waitingResponse = true;
      }
      owner.taskQueue.remove(0);
    }
  }
}
