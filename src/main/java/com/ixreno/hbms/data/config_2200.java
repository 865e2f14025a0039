/*
 * Holds six configuration values as three pairs, with a type slot and a setting slot for each
 * input. They sit in ModValue and LocalValue, indexed by MyData address, and the constructor gives
 * both lists the same defaults.
 */
package com.ixreno.hbms.data;

import java.io.Serializable;
import java.util.ArrayList;

/**干接点触发配置 0x2200
 *
 */
public class config_2200 implements Serializable {
    public enum MyData
    {
        /**
         * The addresses mix decimal and hex literals but run 0 to 5 without gaps, and the
         * index-based add calls below depend on that.
         */
        输入口1有效类型(0),输入口1设置(0x01),
        输入口2有效类型(2),输入口2设置(0x03),
        输入口3有效类型(4),输入口3设置(0x05),
        总数(0x06);
        public int address;
        MyData(int index)
        {
            this.address = index;
        }
    }

    public ArrayList<Integer> ModValue;
    public ArrayList<Integer> LocalValue;//本地的配置
    public config_2200()
    {

        // Capacity 6 fits all six adds exactly; 总数 is not stored, so size() ends at 6.
        ModValue = new ArrayList<>(MyData.总数.address);
        LocalValue = new ArrayList<>(MyData.总数.address);
        ModValue.add(MyData.输入口1有效类型.address,0x00);
        ModValue.add(MyData.输入口1设置.address,0x00);
        ModValue.add(MyData.输入口2有效类型.address,0x01);
        ModValue.add(MyData.输入口2设置.address,0x00);
        ModValue.add(MyData.输入口3有效类型.address,0x01);
        ModValue.add(MyData.输入口3设置.address,0x00);
        //本地数据
        LocalValue.add(MyData.输入口1有效类型.address,0x00);
        // These repeat the ModValue defaults in the same order, so both lists start equal element
        // by element.
        LocalValue.add(MyData.输入口1设置.address,0x00);
        LocalValue.add(MyData.输入口2有效类型.address,0x01);
        LocalValue.add(MyData.输入口2设置.address,0x00);
        LocalValue.add(MyData.输入口3有效类型.address,0x01);
        LocalValue.add(MyData.输入口3设置.address,0x00);

    }
}
