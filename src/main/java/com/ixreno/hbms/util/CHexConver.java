package com.ixreno.hbms.util;

/**
 * Bit helpers for the register words read from the controller.
 */
public class CHexConver {
    /**
     * True when bit {@code bit} (0 = lowest) of {@code value} is 1.
     */
    public static boolean BitByteN(int value, int bit) {
        // E.g. value 6, bit 2: (6 >> 2) & 1 = 1, so true.
        return ((value >> bit) & 1) == 1;
    }
}
