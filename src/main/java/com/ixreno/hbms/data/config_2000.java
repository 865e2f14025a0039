/*
 * Holds one block of configuration words as two parallel lists, ModValue and LocalValue, each
 * indexed by the address stored in a MyData constant. The constructor fills both lists with the
 * same defaults. A caller reads or writes an entry by passing a constant's address as the list
 * index, so the enum's address numbers and the order of the add calls must stay in step. Because
 * the class is Serializable and both fields are ArrayLists, an instance can be serialized with
 * both lists inside it.
 */
package com.ixreno.hbms.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 配置地址0x2000
 */
public class config_2000 implements Serializable {
    /**
     * Each constant carries its list index as address. The numbers run 0x00 to 0x30 without gaps,
     * in declaration order, and 总数 comes last, so 总数.address (0x30, i.e. 48) equals the count of
     * constants before it.
     */
    public enum MyData
    {
        模块地址(0x00),密码(0x01),
        数据存储周期(0x02),BMU个数(0x03),
        从机电池数(0x04),从机温感数(0x05),请求从机数据间隔(0x06),
        RS485_1波特率(0x07),RS485_1停止位(0x08),RS485_1校验位(0x09),
        RS485_2波特率(0x0a),RS485_2停止位(0x0b),RS485_2校验位(0x0c),
        RS485_3波特率(0x0d),RS485_3停止位(0x0e),RS485_3校验位(0x0f),
        CAN1波特率(0x10),CAN2波特率(0x11),
        网络使能(0x12),
        mac1(0x13),mac2(0x14),mac3(0x15),mac4(0x16),mac5(0x17),mac6(0x18),
        ip1(0x19),ip2(0x1a),ip3(0x1b),ip4(0x1c),
        mask1(0x1d),mask2(0x1e),mask3(0x1f),mask4(0x20),
        gate1(0x21),gate2(0x22),gate3(0x23),gate4(0x24),
        dns1(0x25),dns2(0x26),dns3(0x27),dns4(0x28),
        从机高压连接器温度检测(0x29),霍尔电流传感器反向使能(0x2a),电流传感器量程(0x2b),电流传感器类型(0x2c),
        储能变流器型号(0x2d),绝缘模块型号(0x2e),霍尔传感器型号(0x2f),
        总数(0x30);
        /**
         * List index for this constant, set once from the constructor argument and used directly
         * as the position in ModValue and LocalValue.
         */
        public int address;

        MyData(int index)
        {
            this.address = index;
        }
    }

    /**
     * First of the two value lists, with one Integer per MyData address; each slot starts equal to
     * the matching LocalValue slot.
     */
    public ArrayList<Integer> ModValue;
    /**
     * A separate list object from ModValue, so setting an element in one list leaves the other
     * list unchanged.
     */
    public ArrayList<Integer> LocalValue;//本地的配置

