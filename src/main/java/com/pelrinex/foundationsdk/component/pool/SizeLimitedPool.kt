/*
 * Caps a wrapped pool: release is refused once the pool holds size objects, while acquire and size
 * go straight to target.
 */
package com.pelrinex.foundationsdk.component.pool

import androidx.core.util.Pools

class SizeLimitedPool<T : Any>(
        private val target: IPLVObjectPool<T>,
        private val size: Int
) : IPLVObjectPool<T> by target {

    override fun release(instance: T): Boolean {
        // A size of 0 or below disables the cap. With size 2 and two pooled objects, the next
        // release returns false and the object is dropped.
        return if (size > 0 && size() >= size) {
            false
        } else {
            target.release(instance)
        }
    }

    /**
     * Overridden so that chained calls keep this cap, because plain delegation would return or
     * wrap target instead.
     */
    override fun build(): Pools.Pool<T> = this

    override fun synchronize(): IPLVObjectPool<T> = SynchronizedPool(this)

    override fun limit(size: Int): IPLVObjectPool<T> = SizeLimitedPool(this, size)
}
