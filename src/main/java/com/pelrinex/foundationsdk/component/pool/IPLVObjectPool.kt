/*
 * Extends the AndroidX Pools.Pool with a size query and chainable decorators. synchronize and
 * limit each wrap the receiver in a new pool, and build returns the pool typed as Pools.Pool.
 */
package com.pelrinex.foundationsdk.component.pool

import androidx.core.util.Pools

/**
 * 对象池，在 [Pools.Pool] 维持的基本数据结构基础上增加了[size]、[build]、[synchronize]、[limit]等扩展操作
 */
interface IPLVObjectPool<T : Any> : Pools.Pool<T> {
    fun size(): Int

    /**
     * 返回自身，签名为 Pools.Pool<T>
     */
    fun build(): Pools.Pool<T> = this

    /**
     * 线程安全的版本
     */
    fun synchronize(): IPLVObjectPool<T> = SynchronizedPool(this)

    /**
     * 最大对象池大小，超过大小时丢弃对象
     */
    fun limit(size: Int): IPLVObjectPool<T> = SizeLimitedPool(this, size)
}
