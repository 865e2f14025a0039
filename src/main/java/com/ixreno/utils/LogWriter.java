/*
 * Appends timestamped text lines to a log file on a dedicated background thread. The constructor
 * creates the directory and file when absent, opens an appending FileWriter and starts the thread.
 * run() installs a Looper and a WriterHandler on that thread, and append() queues each line there
 * as a Message, so file writes happen off the caller's thread. close() quits the looper, after
 * which run() closes the writer and the thread ends.
 */
package com.ixreno.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志记录器
 */
public class LogWriter extends Thread {

    /**
     * Used only when fileName is null; the directory from logDirPath is still created even then.
     */
    private static final String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ttc_ble_log.txt";
    File logFile;
    FileWriter fileWriter;
    /**
     * Volatile because run() assigns it on the log thread while append() and close() read it from
     * other threads; it stays null until the thread has prepared its looper.
     */
    private volatile Handler handler;

    /**
     * 构造函数
     *
     * @param logDirPath 日志目录地址
     * @param fileName   文件名，如果为 null，默认为 SDCard 根目录下的 ttc_ble_log.txt
     */
    public LogWriter(String logDirPath, String fileName) {
        Log.d("LogWriter", String.format("LogWriter(%s, %s)", logDirPath, fileName));
        try {
            try {
                // 日志目录
                File logDir = new File(logDirPath);
                if (!logDir.exists()) {
                    boolean isMkdirsOk = logDir.mkdirs();
                    if (isMkdirsOk) {
                        Log.i("LogWriter", "Create log dir: " + logDirPath);
                    }
                }

                // 日志文件
                String filePath = fileName == null ? logPath : logDirPath + "/" + fileName;
                logFile = new File(filePath);
                if (!logFile.exists()) {
                    boolean isNewOk = logFile.createNewFile();
                    if (isNewOk) {
                        Log.i("LogWriter", "Create log file: " + logFile.getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 构造 writer
            fileWriter = new FileWriter(logFile, true);
            // 开启线程
            start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void append(String content) {
        // Lines appended before the thread has created its handler are dropped silently.
        if (handler == null || content == null)
            return;
        Message message = new Message();
        // 添加时间戳
        content = TimeUtil.timestamp("MM-dd HH:mm:ss.SSS — ") + content + "\n";
        message.obj = content;
        handler.sendMessage(message);
    }

    public void close() {
        // Quitting makes Looper.loop() in run() return; messages still queued and not yet handled
        // are discarded.
        if (handler != null)
            handler.getLooper().quit();
    }

    final void closeWriter() {
        if (fileWriter != null) {
            try {
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new WriterHandler(this, Looper.myLooper());

        Looper.loop();
        // Reached only after close() has quit the looper, so the writer is closed on the same
        // thread that wrote to it.
        closeWriter();
        Log.w("LogWriter", "Log thread canceled!");
    }
}
