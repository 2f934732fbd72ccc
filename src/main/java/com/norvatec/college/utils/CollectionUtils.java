/*
 * Small static helpers for arrays, lists and maps that treat a null collection as empty instead of
 * failing. map and both toMap overloads walk the collection once, using a caller-supplied Function
 * to get each key and, in the three-argument toMap, a BiFunction to get each value.
 */
package com.norvatec.college.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
    @SafeVarargs
    public static <T> T[] buildArray(T... t) {
        return t;
    }

    /**
     * An empty or null prefix returns the same array object; otherwise each element becomes
     * prefix_element, so prefix a with {x, y} gives {a_x, a_y}.
     */
    public static final String[] buildArray(String prefix, String[] ts) {
        if (TextUtils.isEmpty(prefix)) {
            return ts;
        }
        String[] ss = new String[ts.length];
        for (int i = 0; i < ts.length; i++) {
            ss[i] = String.format("%s_%s", prefix, ts[i]);
        }
        return ss;
    }

    /**
     * Always returns a new LinkedList, so callers can add or remove items afterwards.
     */
    public static <T> List<T> toList(T... t) {
        List<T> ts = new LinkedList<>();
        for (T tt : t) {
            ts.add(tt);
        }
        return ts;
    }

    public static <T> T getFirstOrNull(Collection<T> collection) {
        return collection == null || collection.isEmpty() ? null : collection.iterator().next();
    }

    public static <T> T getLastOrNull(List<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        // LinkedList.getLast avoids the node walk that get(size - 1) would make on a linked list.
        if (collection instanceof LinkedList) {
            return ((LinkedList<T>) collection).getLast();
        }
        return collection.get(collection.size() - 1);
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] objs) {
        return objs == null || objs.length < 1;
    }

    public interface Function<K, T> {
        K getKey(T t);
    }

    public interface BiFunction<T, R> {
        R getValue(T t);
    }

    /**
     * The results keep the collection's iteration order.
     */
    public static <K, T> List<K> map(Collection<T> collection, Function<K, T> function) {
        List<K> list = new LinkedList<>();
        if (collection == null) {
            return list;
        }
        for (T t : collection) {
            K k = function.getKey(t);
            list.add(k);
        }
        return list;
    }

    /**
     * Each key maps to its element; on duplicate keys the later element replaces the earlier, and
     * a null collection yields an empty HashMap.
     */
    public static <K, T> Map<K, T> toMap(Collection<T> collection, Function<K, T> function) {
        Map<K, T> list = new HashMap<>();
        if (collection == null) {
            return list;
        }
        for (T t : collection) {
            K k = function.getKey(t);
            list.put(k, t);
        }
        return list;
    }

    public static <K, T, R> Map<K, R> toMap(Collection<T> collection, Function<K, T> function, BiFunction<T, R>
            biFunction) {
        Map<K, R> list = new HashMap<>();
        if (collection == null) {
            return list;
        }
        for (T t : collection) {
            K k = function.getKey(t);
            list.put(k, biFunction.getValue(t));
        }
        return list;
    }
}
