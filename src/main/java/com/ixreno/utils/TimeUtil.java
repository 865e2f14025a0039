/*
 * Formats times as text: an elapsed millisecond count as mm:ss or h:mm:ss, and the current time by
 * a caller-given SimpleDateFormat pattern.
 */
package com.ixreno.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * 将时间戳换算成时分秒格式
     *
     * @param duration 时间段，单位 ms，是一段时间的间隔量
     * @return 时间时分秒格式
     */
    public static String msToDuration(long duration) {
        int hour, minute, second;
        // 总 second 数量
        long temp = duration / 1000;
        if (temp < 60) {
            // 0 分钟内
            hour = 0;
            minute = 0;
            second = (int) temp;
        } else if (temp < 60 * 60) {
            // 60 分钟内
            hour = 0;
            minute = (int) (temp / 60);
            second = (int) (temp % 60);
        } else {
            // 1 小时及以上
            hour = (int) (temp / 3600);
            minute = (int) (temp % 3600) / 60;
            second = (int) temp % 60;
        }

        // Under an hour the hour field is omitted, so 125000 ms gives "02:05".
        if (hour == 0) {
            // 0 小时内
            return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        } else {
            // 1 小时及以上
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second);
        }
    }

    /**
     * 可自定义时间戳
     *
     * @param pattern 如：yyyy-MM-dd
     * @return 按 pattern 格式化的当前时间
     */
    public static String timestamp(String pattern) {
        // A fresh formatter per call means concurrent callers never share one SimpleDateFormat,
        // which is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
