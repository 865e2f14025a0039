/*
 * Holds two integer tables of 242 entries each, both filled in the constructor with the same
 * default values, and is serializable so the whole object can be written and read back as one
 * unit. The nested enum gives each entry a fixed position. The constructor fills both lists by
 * calling add with those positions in strictly ascending order, which is what places each value at
 * the index its enum constant names. The positions form two blocks of the same shape, one whose
 * constants start with 充电 and one whose constants start with 放电. Each block holds one 表格大小 entry,
 * ten 行soc entries, ten 列温度 entries and one hundred 限流值 entries. After construction, an entry's
 * value is at the list index equal to its enum address, and the final constant 总数 gives the length
 * rather than naming an entry.
 */
package com.ixreno.hbms.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable means both lists and their Integer contents are written with the object. No
 * serialVersionUID is declared, so Java computes one from the class's structure. Adding, removing
 * or renaming members changes that identifier, and Java then rejects streams written under the old
 * one.
 */
public class config_3500 implements Serializable {
    /**
     * The capacity argument 242 only reserves room, so the list starts with size zero. Every slot
     * must still be added, in order, by the constructor before a get by address can succeed. Field
     * initializers run before the constructor body, so the list exists when the first add call
     * reaches it.
     */
    public ArrayList<Integer> ModValue=new ArrayList<>(MyData.总数.address);
    /**
     * Built the same way as ModValue and filled with the same defaults, so right after
     * construction the two lists are equal element by element. They are separate ArrayList
     * instances, so adding to or setting one leaves the other unchanged.
     */
    public ArrayList<Integer> LocalValue=new ArrayList<>(MyData.总数.address);

    /**
     * Each constant carries its list index in address, and for all 243 constants address equals
     * the constant's ordinal, from 0 to 242 with no gap or repeat. The constructor relies on
     * ascending, contiguous addresses. Inserting a constant in the middle therefore means
     * renumbering every later address and adding a matching add call at the same spot for both
     * lists.
     */
    public enum MyData {
        /**
         * Address 0 opens the first block. Its default is a single number stored as written;
         * nothing here splits or checks it.
         */
        充电表格大小(0),
        /**
         * The ten 充电行soc entries take addresses 1 to 10, so 充电行socN sits at index N.
         */
        充电行soc1(1),
        充电行soc2(2),
        充电行soc3(3),
        充电行soc4(4),
        充电行soc5(5),
        充电行soc6(6),
        充电行soc7(7),
        充电行soc8(8),
        充电行soc9(9),
        充电行soc10(10),

        /**
         * The ten 充电列温度 entries follow at 11 to 20, so 充电列温度N sits at index 10 + N; for example,
         * 充电列温度5 is at 15.
         */
        充电列温度1(11),
        充电列温度2(12),
        充电列温度3(13),
        充电列温度4(14),
        充电列温度5(15),
        充电列温度6(16),
        充电列温度7(17),
        充电列温度8(18),
        充电列温度9(19),
        充电列温度10(20),

        /**
         * The hundred 充电限流值 entries run from 21 to 120, so 充电限流值K sits at index 20 + K, e.g.
         * 充电限流值37 at 57. The constructor's defaults read naturally as ten consecutive groups of
         * ten: 1–10, 11–20 and so on.
         */
        充电限流值1(21),
        充电限流值2(22),
        充电限流值3(23),
        充电限流值4(24),
        充电限流值5(25),
        充电限流值6(26),
        充电限流值7(27),
        充电限流值8(28),
        充电限流值9(29),
        充电限流值10(30),
        充电限流值11(31),
        充电限流值12(32),
        充电限流值13(33),
        充电限流值14(34),
        充电限流值15(35),
        充电限流值16(36),
        充电限流值17(37),
        充电限流值18(38),
        充电限流值19(39),
        充电限流值20(40),
        充电限流值21(41),
        充电限流值22(42),
        充电限流值23(43),
        充电限流值24(44),
        充电限流值25(45),
        充电限流值26(46),
        充电限流值27(47),
        充电限流值28(48),
        充电限流值29(49),
        充电限流值30(50),

        /**
         * The blank lines between runs of ten only group the source. Addresses keep counting up by
         * one across them.
         */
        充电限流值31(51),
        充电限流值32(52),
        充电限流值33(53),
        充电限流值34(54),
        充电限流值35(55),
        充电限流值36(56),
        充电限流值37(57),
        充电限流值38(58),
        充电限流值39(59),
        充电限流值40(60),

        充电限流值41(61),
        充电限流值42(62),
        充电限流值43(63),
        充电限流值44(64),
        充电限流值45(65),
        充电限流值46(66),
        充电限流值47(67),
        充电限流值48(68),
        充电限流值49(69),
        充电限流值50(70),

        充电限流值51(71),
        充电限流值52(72),
        充电限流值53(73),
        充电限流值54(74),
        充电限流值55(75),
        充电限流值56(76),
        充电限流值57(77),
        充电限流值58(78),
        充电限流值59(79),
        充电限流值60(80),

        充电限流值61(81),
        充电限流值62(82),
        充电限流值63(83),
        充电限流值64(84),
        充电限流值65(85),
        充电限流值66(86),
        充电限流值67(87),
        充电限流值68(88),
        充电限流值69(89),
        充电限流值70(90),

        充电限流值71(91),
        充电限流值72(92),
        充电限流值73(93),
        充电限流值74(94),
        充电限流值75(95),
        充电限流值76(96),
        充电限流值77(97),
        充电限流值78(98),
        充电限流值79(99),
        充电限流值80(100),

        充电限流值81(101),
        充电限流值82(102),
        充电限流值83(103),
        充电限流值84(104),
        充电限流值85(105),
        充电限流值86(106),
        充电限流值87(107),
        充电限流值88(108),
        充电限流值89(109),
        充电限流值90(110),

