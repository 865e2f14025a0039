/*
 * Holds process-wide state in static fields: per-block configuration lists, the differing-address
 * and differing-value lists, fixed-size alarm, monitor and cell buffers, and history-reading
 * counters. Activities read and write these fields directly; for example, StartActivity sets
 * moduleAddress and resets current. onCreate stores the application instance and counts started
 * activities, so that a toast appears when the last one stops.
 */
package com.ixreno.hbms.configActivity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixreno.hbms.data.HistoryData;
import com.ixreno.hbms.data.config_2000;
import com.ixreno.hbms.data.config_2100;
import com.ixreno.hbms.data.config_2200;
import com.ixreno.hbms.data.config_2300;
import com.ixreno.hbms.data.config_2400;
import com.ixreno.hbms.data.config_2500;
import com.ixreno.hbms.data.config_3500;
import com.ixreno.utils.ToastUtil;

import java.util.ArrayList;

public class MyApplication extends Application {

    public static Application application;
    public static int count;

    /**
     * Each local_ and mod_ list is read from its own new instance of the matching config class.
     */
    public static ArrayList<Integer>local_2000= new config_2000().LocalValue;
    public static ArrayList<Integer>mod_2000= new config_2000().ModValue;
    public static ArrayList<Integer>local_2100= new config_2100().LocalValue;
    public static ArrayList<Integer>mod_2100= new config_2100().ModValue;
    public static ArrayList<Integer>local_2200= new config_2200().LocalValue;
    public static ArrayList<Integer>mod_2200= new config_2200().ModValue;
    public static ArrayList<Integer>local_2300= new config_2300().LocalValue;
    public static ArrayList<Integer>mod_2300= new config_2300().ModValue;
    public static ArrayList<Integer>local_2400= new config_2400().LocalValue;
    public static ArrayList<Integer>mod_2400= new config_2400().ModValue;
    public static ArrayList<Integer>local_2500= new config_2500().LocalValue;
    public static ArrayList<Integer>mod_2500= new config_2500().ModValue;
    public static ArrayList<Integer>local_3500= new config_3500().LocalValue;
    public static ArrayList<Integer>mod_3500= new config_3500().ModValue;
    public static ArrayList<Integer>diff_Address=new ArrayList<>();
    public static ArrayList<Integer>diff_Value=new ArrayList<>();

    /**
     * The buffers have fixed lengths (alarm 15, monitor 89, CellBalance 34, each Bmu array 500);
     * an index at or beyond the length throws ArrayIndexOutOfBoundsException.
     */
    public static int[] alarm=new int[15];
    public static int[] monitor=new int[89];
    public static int[] CellBalance=new int[34];
    public static int[] BmuCellData =new int[500];
    public static int[] BmuTempData =new int[500];
    public static int[] BmuConTempData =new int[500];

    public static boolean ReadBMU=false;
    public static boolean Receive=true;

    /**
     * One-based: StartActivity stores spinner position + 1, so the first spinner entry is address
     * 1.
     */
    public static int moduleAddress=1;
    public static String value="";
    public static String lastData="";
    public static int recordNum=0;
    public static int recordID=0;
    public static int totalCount=0;
    public static int lastCount=0;
    public static ArrayList<HistoryData> HistoryList=new ArrayList<>();
    public static int returnCount=1;
    public static int lastReadCount=0;

    public static int start = 10002;
    /**
     * StartActivity sets this back to 0 in both onCreate and onResume.
     */
    public static int current = 0;
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        // The started and stopped callbacks keep activityCount equal to the number of started
        // activities; the other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // A count of zero means the activity that just stopped was the last started one. A
                // configuration change also passes through zero, because the old instance stops
                // before the new one starts.
                if(activityCount==0){ToastUtil.show(activity, "已进入后台");}
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Instance field set when the application object is constructed, before onCreate registers the
     * callbacks that change it.
     */
    int activityCount = 0;

    /**
     * Replaces only the local_ lists with fresh ones from new config instances; the mod_ lists are
     * kept. Any code still holding a reference to an old local_ list keeps seeing that old list.
     */
    public static void newConfig()
    {
        local_2000=new config_2000().LocalValue;
        local_2100=new config_2100().LocalValue;
        local_2200=new config_2200().LocalValue;
        local_2300=new config_2300().LocalValue;
        local_2400=new config_2400().LocalValue;
        local_2500=new config_2500().LocalValue;
        local_3500=new config_3500().LocalValue;
    }
}
