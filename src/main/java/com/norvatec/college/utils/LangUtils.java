/*
 * Null-aware comparison and lenient parsing helpers.
 */
package com.norvatec.college.utils;

/**
 * 基本类型的比较与转换
 */
public class LangUtils {

    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A null value sorts before any non-null one, and two nulls compare as equal.
     */
    public static <T extends Comparable<T>> int compareTo(T a, T b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    /**
     * A null or malformed string, or one out of int range, returns defValue.
     */
    public static int parseInt(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static boolean parseBoolean(String value, boolean defValue) {
        if (value == null) {
            return defValue;
        }
        // Only a non-null value that equals "true" in any case gives true, and any other non-null
        // text gives false rather than defValue.
        return Boolean.parseBoolean(value);
    }
}