        充电限流值91(111),
        充电限流值92(112),
        充电限流值93(113),
        充电限流值94(114),
        充电限流值95(115),
        充电限流值96(116),
        充电限流值97(117),
        充电限流值98(118),
        充电限流值99(119),
        充电限流值100(120),


        /**
         * The second block starts at 121 = 1 + 10 + 10 + 100, right after 充电限流值100 at 120, and
         * repeats the first block's layout shifted up by 121.
         */
        放电表格大小(121),
        /**
         * 放电行socN sits at 121 + N, covering 122 to 131.
         */
        放电行soc1(122),
        放电行soc2(123),
        放电行soc3(124),
        放电行soc4(125),
        放电行soc5(126),
        放电行soc6(127),
        放电行soc7(128),
        放电行soc8(129),
        放电行soc9(130),
        放电行soc10(131),

        /**
         * 放电列温度N sits at 131 + N, covering 132 to 141; for example, 放电列温度1 is at 132.
         */
        放电列温度1(132),
        放电列温度2(133),
        放电列温度3(134),
        放电列温度4(135),
        放电列温度5(136),
        放电列温度6(137),
        放电列温度7(138),
        放电列温度8(139),
        放电列温度9(140),
        放电列温度10(141),

        /**
         * 放电限流值K sits at 141 + K, covering 142 to 241; for example, 放电限流值60 is at 201.
         */
        放电限流值1(142),
        放电限流值2(143),
        放电限流值3(144),
        放电限流值4(145),
        放电限流值5(146),
        放电限流值6(147),
        放电限流值7(148),
        放电限流值8(149),
        放电限流值9(150),
        放电限流值10(151),
        放电限流值11(152),
        放电限流值12(153),
        放电限流值13(154),
        放电限流值14(155),
        放电限流值15(156),
        放电限流值16(157),
        放电限流值17(158),
        放电限流值18(159),
        放电限流值19(160),
        放电限流值20(161),
        放电限流值21(162),
        放电限流值22(163),
        放电限流值23(164),
        放电限流值24(165),
        放电限流值25(166),
        放电限流值26(167),
        放电限流值27(168),
        放电限流值28(169),
        放电限流值29(170),
        放电限流值30(171),

        放电限流值31(172),
        放电限流值32(173),
        放电限流值33(174),
        放电限流值34(175),
        放电限流值35(176),
        放电限流值36(177),
        放电限流值37(178),
        放电限流值38(179),
        放电限流值39(180),
        放电限流值40(181),

        放电限流值41(182),
        放电限流值42(183),
        放电限流值43(184),
        放电限流值44(185),
        放电限流值45(186),
        放电限流值46(187),
        放电限流值47(188),
        放电限流值48(189),
        放电限流值49(190),
        放电限流值50(191),

        放电限流值51(192),
        放电限流值52(193),
        放电限流值53(194),
        放电限流值54(195),
        放电限流值55(196),
        放电限流值56(197),
        放电限流值57(198),
        放电限流值58(199),
        放电限流值59(200),
        放电限流值60(201),

        放电限流值61(202),
        放电限流值62(203),
        放电限流值63(204),
        放电限流值64(205),
        放电限流值65(206),
        放电限流值66(207),
        放电限流值67(208),
        放电限流值68(209),
        放电限流值69(210),
        放电限流值70(211),

        放电限流值71(212),
        放电限流值72(213),
        放电限流值73(214),
        放电限流值74(215),
        放电限流值75(216),
        放电限流值76(217),
        放电限流值77(218),
        放电限流值78(219),
        放电限流值79(220),
        放电限流值80(221),

        放电限流值81(222),
        放电限流值82(223),
        放电限流值83(224),
        放电限流值84(225),
        放电限流值85(226),
        放电限流值86(227),
        放电限流值87(228),
        放电限流值88(229),
        放电限流值89(230),
        放电限流值90(231),

        放电限流值91(232),
        放电限流值92(233),
        放电限流值93(234),
        放电限流值94(235),
        放电限流值95(236),
        放电限流值96(237),
        放电限流值97(238),
        放电限流值98(239),
        放电限流值99(240),
        放电限流值100(241),

        /**
         * 总数 is the entry count, 242, and is used as the initial capacity of both lists. No value
         * is added at index 242, so a get at this address on a freshly built object throws
         * IndexOutOfBoundsException. Any new constant must go before it, with 总数's address raised
         * to match.
         */
        总数(242);