    /**
     * Fills both lists with the same defaults, one add per constant in ascending address order,
     * including the final 总数 constant.
     */
    public config_2000()
    {
        // The initial capacity of 总数.address (48) only presizes the backing array and the size
        // starts at 0. Because the 总数 entry is also added below, each list ends with 49 elements,
        // and the array grows once.
        ModValue = new ArrayList<>(MyData.总数.address);
        LocalValue = new ArrayList<>(MyData.总数.address);
        // ArrayList.add(index, value) throws IndexOutOfBoundsException when the index exceeds the
        // current size. Each call works only because its address equals the number of entries
        // already added, for example 0x00 first and 0x13 = 19 after 19 adds. Reordering these
        // lines, or leaving a gap in the enum numbers, would throw or shift later entries.
        ModValue.add(MyData.模块地址.address,0x01);
        ModValue.add(MyData.密码.address,0x04d2);
        ModValue.add(MyData.数据存储周期.address,0x1e);
        ModValue.add(MyData.BMU个数.address,0x0d);
        ModValue.add(MyData.从机电池数.address,0x10);
        ModValue.add(MyData.从机温感数.address,0x08);
        ModValue.add(MyData.请求从机数据间隔.address,0x64);
        ModValue.add(MyData.RS485_1波特率.address,0x02);
        ModValue.add(MyData.RS485_1停止位.address,0x00);
        ModValue.add(MyData.RS485_1校验位.address,0x00);
        ModValue.add(MyData.RS485_2波特率.address,0x00);
        ModValue.add(MyData.RS485_2停止位.address,0x00);
        ModValue.add(MyData.RS485_2校验位.address,0x00);
        ModValue.add(MyData.RS485_3波特率.address,0x00);
        ModValue.add(MyData.RS485_3停止位.address,0x00);
        ModValue.add(MyData.RS485_3校验位.address,0x00);
        ModValue.add(MyData.CAN1波特率.address,0x01);
        ModValue.add(MyData.CAN2波特率.address,0x01);
        ModValue.add(MyData.网络使能.address,0x01);
        // The mac group takes six consecutive indices, 0x13 through 0x18, with one small value per
        // slot.
        ModValue.add(MyData.mac1.address,0x01);
        ModValue.add(MyData.mac2.address,0x02);
        ModValue.add(MyData.mac3.address,0x03);
        ModValue.add(MyData.mac4.address,0x04);
        ModValue.add(MyData.mac5.address,0x05);
        ModValue.add(MyData.mac6.address,0x06);
        // The ip, mask, gate and dns groups each span four consecutive indices, for example
        // ip1..ip4 at 0x19..0x1c. Each slot holds one value in the range 0x00 to 0xff.
        ModValue.add(MyData.ip1.address,0xc0);
        ModValue.add(MyData.ip2.address,0xa8);
        ModValue.add(MyData.ip3.address,0x00);
        ModValue.add(MyData.ip4.address,0x02);
        ModValue.add(MyData.mask1.address,0xff);
        ModValue.add(MyData.mask2.address,0xff);
        ModValue.add(MyData.mask3.address,0xff);
        ModValue.add(MyData.mask4.address,0x00);
        ModValue.add(MyData.gate1.address,0xc0);
        ModValue.add(MyData.gate2.address,0xa8);
        ModValue.add(MyData.gate3.address,0x00);
        ModValue.add(MyData.gate4.address,0x01);
        ModValue.add(MyData.dns1.address,0xd3);
        ModValue.add(MyData.dns2.address,0x8a);
        ModValue.add(MyData.dns3.address,0x18);
        ModValue.add(MyData.dns4.address,0x42);
        ModValue.add(MyData.从机高压连接器温度检测.address,0x00);
        ModValue.add(MyData.霍尔电流传感器反向使能.address,0x00);
        ModValue.add(MyData.电流传感器量程.address,0x64);
        ModValue.add(MyData.电流传感器类型.address,0x00);
        ModValue.add(MyData.储能变流器型号.address,0x00);
        ModValue.add(MyData.绝缘模块型号.address,0x00);
        ModValue.add(MyData.霍尔传感器型号.address,0x00);
        // The 总数 constant is stored too, with 0xffff, so its address 0x30 is the last valid index.
        // Code that uses 总数.address as a count stops just before this slot.
        ModValue.add(MyData.总数.address,0xffff);
        //本地数据
        LocalValue.add(MyData.模块地址.address,0x01);
        // LocalValue gets the same values in the same order as ModValue, so right after
        // construction the two lists are equal element by element. A default changed in only one
        // of the two blocks makes them differ from the start.
        LocalValue.add(MyData.密码.address,0x04d2);
        LocalValue.add(MyData.数据存储周期.address,0x1e);
        LocalValue.add(MyData.BMU个数.address,0x0d);
        LocalValue.add(MyData.从机电池数.address,0x10);
        LocalValue.add(MyData.从机温感数.address,0x08);
        LocalValue.add(MyData.请求从机数据间隔.address,0x64);
        LocalValue.add(MyData.RS485_1波特率.address,0x02);
        LocalValue.add(MyData.RS485_1停止位.address,0x00);
        LocalValue.add(MyData.RS485_1校验位.address,0x00);
        LocalValue.add(MyData.RS485_2波特率.address,0x00);
        LocalValue.add(MyData.RS485_2停止位.address,0x00);
        LocalValue.add(MyData.RS485_2校验位.address,0x00);
        LocalValue.add(MyData.RS485_3波特率.address,0x00);
        LocalValue.add(MyData.RS485_3停止位.address,0x00);
        LocalValue.add(MyData.RS485_3校验位.address,0x00);
        LocalValue.add(MyData.CAN1波特率.address,0x01);
        LocalValue.add(MyData.CAN2波特率.address,0x01);
        LocalValue.add(MyData.网络使能.address,0x01);
        LocalValue.add(MyData.mac1.address,0x01);
        LocalValue.add(MyData.mac2.address,0x02);
        LocalValue.add(MyData.mac3.address,0x03);
        LocalValue.add(MyData.mac4.address,0x04);
        LocalValue.add(MyData.mac5.address,0x05);
        LocalValue.add(MyData.mac6.address,0x06);
        LocalValue.add(MyData.ip1.address,0xc0);
        LocalValue.add(MyData.ip2.address,0xa8);
        LocalValue.add(MyData.ip3.address,0x00);
        LocalValue.add(MyData.ip4.address,0x02);
        LocalValue.add(MyData.mask1.address,0xff);
        LocalValue.add(MyData.mask2.address,0xff);
        LocalValue.add(MyData.mask3.address,0xff);
        LocalValue.add(MyData.mask4.address,0x00);
        LocalValue.add(MyData.gate1.address,0xc0);
        LocalValue.add(MyData.gate2.address,0xa8);
        LocalValue.add(MyData.gate3.address,0x00);
        LocalValue.add(MyData.gate4.address,0x01);
        LocalValue.add(MyData.dns1.address,0xd3);
        LocalValue.add(MyData.dns2.address,0x8a);
        LocalValue.add(MyData.dns3.address,0x18);
        LocalValue.add(MyData.dns4.address,0x42);
        LocalValue.add(MyData.从机高压连接器温度检测.address,0x00);
        LocalValue.add(MyData.霍尔电流传感器反向使能.address,0x00);
        LocalValue.add(MyData.电流传感器量程.address,0x64);
        LocalValue.add(MyData.电流传感器类型.address,0x00);
        LocalValue.add(MyData.储能变流器型号.address,0x00);
        LocalValue.add(MyData.绝缘模块型号.address,0x00);
        LocalValue.add(MyData.霍尔传感器型号.address,0x00);
        // The same trailing 总数 slot as in ModValue, which keeps both lists at 49 elements.
        LocalValue.add(MyData.总数.address,0xffff);
    }
}
