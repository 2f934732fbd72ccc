/*
 * Reports whether a value is null or has no content, checking text, collections, maps and arrays
 * in that order. Any other object counts as non-empty.
 */
package app.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 */
public class EmptyUtils {

    /**
     * null、长度为 0 的文本、空集合、空 Map 与长度为 0 的数组为空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            // Array.getLength also handles primitive arrays, so an empty int[] is empty while an
            // int[] holding a single 0 is not.
            return Array.getLength(obj) == 0;
        }
        return false;
    }
}
