package com.amap.location.support.util;

public class DataTypeUtils {
    /**
     * Splits a long into its upper and lower 32 bits, in that order, so that it can travel as two
     * int message arguments: ((long) high << 32) | (low & 0xFFFFFFFFL) gives it back.
     */
    public static int[] parseInt(long value) {
        return new int[]{(int) (value >>> 32), (int) value};
    }
}
