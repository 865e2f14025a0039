/*
 * Holds sixteen configuration values as eight output pairs, with a type slot at each even address
 * and a content slot at the following odd address. The values sit in two lists, ModValue and
 * LocalValue, indexed by MyData address. The constructor fills both lists with the same defaults,
 * adding in ascending address order because ArrayList.add(index, value) accepts an index only up
 * to the current size.
 */
package com.ixreno.hbms.data;

import java.io.Serializable;
import java.util.ArrayList;

/**干接点输出动作配置 0x2300
 *
 */
public class config_2300 implements Serializable {
    /**
     * Output n's type sits at 2(n-1) and its content at 2(n-1)+1; for output 5 those are 0x08 and
     * 0x09. 总数 (0x10 = 16) equals the number of slots before it.
     */
    public enum MyData
    {
        输出口1有效类型(0x00),输出口1设置内容(0x01),
        输出口2有效类型(0x02),输出口2设置内容(0x03),
        输出口3有效类型(0x04),输出口3设置内容(0x05),
        输出口4有效类型(0x06),输出口4设置内容(0x07),
        输出口5有效类型(0x08),输出口5设置内容(0x09),
        输出口6有效类型(0x0a),输出口6设置内容(0x0b),
        输出口7有效类型(0x0c),输出口7设置内容(0x0d),
        输出口8有效类型(0x0e),输出口8设置内容(0x0f),
        总数(0x10);
        public int address;

        MyData(int index)
        {
            this.address = index;
        }

    }

    public ArrayList<Integer> ModValue;
    public ArrayList<Integer> LocalValue;//本地的配置
    public config_2300()
    {
        // 总数 is not stored as an entry, so both lists end with 16 elements and never grow past
        // their initial capacity.
        ModValue = new ArrayList<>(MyData.总数.address);
        LocalValue = new ArrayList<>(MyData.总数.address);
        ModValue.add(MyData.输出口1有效类型.address,0x00);
        // Content defaults run 0x01 to 0x04 for outputs 1 to 4, then 0x08 for output 5 and 0x00
        // for outputs 6 to 8, while every type slot starts at 0x00.
        ModValue.add(MyData.输出口1设置内容.address,0x01);
        ModValue.add(MyData.输出口2有效类型.address,0x00);
        ModValue.add(MyData.输出口2设置内容.address,0x02);
        ModValue.add(MyData.输出口3有效类型.address,0x00);
        ModValue.add(MyData.输出口3设置内容.address,0x03);
        ModValue.add(MyData.输出口4有效类型.address,0x00);
        ModValue.add(MyData.输出口4设置内容.address,0x04);
        ModValue.add(MyData.输出口5有效类型.address,0x00);
        ModValue.add(MyData.输出口5设置内容.address,0x08);
        ModValue.add(MyData.输出口6有效类型.address,0x00);
        ModValue.add(MyData.输出口6设置内容.address,0x00);
        ModValue.add(MyData.输出口7有效类型.address,0x00);
        ModValue.add(MyData.输出口7设置内容.address,0x00);
        ModValue.add(MyData.输出口8有效类型.address,0x00);
        ModValue.add(MyData.输出口8设置内容.address,0x00);
        //本地数据
        LocalValue.add(MyData.输出口1有效类型.address,0x00);
        // LocalValue repeats these sixteen defaults in the same order, so the two lists match
        // element by element right after construction.
        LocalValue.add(MyData.输出口1设置内容.address,0x01);
        LocalValue.add(MyData.输出口2有效类型.address,0x00);
        LocalValue.add(MyData.输出口2设置内容.address,0x02);
        LocalValue.add(MyData.输出口3有效类型.address,0x00);
        LocalValue.add(MyData.输出口3设置内容.address,0x03);
        LocalValue.add(MyData.输出口4有效类型.address,0x00);
        LocalValue.add(MyData.输出口4设置内容.address,0x04);
        LocalValue.add(MyData.输出口5有效类型.address,0x00);
        LocalValue.add(MyData.输出口5设置内容.address,0x08);
        LocalValue.add(MyData.输出口6有效类型.address,0x00);
        LocalValue.add(MyData.输出口6设置内容.address,0x00);
        LocalValue.add(MyData.输出口7有效类型.address,0x00);
        LocalValue.add(MyData.输出口7设置内容.address,0x00);
        LocalValue.add(MyData.输出口8有效类型.address,0x00);
        LocalValue.add(MyData.输出口8设置内容.address,0x00);
    }
}
