/*
 * Runs acquire and release of the wrapped pool under this wrapper's monitor, so that concurrent
 * callers don't interleave on it. build, synchronize and limit are overridden because the delegate
 * would otherwise return or wrap target, and the lock would be lost.
 */
package com.pelrinex.foundationsdk.component.pool

import androidx.core.util.Pools

class SynchronizedPool<T : Any>(private val target: IPLVObjectPool<T>) : IPLVObjectPool<T> by target {

    @Synchronized
    override fun acquire(): T? {
        return target.acquire()
    }

    @Synchronized
    override fun release(instance: T): Boolean {
        return target.release(instance)
    }

    override fun build(): Pools.Pool<T> = this

    override fun synchronize(): IPLVObjectPool<T> = SynchronizedPool(this)

    override fun limit(size: Int): IPLVObjectPool<T> = SizeLimitedPool(this, size)
}