        /**
         * The constructor reads this field at each add call, so the value it holds at that moment
         * decides where each default lands. It is a plain public int, not a compile-time constant.
         */
        public int address;
        /**
         * Runs once per constant when MyData is initialized, which happens at the latest when the
         * config_3500 field initializers read 总数.address.
         */
        MyData(int address) {
            this.address = address;
        }
    }
    /**
     * Fills ModValue first and then LocalValue, each with the same 242 defaults in the same order.
     * ArrayList.add(index, value) inserts and shifts rather than overwrites, and it accepts an
     * index only up to the current size. Each call here appends only because its index equals the
     * number of values already added. Trace: after the first call the size is 1, and the call for
     * 充电行soc1 uses index 1, appends, and makes the size 2. If 充电行soc2 (index 2) ran while the size
     * was still 1, add would throw IndexOutOfBoundsException. A repeated address would instead
     * insert, push every later value up one slot, and end with 243 values.
     */
    public config_3500(){
        // With an empty list, index 0 is the only legal position, so this call must stay first for
        // ModValue.
        ModValue.add(MyData.充电表格大小.address,   1029   );
        // The 充电行soc defaults rise 70, 80, 90, 100 and then repeat 100 through 充电行soc10, so all
        // ten slots hold a value.
        ModValue.add(MyData.充电行soc1.address,   70   );
        ModValue.add(MyData.充电行soc2.address,   80   );
        ModValue.add(MyData.充电行soc3.address,   90   );
        ModValue.add(MyData.充电行soc4.address,   100   );
        ModValue.add(MyData.充电行soc5.address,   100   );
        ModValue.add(MyData.充电行soc6.address,   100   );
        ModValue.add(MyData.充电行soc7.address,   100   );
        ModValue.add(MyData.充电行soc8.address,   100   );
        ModValue.add(MyData.充电行soc9.address,   100   );
        ModValue.add(MyData.充电行soc10.address,   100   );
        // The 充电列温度 defaults are 65531, 0, 10, 25, 50, then 200 for the last five. They are stored
        // as the positive Integers written, and nothing here converts them, so a plain integer
        // comparison ranks 65531 above 200.
        ModValue.add(MyData.充电列温度1.address,   65531   );
        ModValue.add(MyData.充电列温度2.address,   0   );
        ModValue.add(MyData.充电列温度3.address,   10   );
        ModValue.add(MyData.充电列温度4.address,   25   );
        ModValue.add(MyData.充电列温度5.address,   50   );
        ModValue.add(MyData.充电列温度6.address,   200   );
        ModValue.add(MyData.充电列温度7.address,   200   );
        ModValue.add(MyData.充电列温度8.address,   200   );
        ModValue.add(MyData.充电列温度9.address,   200   );
        ModValue.add(MyData.充电列温度10.address,   200   );
        // Charge group one (充电限流值1–10) is 0, 100, 150, 200, 200, followed by five zeros.
        ModValue.add(MyData.充电限流值1.address,	0	);
        ModValue.add(MyData.充电限流值2.address,	100	);
        ModValue.add(MyData.充电限流值3.address,	150	);
        ModValue.add(MyData.充电限流值4.address,	200	);
        ModValue.add(MyData.充电限流值5.address,	200	);
        ModValue.add(MyData.充电限流值6.address,	0	);
        ModValue.add(MyData.充电限流值7.address,	0	);
        ModValue.add(MyData.充电限流值8.address,	0	);
        ModValue.add(MyData.充电限流值9.address,	0	);
        ModValue.add(MyData.充电限流值10.address,	0	);
        // Charge group two (充电限流值11–20) is 0, 100, 100, 150, 200, followed by five zeros.
        ModValue.add(MyData.充电限流值11.address,	0	);
        ModValue.add(MyData.充电限流值12.address,	100	);
        ModValue.add(MyData.充电限流值13.address,	100	);
        ModValue.add(MyData.充电限流值14.address,	150	);
        ModValue.add(MyData.充电限流值15.address,	200	);
        ModValue.add(MyData.充电限流值16.address,	0	);
        ModValue.add(MyData.充电限流值17.address,	0	);
        ModValue.add(MyData.充电限流值18.address,	0	);
        ModValue.add(MyData.充电限流值19.address,	0	);
        ModValue.add(MyData.充电限流值20.address,	0	);
        // Charge group three (充电限流值21–30) is 0, 0, 100, 100, 150, followed by five zeros.
        ModValue.add(MyData.充电限流值21.address,	0	);
        ModValue.add(MyData.充电限流值22.address,	0	);
        ModValue.add(MyData.充电限流值23.address,	100	);
        ModValue.add(MyData.充电限流值24.address,	100	);
        ModValue.add(MyData.充电限流值25.address,	150	);
        ModValue.add(MyData.充电限流值26.address,	0	);
        ModValue.add(MyData.充电限流值27.address,	0	);
        ModValue.add(MyData.充电限流值28.address,	0	);
        ModValue.add(MyData.充电限流值29.address,	0	);
        ModValue.add(MyData.充电限流值30.address,	0	);
        // Charge group four (充电限流值31–40) is 0, 0, 0, 100, 100, followed by five zeros.
        ModValue.add(MyData.充电限流值31.address,	0	);
        ModValue.add(MyData.充电限流值32.address,	0	);
        ModValue.add(MyData.充电限流值33.address,	0	);
        ModValue.add(MyData.充电限流值34.address,	100	);
        ModValue.add(MyData.充电限流值35.address,	100	);
        ModValue.add(MyData.充电限流值36.address,	0	);
        ModValue.add(MyData.充电限流值37.address,	0	);
        ModValue.add(MyData.充电限流值38.address,	0	);
        ModValue.add(MyData.充电限流值39.address,	0	);
        ModValue.add(MyData.充电限流值40.address,	0	);
        // Every default from 充电限流值41 through 充电限流值100 is 0, so groups five to ten are entirely
        // zero. These calls must still stay: dropping one makes the next call's index exceed the
        // list size, and that call throws IndexOutOfBoundsException.
        ModValue.add(MyData.充电限流值41.address,	0	);
        ModValue.add(MyData.充电限流值42.address,	0	);
        ModValue.add(MyData.充电限流值43.address,	0	);
        ModValue.add(MyData.充电限流值44.address,	0	);
        ModValue.add(MyData.充电限流值45.address,	0	);
        ModValue.add(MyData.充电限流值46.address,	0	);
        ModValue.add(MyData.充电限流值47.address,	0	);
        ModValue.add(MyData.充电限流值48.address,	0	);
        ModValue.add(MyData.充电限流值49.address,	0	);
        ModValue.add(MyData.充电限流值50.address,	0	);
        ModValue.add(MyData.充电限流值51.address,	0	);
        ModValue.add(MyData.充电限流值52.address,	0	);
        ModValue.add(MyData.充电限流值53.address,	0	);
        ModValue.add(MyData.充电限流值54.address,	0	);
        ModValue.add(MyData.充电限流值55.address,	0	);
        ModValue.add(MyData.充电限流值56.address,	0	);
        ModValue.add(MyData.充电限流值57.address,	0	);
        ModValue.add(MyData.充电限流值58.address,	0	);
        ModValue.add(MyData.充电限流值59.address,	0	);
        ModValue.add(MyData.充电限流值60.address,	0	);
        ModValue.add(MyData.充电限流值61.address,	0	);
        ModValue.add(MyData.充电限流值62.address,	0	);
        ModValue.add(MyData.充电限流值63.address,	0	);
        ModValue.add(MyData.充电限流值64.address,	0	);
        ModValue.add(MyData.充电限流值65.address,	0	);
        ModValue.add(MyData.充电限流值66.address,	0	);
        ModValue.add(MyData.充电限流值67.address,	0	);
        ModValue.add(MyData.充电限流值68.address,	0	);
        ModValue.add(MyData.充电限流值69.address,	0	);
        ModValue.add(MyData.充电限流值70.address,	0	);
        ModValue.add(MyData.充电限流值71.address,	0	);
        ModValue.add(MyData.充电限流值72.address,	0	);
        ModValue.add(MyData.充电限流值73.address,	0	);
        ModValue.add(MyData.充电限流值74.address,	0	);
        ModValue.add(MyData.充电限流值75.address,	0	);
        ModValue.add(MyData.充电限流值76.address,	0	);
        ModValue.add(MyData.充电限流值77.address,	0	);
        ModValue.add(MyData.充电限流值78.address,	0	);
        ModValue.add(MyData.充电限流值79.address,	0	);
        ModValue.add(MyData.充电限流值80.address,	0	);
        ModValue.add(MyData.充电限流值81.address,	0	);
        ModValue.add(MyData.充电限流值82.address,	0	);
        ModValue.add(MyData.充电限流值83.address,	0	);
        ModValue.add(MyData.充电限流值84.address,	0	);
        ModValue.add(MyData.充电限流值85.address,	0	);
        ModValue.add(MyData.充电限流值86.address,	0	);
        ModValue.add(MyData.充电限流值87.address,	0	);
        ModValue.add(MyData.充电限流值88.address,	0	);
        ModValue.add(MyData.充电限流值89.address,	0	);
        ModValue.add(MyData.充电限流值90.address,	0	);
        ModValue.add(MyData.充电限流值91.address,	0	);
        ModValue.add(MyData.充电限流值92.address,	0	);
        ModValue.add(MyData.充电限流值93.address,	0	);
        ModValue.add(MyData.充电限流值94.address,	0	);
        ModValue.add(MyData.充电限流值95.address,	0	);
        ModValue.add(MyData.充电限流值96.address,	0	);
        ModValue.add(MyData.充电限流值97.address,	0	);
        ModValue.add(MyData.充电限流值98.address,	0	);
        ModValue.add(MyData.充电限流值99.address,	0	);
        ModValue.add(MyData.充电限流值100.address,	0	);
        // 放电表格大小 at 121 is added when the list already holds 121 values, continuing the ascending
        // run. Its default 1543 is stored as written.
        ModValue.add(MyData.放电表格大小.address,   1543   );
        // The 放电行soc defaults are 10, 20, 30, 70, 90, then 100 for 放电行soc6 through 放电行soc10.
        ModValue.add(MyData.放电行soc1.address,   10   );
        ModValue.add(MyData.放电行soc2.address,   20   );
        ModValue.add(MyData.放电行soc3.address,   30   );
        ModValue.add(MyData.放电行soc4.address,   70   );
        ModValue.add(MyData.放电行soc5.address,   90   );
        ModValue.add(MyData.放电行soc6.address,   100   );
        ModValue.add(MyData.放电行soc7.address,   100   );
        ModValue.add(MyData.放电行soc8.address,   100   );
        ModValue.add(MyData.放电行soc9.address,   100   );
        ModValue.add(MyData.放电行soc10.address,   100   );
        // The 放电列温度 defaults are 65516, 65526, 0, 10, 35, 45, 55, then 200 for the last three.
        // Like 65531 above, the large values are kept as the positive Integers written.
        ModValue.add(MyData.放电列温度1.address,   65516   );
        ModValue.add(MyData.放电列温度2.address,   65526   );
        ModValue.add(MyData.放电列温度3.address,   0   );
        ModValue.add(MyData.放电列温度4.address,   10   );
        ModValue.add(MyData.放电列温度5.address,   35   );
        ModValue.add(MyData.放电列温度6.address,   45   );
        ModValue.add(MyData.放电列温度7.address,   55   );
        ModValue.add(MyData.放电列温度8.address,   200   );
        ModValue.add(MyData.放电列温度9.address,   200   );
        ModValue.add(MyData.放电列温度10.address,   200   );
        // Discharge group one (放电限流值1–10) is 0, 30, 30, 50, 80, 80, 50, followed by three zeros.
        ModValue.add(MyData.放电限流值1.address,	0	);
        ModValue.add(MyData.放电限流值2.address,	30	);
        ModValue.add(MyData.放电限流值3.address,	30	);
        ModValue.add(MyData.放电限流值4.address,	50	);
        ModValue.add(MyData.放电限流值5.address,	80	);
        ModValue.add(MyData.放电限流值6.address,	80	);
        ModValue.add(MyData.放电限流值7.address,	50	);
        ModValue.add(MyData.放电限流值8.address,	0	);
        ModValue.add(MyData.放电限流值9.address,	0	);
        ModValue.add(MyData.放电限流值10.address,	0	);
        // Discharge group two (放电限流值11–20) is 0, 30, 50, 100, 100, 100, 100, followed by three
        // zeros.
        ModValue.add(MyData.放电限流值11.address,	0	);
        ModValue.add(MyData.放电限流值12.address,	30	);
        ModValue.add(MyData.放电限流值13.address,	50	);
        ModValue.add(MyData.放电限流值14.address,	100	);
        ModValue.add(MyData.放电限流值15.address,	100	);
        ModValue.add(MyData.放电限流值16.address,	100	);
        ModValue.add(MyData.放电限流值17.address,	100	);
        ModValue.add(MyData.放电限流值18.address,	0	);
        ModValue.add(MyData.放电限流值19.address,	0	);
        ModValue.add(MyData.放电限流值20.address,	0	);
        // Discharge group three (放电限流值21–30) is 0, 30, 80, 100, 100, 100, 100, followed by three
        // zeros.
        ModValue.add(MyData.放电限流值21.address,	0	);
        ModValue.add(MyData.放电限流值22.address,	30	);
        ModValue.add(MyData.放电限流值23.address,	80	);
        ModValue.add(MyData.放电限流值24.address,	100	);
        ModValue.add(MyData.放电限流值25.address,	100	);
        ModValue.add(MyData.放电限流值26.address,	100	);
        ModValue.add(MyData.放电限流值27.address,	100	);
        ModValue.add(MyData.放电限流值28.address,	0	);
        ModValue.add(MyData.放电限流值29.address,	0	);
        ModValue.add(MyData.放电限流值30.address,	0	);
        // Discharge group four (放电限流值31–40) is 0, 30, 100, 150, 200, 100, 100, followed by three
        // zeros. Groups five (41–50) and six (51–60) repeat this pattern exactly.
        ModValue.add(MyData.放电限流值31.address,	0	);
        ModValue.add(MyData.放电限流值32.address,	30	);
        ModValue.add(MyData.放电限流值33.address,	100	);
        ModValue.add(MyData.放电限流值34.address,	150	);
        ModValue.add(MyData.放电限流值35.address,	200	);
        ModValue.add(MyData.放电限流值36.address,	100	);
        ModValue.add(MyData.放电限流值37.address,	100	);
        ModValue.add(MyData.放电限流值38.address,	0	);
        ModValue.add(MyData.放电限流值39.address,	0	);
        ModValue.add(MyData.放电限流值40.address,	0	);
        ModValue.add(MyData.放电限流值41.address,	0	);
        ModValue.add(MyData.放电限流值42.address,	30	);
        ModValue.add(MyData.放电限流值43.address,	100	);
        ModValue.add(MyData.放电限流值44.address,	150	);
        ModValue.add(MyData.放电限流值45.address,	200	);
        ModValue.add(MyData.放电限流值46.address,	100	);
        ModValue.add(MyData.放电限流值47.address,	100	);
        ModValue.add(MyData.放电限流值48.address,	0	);
        ModValue.add(MyData.放电限流值49.address,	0	);
        ModValue.add(MyData.放电限流值50.address,	0	);
        ModValue.add(MyData.放电限流值51.address,	0	);
        ModValue.add(MyData.放电限流值52.address,	30	);
        ModValue.add(MyData.放电限流值53.address,	100	);
        ModValue.add(MyData.放电限流值54.address,	150	);
        ModValue.add(MyData.放电限流值55.address,	200	);
        ModValue.add(MyData.放电限流值56.address,	100	);
        ModValue.add(MyData.放电限流值57.address,	100	);
        ModValue.add(MyData.放电限流值58.address,	0	);
        ModValue.add(MyData.放电限流值59.address,	0	);
        ModValue.add(MyData.放电限流值60.address,	0	);
        // 放电限流值61 through 放电限流值100 are all 0. After 放电限流值100 at index 241, ModValue holds 242
        // values, equal to 总数.
        ModValue.add(MyData.放电限流值61.address,	0	);
        ModValue.add(MyData.放电限流值62.address,	0	);
        ModValue.add(MyData.放电限流值63.address,	0	);
        ModValue.add(MyData.放电限流值64.address,	0	);
        ModValue.add(MyData.放电限流值65.address,	0	);
        ModValue.add(MyData.放电限流值66.address,	0	);
        ModValue.add(MyData.放电限流值67.address,	0	);
        ModValue.add(MyData.放电限流值68.address,	0	);
        ModValue.add(MyData.放电限流值69.address,	0	);
        ModValue.add(MyData.放电限流值70.address,	0	);
        ModValue.add(MyData.放电限流值71.address,	0	);
        ModValue.add(MyData.放电限流值72.address,	0	);
        ModValue.add(MyData.放电限流值73.address,	0	);
        ModValue.add(MyData.放电限流值74.address,	0	);
        ModValue.add(MyData.放电限流值75.address,	0	);
        ModValue.add(MyData.放电限流值76.address,	0	);
        ModValue.add(MyData.放电限流值77.address,	0	);
        ModValue.add(MyData.放电限流值78.address,	0	);
        ModValue.add(MyData.放电限流值79.address,	0	);
        ModValue.add(MyData.放电限流值80.address,	0	);
        ModValue.add(MyData.放电限流值81.address,	0	);
        ModValue.add(MyData.放电限流值82.address,	0	);
        ModValue.add(MyData.放电限流值83.address,	0	);
        ModValue.add(MyData.放电限流值84.address,	0	);
        ModValue.add(MyData.放电限流值85.address,	0	);
        ModValue.add(MyData.放电限流值86.address,	0	);
        ModValue.add(MyData.放电限流值87.address,	0	);
        ModValue.add(MyData.放电限流值88.address,	0	);
        ModValue.add(MyData.放电限流值89.address,	0	);
        ModValue.add(MyData.放电限流值90.address,	0	);
        ModValue.add(MyData.放电限流值91.address,	0	);
        ModValue.add(MyData.放电限流值92.address,	0	);
        ModValue.add(MyData.放电限流值93.address,	0	);
        ModValue.add(MyData.放电限流值94.address,	0	);
        ModValue.add(MyData.放电限流值95.address,	0	);
        ModValue.add(MyData.放电限流值96.address,	0	);
        ModValue.add(MyData.放电限流值97.address,	0	);
        ModValue.add(MyData.放电限流值98.address,	0	);
        ModValue.add(MyData.放电限流值99.address,	0	);
        ModValue.add(MyData.放电限流值100.address,	0	);
        // LocalValue is filled by the same sequence of calls with the same values, starting again
        // from index 0 on its own empty list. A default changed in the ModValue calls above must
        // be changed here too, or the two lists start out different.
        LocalValue.add(MyData.充电表格大小.address,   1029   );
        LocalValue.add(MyData.充电行soc1.address,   70   );
        LocalValue.add(MyData.充电行soc2.address,   80   );
        LocalValue.add(MyData.充电行soc3.address,   90   );
        LocalValue.add(MyData.充电行soc4.address,   100   );
        LocalValue.add(MyData.充电行soc5.address,   100   );
        LocalValue.add(MyData.充电行soc6.address,   100   );
        LocalValue.add(MyData.充电行soc7.address,   100   );
        LocalValue.add(MyData.充电行soc8.address,   100   );
        LocalValue.add(MyData.充电行soc9.address,   100   );
        LocalValue.add(MyData.充电行soc10.address,   100   );
        // Same 充电列温度 defaults as ModValue, including 65531 at 充电列温度1 and 200 in the last five
        // slots.
        LocalValue.add(MyData.充电列温度1.address,   65531   );
        LocalValue.add(MyData.充电列温度2.address,   0   );
        LocalValue.add(MyData.充电列温度3.address,   10   );
        LocalValue.add(MyData.充电列温度4.address,   25   );
        LocalValue.add(MyData.充电列温度5.address,   50   );
        LocalValue.add(MyData.充电列温度6.address,   200   );
        LocalValue.add(MyData.充电列温度7.address,   200   );
        LocalValue.add(MyData.充电列温度8.address,   200   );
        LocalValue.add(MyData.充电列温度9.address,   200   );
        LocalValue.add(MyData.充电列温度10.address,   200   );
        // The charge value groups repeat ModValue's: only groups one to four have nonzero
        // defaults, all within their first five positions.
        LocalValue.add(MyData.充电限流值1.address,	0	);
        LocalValue.add(MyData.充电限流值2.address,	100	);
        LocalValue.add(MyData.充电限流值3.address,	150	);
        LocalValue.add(MyData.充电限流值4.address,	200	);
        LocalValue.add(MyData.充电限流值5.address,	200	);
        LocalValue.add(MyData.充电限流值6.address,	0	);
        LocalValue.add(MyData.充电限流值7.address,	0	);
        LocalValue.add(MyData.充电限流值8.address,	0	);
        LocalValue.add(MyData.充电限流值9.address,	0	);
        LocalValue.add(MyData.充电限流值10.address,	0	);
        LocalValue.add(MyData.充电限流值11.address,	0	);
        LocalValue.add(MyData.充电限流值12.address,	100	);
        LocalValue.add(MyData.充电限流值13.address,	100	);
        LocalValue.add(MyData.充电限流值14.address,	150	);
        LocalValue.add(MyData.充电限流值15.address,	200	);
        LocalValue.add(MyData.充电限流值16.address,	0	);
        LocalValue.add(MyData.充电限流值17.address,	0	);
        LocalValue.add(MyData.充电限流值18.address,	0	);
        LocalValue.add(MyData.充电限流值19.address,	0	);
        LocalValue.add(MyData.充电限流值20.address,	0	);
        LocalValue.add(MyData.充电限流值21.address,	0	);
        LocalValue.add(MyData.充电限流值22.address,	0	);
        LocalValue.add(MyData.充电限流值23.address,	100	);
        LocalValue.add(MyData.充电限流值24.address,	100	);
        LocalValue.add(MyData.充电限流值25.address,	150	);
        LocalValue.add(MyData.充电限流值26.address,	0	);
        LocalValue.add(MyData.充电限流值27.address,	0	);
        LocalValue.add(MyData.充电限流值28.address,	0	);
        LocalValue.add(MyData.充电限流值29.address,	0	);
        LocalValue.add(MyData.充电限流值30.address,	0	);
        LocalValue.add(MyData.充电限流值31.address,	0	);
        LocalValue.add(MyData.充电限流值32.address,	0	);
        LocalValue.add(MyData.充电限流值33.address,	0	);
        LocalValue.add(MyData.充电限流值34.address,	100	);
        LocalValue.add(MyData.充电限流值35.address,	100	);
        LocalValue.add(MyData.充电限流值36.address,	0	);
        LocalValue.add(MyData.充电限流值37.address,	0	);
        LocalValue.add(MyData.充电限流值38.address,	0	);
        LocalValue.add(MyData.充电限流值39.address,	0	);
        LocalValue.add(MyData.充电限流值40.address,	0	);
        LocalValue.add(MyData.充电限流值41.address,	0	);
        LocalValue.add(MyData.充电限流值42.address,	0	);
        LocalValue.add(MyData.充电限流值43.address,	0	);
        LocalValue.add(MyData.充电限流值44.address,	0	);
        LocalValue.add(MyData.充电限流值45.address,	0	);
        LocalValue.add(MyData.充电限流值46.address,	0	);
        LocalValue.add(MyData.充电限流值47.address,	0	);
        LocalValue.add(MyData.充电限流值48.address,	0	);
        LocalValue.add(MyData.充电限流值49.address,	0	);
        LocalValue.add(MyData.充电限流值50.address,	0	);
        LocalValue.add(MyData.充电限流值51.address,	0	);
        LocalValue.add(MyData.充电限流值52.address,	0	);
        LocalValue.add(MyData.充电限流值53.address,	0	);
        LocalValue.add(MyData.充电限流值54.address,	0	);
        LocalValue.add(MyData.充电限流值55.address,	0	);
        LocalValue.add(MyData.充电限流值56.address,	0	);
        LocalValue.add(MyData.充电限流值57.address,	0	);
        LocalValue.add(MyData.充电限流值58.address,	0	);
        LocalValue.add(MyData.充电限流值59.address,	0	);
        LocalValue.add(MyData.充电限流值60.address,	0	);
        LocalValue.add(MyData.充电限流值61.address,	0	);
        LocalValue.add(MyData.充电限流值62.address,	0	);
        LocalValue.add(MyData.充电限流值63.address,	0	);
        LocalValue.add(MyData.充电限流值64.address,	0	);
        LocalValue.add(MyData.充电限流值65.address,	0	);
        LocalValue.add(MyData.充电限流值66.address,	0	);
        LocalValue.add(MyData.充电限流值67.address,	0	);
        LocalValue.add(MyData.充电限流值68.address,	0	);
        LocalValue.add(MyData.充电限流值69.address,	0	);
        LocalValue.add(MyData.充电限流值70.address,	0	);
        LocalValue.add(MyData.充电限流值71.address,	0	);
        LocalValue.add(MyData.充电限流值72.address,	0	);
        LocalValue.add(MyData.充电限流值73.address,	0	);
        LocalValue.add(MyData.充电限流值74.address,	0	);
        LocalValue.add(MyData.充电限流值75.address,	0	);
        LocalValue.add(MyData.充电限流值76.address,	0	);
        LocalValue.add(MyData.充电限流值77.address,	0	);
        LocalValue.add(MyData.充电限流值78.address,	0	);
        LocalValue.add(MyData.充电限流值79.address,	0	);
        LocalValue.add(MyData.充电限流值80.address,	0	);
        LocalValue.add(MyData.充电限流值81.address,	0	);
        LocalValue.add(MyData.充电限流值82.address,	0	);
        LocalValue.add(MyData.充电限流值83.address,	0	);
        LocalValue.add(MyData.充电限流值84.address,	0	);
        LocalValue.add(MyData.充电限流值85.address,	0	);
        LocalValue.add(MyData.充电限流值86.address,	0	);
        LocalValue.add(MyData.充电限流值87.address,	0	);
        LocalValue.add(MyData.充电限流值88.address,	0	);
        LocalValue.add(MyData.充电限流值89.address,	0	);
        LocalValue.add(MyData.充电限流值90.address,	0	);
        LocalValue.add(MyData.充电限流值91.address,	0	);
        LocalValue.add(MyData.充电限流值92.address,	0	);
        LocalValue.add(MyData.充电限流值93.address,	0	);
        LocalValue.add(MyData.充电限流值94.address,	0	);
        LocalValue.add(MyData.充电限流值95.address,	0	);
        LocalValue.add(MyData.充电限流值96.address,	0	);
        LocalValue.add(MyData.充电限流值97.address,	0	);
        LocalValue.add(MyData.充电限流值98.address,	0	);
        LocalValue.add(MyData.充电限流值99.address,	0	);
        LocalValue.add(MyData.充电限流值100.address,	0	);
        // The second block again starts at 121, which this list reaches after the 121 calls for
        // the first block.
        LocalValue.add(MyData.放电表格大小.address,   1543   );
        LocalValue.add(MyData.放电行soc1.address,   10   );
        LocalValue.add(MyData.放电行soc2.address,   20   );
        LocalValue.add(MyData.放电行soc3.address,   30   );
        LocalValue.add(MyData.放电行soc4.address,   70   );
        LocalValue.add(MyData.放电行soc5.address,   90   );
        LocalValue.add(MyData.放电行soc6.address,   100   );
        LocalValue.add(MyData.放电行soc7.address,   100   );
        LocalValue.add(MyData.放电行soc8.address,   100   );
        LocalValue.add(MyData.放电行soc9.address,   100   );
        LocalValue.add(MyData.放电行soc10.address,   100   );
        // Same 放电列温度 defaults as ModValue, with 200 filling the last three slots.
        LocalValue.add(MyData.放电列温度1.address,   65516   );
        LocalValue.add(MyData.放电列温度2.address,   65526   );
        LocalValue.add(MyData.放电列温度3.address,   0   );
        LocalValue.add(MyData.放电列温度4.address,   10   );
        LocalValue.add(MyData.放电列温度5.address,   35   );
        LocalValue.add(MyData.放电列温度6.address,   45   );
        LocalValue.add(MyData.放电列温度7.address,   55   );
        LocalValue.add(MyData.放电列温度8.address,   200   );
        LocalValue.add(MyData.放电列温度9.address,   200   );
        LocalValue.add(MyData.放电列温度10.address,   200   );
        // The discharge value groups match ModValue's: groups one to six have nonzero defaults
        // within their first seven positions, and groups seven to ten are zero.
        LocalValue.add(MyData.放电限流值1.address,	0	);
        LocalValue.add(MyData.放电限流值2.address,	30	);
        LocalValue.add(MyData.放电限流值3.address,	30	);
        LocalValue.add(MyData.放电限流值4.address,	50	);
        LocalValue.add(MyData.放电限流值5.address,	80	);
        LocalValue.add(MyData.放电限流值6.address,	80	);
        LocalValue.add(MyData.放电限流值7.address,	50	);
        LocalValue.add(MyData.放电限流值8.address,	0	);
        LocalValue.add(MyData.放电限流值9.address,	0	);
        LocalValue.add(MyData.放电限流值10.address,	0	);
        LocalValue.add(MyData.放电限流值11.address,	0	);
        LocalValue.add(MyData.放电限流值12.address,	30	);
        LocalValue.add(MyData.放电限流值13.address,	50	);
        LocalValue.add(MyData.放电限流值14.address,	100	);
        LocalValue.add(MyData.放电限流值15.address,	100	);
        LocalValue.add(MyData.放电限流值16.address,	100	);
        LocalValue.add(MyData.放电限流值17.address,	100	);
        LocalValue.add(MyData.放电限流值18.address,	0	);
        LocalValue.add(MyData.放电限流值19.address,	0	);
        LocalValue.add(MyData.放电限流值20.address,	0	);
        LocalValue.add(MyData.放电限流值21.address,	0	);
        LocalValue.add(MyData.放电限流值22.address,	30	);
        LocalValue.add(MyData.放电限流值23.address,	80	);
        LocalValue.add(MyData.放电限流值24.address,	100	);
        LocalValue.add(MyData.放电限流值25.address,	100	);
        LocalValue.add(MyData.放电限流值26.address,	100	);
        LocalValue.add(MyData.放电限流值27.address,	100	);
        LocalValue.add(MyData.放电限流值28.address,	0	);
        LocalValue.add(MyData.放电限流值29.address,	0	);
        LocalValue.add(MyData.放电限流值30.address,	0	);
        LocalValue.add(MyData.放电限流值31.address,	0	);
        LocalValue.add(MyData.放电限流值32.address,	30	);
        LocalValue.add(MyData.放电限流值33.address,	100	);
        LocalValue.add(MyData.放电限流值34.address,	150	);
        LocalValue.add(MyData.放电限流值35.address,	200	);
        LocalValue.add(MyData.放电限流值36.address,	100	);
        LocalValue.add(MyData.放电限流值37.address,	100	);
        LocalValue.add(MyData.放电限流值38.address,	0	);
        LocalValue.add(MyData.放电限流值39.address,	0	);
        LocalValue.add(MyData.放电限流值40.address,	0	);
        LocalValue.add(MyData.放电限流值41.address,	0	);
        LocalValue.add(MyData.放电限流值42.address,	30	);
        LocalValue.add(MyData.放电限流值43.address,	100	);
        LocalValue.add(MyData.放电限流值44.address,	150	);
        LocalValue.add(MyData.放电限流值45.address,	200	);
        LocalValue.add(MyData.放电限流值46.address,	100	);
        LocalValue.add(MyData.放电限流值47.address,	100	);
        LocalValue.add(MyData.放电限流值48.address,	0	);
        LocalValue.add(MyData.放电限流值49.address,	0	);
        LocalValue.add(MyData.放电限流值50.address,	0	);
        LocalValue.add(MyData.放电限流值51.address,	0	);
        LocalValue.add(MyData.放电限流值52.address,	30	);
        LocalValue.add(MyData.放电限流值53.address,	100	);
        LocalValue.add(MyData.放电限流值54.address,	150	);
        LocalValue.add(MyData.放电限流值55.address,	200	);
        LocalValue.add(MyData.放电限流值56.address,	100	);
        LocalValue.add(MyData.放电限流值57.address,	100	);
        LocalValue.add(MyData.放电限流值58.address,	0	);
        LocalValue.add(MyData.放电限流值59.address,	0	);
        LocalValue.add(MyData.放电限流值60.address,	0	);
        LocalValue.add(MyData.放电限流值61.address,	0	);
        LocalValue.add(MyData.放电限流值62.address,	0	);
        LocalValue.add(MyData.放电限流值63.address,	0	);
        LocalValue.add(MyData.放电限流值64.address,	0	);
        LocalValue.add(MyData.放电限流值65.address,	0	);
        LocalValue.add(MyData.放电限流值66.address,	0	);
        LocalValue.add(MyData.放电限流值67.address,	0	);
        LocalValue.add(MyData.放电限流值68.address,	0	);
        LocalValue.add(MyData.放电限流值69.address,	0	);
        LocalValue.add(MyData.放电限流值70.address,	0	);
        LocalValue.add(MyData.放电限流值71.address,	0	);
        LocalValue.add(MyData.放电限流值72.address,	0	);
        LocalValue.add(MyData.放电限流值73.address,	0	);
        LocalValue.add(MyData.放电限流值74.address,	0	);
        LocalValue.add(MyData.放电限流值75.address,	0	);
        LocalValue.add(MyData.放电限流值76.address,	0	);
        LocalValue.add(MyData.放电限流值77.address,	0	);
        LocalValue.add(MyData.放电限流值78.address,	0	);
        LocalValue.add(MyData.放电限流值79.address,	0	);
        LocalValue.add(MyData.放电限流值80.address,	0	);
        LocalValue.add(MyData.放电限流值81.address,	0	);
        LocalValue.add(MyData.放电限流值82.address,	0	);
        LocalValue.add(MyData.放电限流值83.address,	0	);
        LocalValue.add(MyData.放电限流值84.address,	0	);
        LocalValue.add(MyData.放电限流值85.address,	0	);
        LocalValue.add(MyData.放电限流值86.address,	0	);
        LocalValue.add(MyData.放电限流值87.address,	0	);
        LocalValue.add(MyData.放电限流值88.address,	0	);
        LocalValue.add(MyData.放电限流值89.address,	0	);
        LocalValue.add(MyData.放电限流值90.address,	0	);
        LocalValue.add(MyData.放电限流值91.address,	0	);
        LocalValue.add(MyData.放电限流值92.address,	0	);
        LocalValue.add(MyData.放电限流值93.address,	0	);
        LocalValue.add(MyData.放电限流值94.address,	0	);
        LocalValue.add(MyData.放电限流值95.address,	0	);
        LocalValue.add(MyData.放电限流值96.address,	0	);
        LocalValue.add(MyData.放电限流值97.address,	0	);
        LocalValue.add(MyData.放电限流值98.address,	0	);
        LocalValue.add(MyData.放电限流值99.address,	0	);
        // This last call leaves LocalValue at size 242, matching ModValue and 总数, with the two
        // lists equal element by element.
        LocalValue.add(MyData.放电限流值100.address,	0	);
    }
}
