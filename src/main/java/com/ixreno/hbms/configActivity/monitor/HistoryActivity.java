/*
 * Shows the device's stored history records in a SmartTable of 24 columns, each bound by field
 * name to a HistoryData property. onCreate builds the columns and an initially empty table, then
 * registers MaesReceiver for the READWRITE broadcast and detaches the base class's local receiver.
 * When a read or write notice arrives, readData puts MyApplication.HistoryList into display order
 * and rebuilds the table from it; an error notice calls setError instead. The display order
 * depends on the shared counters MyApplication.recordNum and recordID, which must already match
 * the list contents when a broadcast arrives.
 */
package com.ixreno.hbms.configActivity.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.HistoryData;
import com.ixreno.hbms.util.CHexConver;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @File HistoryActivity
 * <p>Description 历史记录
 */
public class HistoryActivity extends BaseActivity {
    SmartTable table;
    MaesReceiver maesReceiver;
    /**
     * Rows currently shown. readData clears and refills this list with the records themselves
     * rather than copies, so it shares its HistoryData objects with MyApplication.HistoryList.
     */
    private ArrayList<HistoryData> list;
    /**
     * Each column's second argument is the HistoryData field name the table reads for that cell,
     * so these strings must stay in step with HistoryData's field names.
     */
    private Column<String> column0,column1,column2,column3,column4,column5,column6,column7,column8,column9,column10,
            column11,column12,column13,column14,column15,column16,column17,column18,column19,column20,column21,column22,column23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.label_lssj));

        column0 = new Column<>(getString(R.string.history_xh),"xh");
        column1 = new Column<>(getString(R.string.history_lx), "type");
        column2 = new Column<>(getString(R.string.history_xm), "title");
        column3 = new Column<>(getString(R.string.history_sj), "time");
        column4 = new Column<>(getString(R.string.history_v), "volt");
        column5 = new Column<>(getString(R.string.history_soc), "soc");
        column6 = new Column<>(getString(R.string.history_a), "current");
        column7 = new Column<>(getString(R.string.history_soh), "soh");
        column8 = new Column<>(getString(R.string.history_xps), "dxzs");
        column9 = new Column<>(getString(R.string.history_wgs), "wgzs");
        column10 = new Column<>(getString(R.string.history_pjdy), "dxVolt");
        column11 = new Column<>(getString(R.string.history_pjwd), "dxTemp");
        column12 = new Column<>(getString(R.string.history_xhcs),"loopTime");
        column13 = new Column<>(getString(R.string.history_zj), "zheng");
        column14 = new Column<>(getString(R.string.history_fj), "fu");
        column15 = new Column<>(getString(R.string.history_maxV), "maxVolt");
        column16 = new Column<>(getString(R.string.history_minV), "minVolt");
        column17 = new Column<>(getString(R.string.history_maxT), "maxTemp");
        column18 = new Column<>(getString(R.string.history_minT), "minTemp");
        column19 = new Column<>(getString(R.string.history_maxVbh), "maxVoltnum");
        column20 = new Column<>(getString(R.string.history_minVbh), "minVoltnum");
        column21 = new Column<>(getString(R.string.history_maxTbh), "maxTempnum");
        column22 = new Column<>(getString(R.string.history_minTbh), "minTempnum");
        column23 = new Column<>(getString(R.string.history_bcu), "bcu");

        list = new ArrayList<>();
        for(int i=0;i<0;i++){
            list.add(new HistoryData(""+i,"类型"+i,"项目"+i,"时间"+i,"总电压"+i,"soc"+i,"总电流"+i,"soh"+i,"在线电芯总数"+i,"在线温感总数"+i,"平均电芯电压"+i,"平均温度"+i,"电池循环次数"+i,"正极绝缘阻值"+i,"负极绝缘阻值"+i,"电芯最高电压"+i,"电芯最低电压"+i,"最高温度"+i,"最低温度"+i,"电芯最高电压编号"+i,"电芯最低电压编号"+i,"最高温度编号"+i,"最低温度编号"+i,"BCU温度"+i));
        }
        String tableTitle =  getString(R.string.label_lsjv);
        // The list is still empty here, so the table shows only its title and headers until the
        // first readData.
        TableData<HistoryData> tableData = new TableData<>(tableTitle, list,
                column0, column1, column2, column3, column4, column5, column6, column7, column8, column9,column10,column11,
                column12, column13, column14, column15, column16, column17, column18, column19, column20, column21,column22,column23);
        tableData.setShowCount(false);//不显示统计行

        table = (SmartTable) findViewById(R.id.table);
        TableConfig tableConfig = table.getConfig();
        tableConfig.setShowXSequence(false);// 去除顶部抬头精灵 x
        tableConfig.setShowYSequence(false);// 去除y轴精灵 Y
        table.setTableData(tableData);

        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
        maesReceiver = new MaesReceiver();
        // Registered on the context rather than through LocalBroadcastManager, so it hears the
        // global READWRITE broadcast; onDestroy unregisters it.
        this.registerReceiver(maesReceiver, intentFilter);
        // Detaches the base class's mLocalReceiver from LocalBroadcastManager while this screen is
        // open.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    @Override
    public void readData() {
        progress.dismiss();
        list.clear();
        // Below 199 records the list is in stored order, so a plain reverse puts the last stored
        // record first. For example, records 0..9 become 9..0.
        if(MyApplication.recordNum<199){//未覆盖的正常顺序
            Collections.reverse(MyApplication.HistoryList);
        }else{//已覆盖的乱序
            // From 199 records on, with a nonzero recordID, the list is split at recordID. With
            // recordNum 200 and recordID 3, list2 takes indices 2, 1, 0 and list1 takes 199 down
            // to 3, giving 2, 1, 0, 199, …, 3. With recordID 0, a plain reverse already gives that
            // order.
            if (MyApplication.recordID!=0) {

                //索引小于recordID的记录
                ArrayList<HistoryData> list2 = new ArrayList<>();
                //索引不小于recordID的记录
                ArrayList<HistoryData> list1 = new ArrayList<>();

                //list1逆序添加
                for(int i=MyApplication.recordNum-1;i>=MyApplication.recordID;i--){
                    // This loop indexes up to recordNum-1, so HistoryList must hold at least
                    // recordNum entries or get throws IndexOutOfBoundsException.
                    list1.add(MyApplication.HistoryList.get(i));
                }
                //list2逆序添加
                for(int i=MyApplication.recordID-1;i>=0;i--){
                    list2.add(MyApplication.HistoryList.get(i));
                }
                // HistoryList is shared, so clearing and refilling it reorders the records in
                // place for every other user of MyApplication.HistoryList too.
                MyApplication.HistoryList.clear();

                //合并数据到HistoryList
                for(int i=0;i<list2.size();i++){
                    MyApplication.HistoryList.add(list2.get(i));
                }
                for(int i=0;i<list1.size();i++){
                    MyApplication.HistoryList.add(list1.get(i));
                }
            }else{
                Collections.reverse(MyApplication.HistoryList);
            }
        }


        for(int i=0;i<MyApplication.HistoryList.size();i++) {
            HistoryData historyData =  MyApplication.HistoryList.get(i);
            // Sequence numbers are 1-based display positions written into the shared HistoryData
            // objects, so they follow the order just produced.
            historyData.setXh(""+(i+1));
            list.add(historyData);
        }

        // A new TableData is built on every call. The sequence headers are hidden again before it
        // is handed to the table.
        TableData<HistoryData> tableData = new TableData<>("历史记录", list,
                column0,column1,column2,column3,column4,column5,column6,column7,column8,column9,column10,column11,
                column12, column13,column14, column15, column16, column17, column18, column19, column20, column21,
                column22,column23);
        tableData.setShowCount(false);
        TableConfig tableConfig = table.getConfig();
        tableConfig.setShowXSequence(false);// 去除顶部精灵
        tableConfig.setShowYSequence(false);// 去除Y轴精灵
        table.setTableData(tableData);
    }

    @Override
    public void writeData() {

    }

    @Override
    protected void onDestroy() {
        writeData();
        // This removes the receiver added in onCreate. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(maesReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        super.setMenu(3);
        if (ConnState) {
            menuConn.setIcon(R.drawable.menu_conn_stat_on);
        } else {
            menuConn.setIcon(R.drawable.menu_conn_stat_off);
        }
        // The connection-status item is shown when BitByteN reports any of positions 1, 2 or 3 of
        // alarm[0] and hidden otherwise, while menuConn's icon follows ConnState.
        if(CHexConver.BitByteN(MyApplication.alarm[0],1)||CHexConver.BitByteN(MyApplication.alarm[0],2)||CHexConver.BitByteN(MyApplication.alarm[0],3)){
            menuConnStat.setVisible(true);
        }else {
            menuConnStat.setVisible(false);
        }
        return true;
    }

    class MaesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("action");
                // The non-short-circuit | runs both comparisons, and either match triggers
                // readData. A missing extra gives null, which equals on a literal treats as no
                // match.
                if ("read".equals(type)|"write".equals(type)) {
                    readData();
                }
                if ("error".equals(type)) {
                    setError();
                }


        }
    }
}
