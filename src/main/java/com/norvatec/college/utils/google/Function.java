package com.norvatec.college.utils.google;

/**
 * A function from {@code F} to {@code T}.
 * 允许定义一个从一个对象到另一个对象的映射
 */

public interface Function<F, T> {
    /**
     * Returns the result of applying this function to {@code input}.
     * 将当前方法实施到指定的F对象上，将结果返回为一个T对象
     */
    T apply(F input);

    /**
     * Returns {@code true} if {@code object} is a function that behaves
     * identically to this function.
     */
    @Override
    boolean equals(Object object);


}
