package com.norvatec.college.utils.google;

/**
 * A simple interface representing an object supplier.
 * 接口表示对象提供者
 * T get():该方法返回泛型T对象
 */

public interface Supplier<T> {
    /**
     * Returns a result.
     */
    T get();
}
