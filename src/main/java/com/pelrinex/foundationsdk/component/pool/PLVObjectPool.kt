/*
 * Unbounded pool backed by an ArrayDeque. acquire removes the head and returns null when the pool
 * is empty, and release appends at the tail.
 */
package com.pelrinex.foundationsdk.component.pool

import java.util.ArrayDeque

/**
 * 基于 [ArrayDeque] 实现的对象池
 */
class PLVObjectPool<T : Any> : IPLVObjectPool<T> {

    private val pool: ArrayDeque<T> = ArrayDeque()

    override fun acquire(): T? {
        return pool.poll()
    }

    override fun release(instance: T): Boolean {
        return pool.offer(instance)
    }

    override fun size(): Int {
        return pool.size
    }
}
