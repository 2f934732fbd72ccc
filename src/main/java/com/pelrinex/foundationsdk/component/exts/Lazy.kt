/*
 * Wraps Kotlin's lazy delegate so that subclasses supply the value through onLazyInit, which runs
 * once on the first get.
 */
package com.pelrinex.foundationsdk.component.exts

/**
 * 基于 [kotlin.Lazy] 的懒值，值由 [onLazyInit] 提供
 */
abstract class Lazy<T : Any> {

    val value: kotlin.Lazy<T> = lazy { onLazyInit() }

    /**
     * 直接返回懒加载的值
     */
    fun get(): T = value.value

    abstract fun onLazyInit(): T

    val isInitialized: Boolean
        get() = value.isInitialized()
}
