/*
 * Converts a non-negative int to Chinese numerals by reading its digits from lowest to highest and
 * prepending digit-plus-unit pairs. A run of zeros becomes a single 零, and trailing zeros are
 * dropped. For example, 10001 gives 一万零一: the last 1 is placed, the first zero adds 零, the next
 * two zeros are skipped, and the 1 at unitIndex 4 adds 一万. Negative input skips the loop and
 * returns an empty string.
 */
package com.cynono.storelm.utils;

/**
 * 阿拉伯数字转中文数字工具类
 */
public class ChineseNumberUtils {

    private static final String[] CHINESE_NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千", "万", "十", "百", "千", "亿"};

    /**
     * 将阿拉伯数字转换为中文数字
     * @param number 阿拉伯数字
     * @return 中文数字字符串
     */
    public static String toChineseNumber(int number) {
        if (number == 0) {
            return CHINESE_NUMBERS[0];
        }

        StringBuilder result = new StringBuilder();
        int unitIndex = 0; // 单位索引
        boolean lastIsZero = false; // 上一位是否为零

        while (number > 0) {
            int digit = number % 10; // 当前位数字

            if (digit == 0) {
                // 零不加单位，也不连续加零，末尾的零不输出
                if (!lastIsZero && result.length() > 0) {
                    result.insert(0, CHINESE_NUMBERS[digit]);
                    lastIsZero = true;
                }
                // 万位为零但万级仍有数字时，补上“万”
                if (unitIndex == 4 && number % 10000 > 0) {
                    result.insert(0, UNITS[unitIndex]);
                    lastIsZero = true;
                }
            } else {
                // 非零数字加单位
                result.insert(0, CHINESE_NUMBERS[digit] + UNITS[unitIndex]);
                lastIsZero = false;
            }

            number /= 10;
            unitIndex++;
        }

        return result.toString();
    }
}
