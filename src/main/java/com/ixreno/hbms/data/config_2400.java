/*
 * Holds eight configuration values in ModValue and LocalValue, each indexed by a MyData address
 * from 0x00 to 0x07. The constructor gives both lists identical defaults through add calls ordered
 * by address.
 */
package com.ixreno.hbms.data;

import java.io.Serializable;
import java.util.ArrayList;

public class config_2400 implements Serializable {
    /**
     * 总数 (0x08) comes right after 保留7, so it equals the number of stored entries.
     */
    public enum MyData
    {
        均衡开启电压(0x00),充电电压上限(0x01),满充单体电压(0x02),
        放电电压下限(0x03),请求强充SOC(0x04),请求强充单体电压(0x05),
        停止强充SOC(0x06),保留7(0x07),
        总数(0x08);
        public int address;

        MyData(int index)
        {
            this.address = index;
        }

    }

    public ArrayList<Integer> ModValue;
    public ArrayList<Integer> LocalValue;//本地的配置
    public config_2400()
    {

        // The eighth slot, 保留7, is stored with 0xffff, but 总数 itself is not added, so size() ends
        // at 8 and matches the capacity.
        ModValue = new ArrayList<>(MyData.总数.address);
        LocalValue = new ArrayList<>(MyData.总数.address);
        ModValue.add(MyData.均衡开启电压.address,0x0d7a);
        ModValue.add(MyData.充电电压上限.address,0x1d06);
        ModValue.add(MyData.满充单体电压.address,0x0e10);
        ModValue.add(MyData.放电电压下限.address,0x1450);
        ModValue.add(MyData.请求强充SOC.address,0x64);
        ModValue.add(MyData.请求强充单体电压.address,0x0af0);
        ModValue.add(MyData.停止强充SOC.address,0x012c);
        ModValue.add(MyData.保留7.address,0xffff);
        //本地数据
        LocalValue.add(MyData.均衡开启电压.address,0x0d7a);
        // These hold the same eight values in the same order as ModValue, so each slot starts
        // equal across the two lists.
        LocalValue.add(MyData.充电电压上限.address,0x1d06);
        LocalValue.add(MyData.满充单体电压.address,0x0e10);
        LocalValue.add(MyData.放电电压下限.address,0x1450);
        LocalValue.add(MyData.请求强充SOC.address,0x64);
        LocalValue.add(MyData.请求强充单体电压.address,0x0af0);
        LocalValue.add(MyData.停止强充SOC.address,0x012c);
        LocalValue.add(MyData.保留7.address,0xffff);

    }
}
