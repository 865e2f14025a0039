/*
 * Static helpers that keep no state: ending the app, hex-encoding bytes, turning whole minutes or
 * seconds into day, hour and minute text, scaling integers down by a power of ten into
 * fixed-decimal strings, and converting between unsigned and signed 16-bit values.
 */
package com.ixreno.hbms.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.text.DecimalFormat;

public class ViewUtil {
    /**
     * APP退出
     * @param context 上下文
     */
    public static void closeApp(Context context) {
        // Above this API level it first brings the home screen forward with a new-task HOME
        // intent, then ends the process; older levels go through ActivityManager instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startMain);
            System.exit(0);
        } else {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(context.getPackageName());
        }
    }

    /**
     * Convert byte[] to hex string.
     * 这里我们可以将byte转换成int，然后利用Integer.toHexString(int)来转换成16进制字符串。
     *
     * @param src byte[] data
     * @param size 要转换的字节数
     *
     * @return hex string
     */
    public static String bytes2HexString(byte[] src, int size) {
        String stmp = "";
        String ret = "";
        for (int n = 0; n < size; n++) {
            // Masking with 0xFF maps a negative byte into 0..255, and a single hex digit gets a
            // leading zero, so each byte yields two characters: byte -1 gives "FF", byte 10 gives
            // "0A". size must not exceed src.length.
            stmp = (Integer.toHexString(src[n] & 0xFF));
            ret += (stmp.length() == 1) ? "0" + stmp : stmp;
            ret = ret.toUpperCase();
        }
        return ret;
    }

    /**
     * 输入整型的分钟数，返回换算后的时间字符串
     * @param min 单位为分钟的时间数
     * @return 返回字符串格式的时间
     */
    public static String DisplayTime_min(int min)
    {
        int _min, _hour,_day;
        String tempStr = "";

        // Each unit is printed only when positive and is followed by a space, so 1500 gives 0 min,
        // 1 h and 1 d, printed as "1d 1h ". A negative count prints nothing and yields an empty
        // string.
        if(min != 0)
        {
            _min	=	min%60;
            _hour	=	(min/60)%24;
            _day	=	min/1440;

            tempStr	= "";
            if(_day>0) tempStr += (_day + "d ");

            if(_hour>0) tempStr += (_hour + "h ");

            if(_min>0) tempStr += (_min + "min ");
        }
        else
            tempStr += "0min";

        return tempStr;
    }

    /**
     * 输入整型的秒数，返回换算后的时间字符串
     * @param sec 单位为秒的数值
     * @return 返回字符串格式的时间
     */
    public static String DisplayTime_sec(int sec)
    {
        int _sec, _min ,_hour ,_day;
        String tempStr = "";

        if(sec == 0)
        {
            tempStr += "0s";
        }
        else
        {
            // 3661 splits into 1 s, 1 min, 1 h and 0 d and prints "1h 1min 1s " with a trailing
            // space; zero parts are skipped.
            _sec	=	sec%60;
            _min	=	(sec/60)%60;
            _hour   =	(sec/3600)%24;
            _day	=	sec/86400;

            tempStr	= "";
            if(_day>0) tempStr += (_day + "d ");

            if(_hour>0) tempStr += (_hour + "h ");

            if(_min>0) tempStr += (_min + "min ");

            if(_sec>0) tempStr += (_sec + "s ");

        }

        return tempStr;
    }

    /**
     * 除以十，保留一位小数
     * @param a 要转成浮点型的数值
     * @return 返回带有浮点的字符串
     */
    public static String txfloat10(int a)
    {
        DecimalFormat df = new DecimalFormat("0.0");
        // Float division, then DecimalFormat rounding with the default locale's separator: 123
        // gives "12.3".
        return df.format(a / 10.0F);
    }

    /**
     * 除以一百，保留两位小数
     * @param a 要转成浮点型的数值
     * @return 返回带有浮点的字符串
     */
    public static String txfloat100(int a)
    {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(a / 100.0F);
    }

    /**
     * 除以一千，保留两位小数
     * @param a 要转成浮点型的数值
     * @return 返回带有浮点的字符串
     */
    public static String txfloat100save1(int a)
    {
        DecimalFormat df = new DecimalFormat("0.00");
        // Divides by a thousand, not a hundred: 1500 gives "1.50".
        return df.format(a / 1000.0F);
    }

    /**
     * 除以一万，保留三位小数
     * @param a 要转成浮点型的数值
     * @return 返回带有浮点的字符串
     */
    public static String txfloat1000(int a)
    {
        DecimalFormat df = new DecimalFormat("0.000");
        // Divides by ten thousand: 25000 gives "2.500".
        return df.format(a / 10000.0F);
    }

    /**
     * 无符号16位转有符号
     * 如65531→-5
     */
    public static int Cint16(int Data)
    {
        // Values 32768..65535 are read as two's-complement negatives, so 32768 becomes -32768;
        // inputs above 65535 are not wrapped.
        if(Data>=32768)
        {
            Data -= 0x10000;
        }

        return Data;

    }

    /**
     * 负数转化
     * 如-5→65531
     */
    public static int Cuint16(int Data)
    {
        // The inverse of Cint16 for -32768..-1, so -32768 becomes 32768.
        if(Data<0)
        {
            Data += 0x10000;
        }
        return Data;
    }
}
