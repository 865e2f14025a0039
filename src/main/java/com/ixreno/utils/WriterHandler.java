/*
 * Runs on LogWriter's looper thread and writes each message's string to the owner's file, flushing
 * after every write. If the file has been removed since it was opened, the handler recreates it
 * and reopens the writer, so later lines land in the new file instead of going through the writer
 * opened on the removed one.
 */
package com.ixreno.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

final class WriterHandler extends Handler {

    final LogWriter owner;

    WriterHandler(LogWriter logWriter, Looper looper) {
        super(looper);
        this.owner = logWriter;
    }

    @Override
    public final void handleMessage(Message msg) {
        String content = (String) msg.obj;

        if (owner.fileWriter == null)
            return;

        try {
            if (owner.logFile.exists()) {
                // 如果文件存在
                owner.fileWriter.write(content);
                owner.fileWriter.flush();
            } else {
                // 文件不存在的情况
                boolean open = owner.logFile.createNewFile();
                if (open) {
                    Log.i("LogWriter", "write() - Create new file: " + owner.logFile.getAbsolutePath());
                    // The old writer still refers to the removed file, so it is closed before a
                    // new appending writer replaces it on the owner.
                    owner.closeWriter();
                    owner.fileWriter = new FileWriter(owner.logFile, true);
                    owner.fileWriter.write(content);
                    owner.fileWriter.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
