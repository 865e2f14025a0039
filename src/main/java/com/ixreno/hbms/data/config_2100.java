/*
 * Holds five configuration values in ModValue and LocalValue, indexed by the MyData addresses 0x00
 * to 0x04. The constructor gives both lists identical defaults through add calls ordered by
 * address, since ArrayList.add(index, value) accepts an index only up to the current size.
 */
package com.ixreno.hbms.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 配置地址0x2100
 */
public class config_2100 implements Serializable {
    public enum MyData
    {
        额定电压(0x00),预充电压百分比(0x01),
        系统标称容量(0x02),系统总容量(0x03),
        预充保护使能(0x04),总数(0x05);
        public int address;

        MyData(int index)
        {
            this.address = index;
        }
    }

    public ArrayList<Integer> ModValue;
    public ArrayList<Integer> LocalValue;//本地的配置

    public config_2100()
    {
        // 总数 (5) is not added as an entry, so each list ends with exactly five elements and
        // 总数.address equals size().
        ModValue = new ArrayList<>(MyData.总数.address);
        LocalValue = new ArrayList<>(MyData.总数.address);
        ModValue.add(MyData.额定电压.address,0x1a00);
        ModValue.add(MyData.预充电压百分比.address,0x5f);
        ModValue.add(MyData.系统标称容量.address,0x01f4);
        ModValue.add(MyData.系统总容量.address,0x01f4);
        ModValue.add(MyData.预充保护使能.address,0x01);
        //本地数据
        LocalValue.add(MyData.额定电压.address,0x1a00);
        LocalValue.add(MyData.预充电压百分比.address,0x5f);
        LocalValue.add(MyData.系统标称容量.address,0x01f4);
        LocalValue.add(MyData.系统总容量.address,0x01f4);
        LocalValue.add(MyData.预充保护使能.address,0x01);
    }
}
