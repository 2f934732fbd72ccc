/*
 * Checks for null or empty values. The Object overload picks a branch by runtime type and hands
 * text and collections to the typed overloads. isEmptyPrice adds a numeric zero test on top of the
 * text check.
 */
package app.core.common.util;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 * 集合、文本及任意对象的判空；null 一律当作空。
 */
public class ListUtil {

    /**
     * 集合为 null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 文本为 null 或长度为 0(只有空格不算空)
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 按运行时类型判空：文本、集合、Map、数组按内容判断，其他非 null 对象不为空
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        // Overloads are chosen at compile time, so a String passed as Object lands here; the cast
        // routes it to the text check.
        if (object instanceof CharSequence) {
            return isEmpty((CharSequence) object);
        }
        if (object instanceof Collection) {
            return isEmpty((Collection<?>) object);
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        // Array.getLength also handles primitive arrays, so new int[0] is empty while new int[]{0}
        // is not.
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        return false;
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * 价格为空：null、""，或者数值等于 0(如 "0"、"0.00")；不是数字的文本不算空
     */
    public static boolean isEmptyPrice(String price) {
        if (isEmpty(price)) {
            return true;
        }
        try {
            // trim lets " 0 " count as zero, and signum ignores scale, so "0.00" is empty too. A
            // blank price such as "  " trims to "" and ends in the catch, giving false.
            return new BigDecimal(price.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
