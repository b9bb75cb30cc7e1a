/*
 * Turns numbers into display strings: formatNumber drops a zero fraction, and formatCapped shows
 * 1000 or more as 999+. formatCappedObject caps Integers and parseable Strings, and returns
 * anything else, including unparseable text, through toString, or null for null.
 */
package com.jaldavia.mobile.utils;

import com.dalvenix.core.log.L;

/**
 * 数字格式化-工具类
 */
public class NumberFormatUtils {
    public static String formatNumber(double number) {
        // For example, 3.0 gives "3" and 2.5 gives "2.5".
        int intNum = (int) number;
        return intNum == number ? String.valueOf(intNum) : String.valueOf(number);
    }

    // 带最大值阈值
    public static String formatCapped(int num) {
        return num >= 1000 ? "999+" : String.valueOf(num);
    }

    public static String formatCappedObject(Object num) {
        int result = 0;
        if (num instanceof Integer) {
            return formatCapped((Integer) num);
        } else if (num instanceof String) {
            try {
                result = Integer.parseInt((String) num);
            } catch (Exception e) {
                L.j("upToThousand: " + e.getMessage());
                return num != null ? num.toString() : null;
            }
            return formatCapped(result);
        }
        return num != null ? num.toString() : null;

    }
}
