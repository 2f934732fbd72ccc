/*
 * Caches a value that a subclass produces through an asynchronous callback. getAsync starts
 * onLazyInit while the sentinel is still stored, saves the delivered value and then passes it to
 * the consumer. Later calls answer straight from the cache. peek and isInitialized read the cache
 * without starting any work, and asSingle adapts getAsync to an RxJava Single.
 */
package com.pelrinex.foundationsdk.component.exts

import com.pelrinex.foundationsdk.utils.PLVSugarUtil
import io.reactivex.Single

/**
 * 用于异步初始化的懒值，只有在首次访问时才会触发异步的初始化。
 */
abstract class AsyncLazy<T : Any> {

    @Volatile
    private var value: Any? = UNINITIALIZED_VALUE

    private val pendingConsumers = mutableListOf<PLVSugarUtil.Consumer<T>>()

    // 在异步回调中返回的值会被缓存，之后的访问直接使用该值
    abstract fun onLazyInit(initializer: PLVSugarUtil.Consumer<T>)

    fun getAsync(consumer: PLVSugarUtil.Consumer<T>) {
        when (value) {
            UNINITIALIZED_VALUE -> {
                val first = synchronized(pendingConsumers) {
                    if (value != UNINITIALIZED_VALUE) {
                        null
                    } else {
                        pendingConsumers.add(consumer)
                        pendingConsumers.size == 1
                    }
                }
                when (first) {
                    null -> consumer.accept(value as T)
                    true -> onLazyInit { t ->
                        val waiting = synchronized(pendingConsumers) {
                            value = t
                            pendingConsumers.toList().also { pendingConsumers.clear() }
                        }
                        waiting.forEach { it.accept(t) }
                    }
                    else -> {
                    }
                }
            }
            else -> consumer.accept(value as T)
        }
    }

    val isInitialized: Boolean
        get() = value != UNINITIALIZED_VALUE

    fun peek(): T? {
        return if (value != UNINITIALIZED_VALUE) (value as T?) else null
    }

    fun asSingle(): Single<T> {
        return Single.create { emitter ->
            getAsync(
                    PLVSugarUtil.Consumer<T> { t ->
                        if (t != null) {
                            emitter.onSuccess(t)
                        } else {
                            // If the initializer delivers null, the Single fails instead of
                            // emitting.
                            emitter.onError(Throwable("Lazy value is null"))
                        }
                    })
        }
    }
}
