/*
 * Models a push-based sequence in which each wrapper's consume feeds elements one at a time into a
 * sink. map, filter, drop, take, flatMap and onEach return wrappers whose consume calls the
 * upstream consume with a wrapped sink, so no work happens until forEach, toMutableList or
 * toObservable runs. distinct, distinctBy and sortedBy collect eagerly and rewrap the result. Each
 * terminal call re-runs the chain from its source.
 */
package com.pelrinex.foundationsdk.component.collection

import com.pelrinex.foundationsdk.utils.PLVSugarUtil
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

/**
 * ### 序列（尽量延迟消费）操作的封装，支持的操作例如map、filter等
 */
abstract class PLVSequenceWrapper<T> {

    /**
     * Collects into the set when called, dropping duplicates by equals while keeping first-seen
     * order.
     */
    fun distinct(): PLVSequenceWrapper<T> {
        return wrap(toMutableSet())
    }

    fun <K> distinctBy(selector: (T) -> K): PLVSequenceWrapper<T> {
        return wrap(toMutableList().distinctBy(selector))
    }

    /**
     * The counter is local to consume, so each run restarts it; n = 2 over 1,2,3,4 forwards 3 and
     * 4.
     */
    fun drop(n: Int): PLVSequenceWrapper<T> {
        return object : PLVSequenceWrapper<T>() {
            override fun consume(sink: (T) -> Unit) {
                var count = 0
                this@PLVSequenceWrapper.consume {
                    if (count++ >= n) sink(it)
                }
            }
        }
    }

    fun filter(predicate: (T) -> Boolean): PLVSequenceWrapper<T> {
        return object : PLVSequenceWrapper<T>() {
            override fun consume(sink: (T) -> Unit) {
                this@PLVSequenceWrapper.consume {
                    if (predicate(it)) sink(it)
                }
            }
        }
    }

    fun filterNotNull(): PLVSequenceWrapper<T> {
        return filter { it != null }
    }

    /**
     * Each inner sequence is fully consumed before the next outer element arrives.
     */
    fun <R> flatMap(mapper: (T) -> PLVSequenceWrapper<R>): PLVSequenceWrapper<R> {
        return object : PLVSequenceWrapper<R>() {
            override fun consume(sink: (R) -> Unit) {
                this@PLVSequenceWrapper.consume {
                    mapper(it).consume(sink)
                }
            }
        }
    }

    fun forEach(consumer: PLVSugarUtil.Consumer<T>) {
        consume {
            consumer.accept(it)
        }
    }

    fun forEach(consumer: (T) -> Unit) {
        consume(consumer)
    }

    fun <R> map(mapper: (T) -> R): PLVSequenceWrapper<R> {
        return object : PLVSequenceWrapper<R>() {
            override fun consume(sink: (R) -> Unit) {
                this@PLVSequenceWrapper.consume {
                    sink(mapper(it))
                }
            }
        }
    }

    /**
     * Materialises every element, and any onEach side effect, even when the answer is known early;
     * an empty sequence gives true here.
     */
    fun all(predicate: (T) -> Boolean): Boolean {
        return toMutableList().all(predicate)
    }

    fun any(predicate: (T) -> Boolean): Boolean {
        return toMutableList().any(predicate)
    }

    fun none(predicate: (T) -> Boolean): Boolean {
        return toMutableList().none(predicate)
    }

    fun onEach(consumer: PLVSugarUtil.Consumer<T>): PLVSequenceWrapper<T> {
        return this.onEach { consumer.accept(it) }
    }

    /**
     * The side effect runs before each element is passed downstream, and again on every terminal
     * run.
     */
    fun onEach(consumer: (T) -> Unit): PLVSequenceWrapper<T> {
        return object : PLVSequenceWrapper<T>() {
            override fun consume(sink: (T) -> Unit) {
                this@PLVSequenceWrapper.consume {
                    consumer(it)
                    sink(it)
                }
            }
        }
    }

    /**
     * Sorts eagerly and stably, with null keys placed first.
     */
    fun <R : Comparable<R>> sortedBy(selector: (T) -> R?): PLVSequenceWrapper<T> {
        return wrap(toMutableList().sortedBy(selector))
    }

    /**
     * Every upstream element is still visited; n = 2 over 1,2,3 forwards 1 and 2 and discards 3.
     */
    fun take(n: Int): PLVSequenceWrapper<T> {
        return object : PLVSequenceWrapper<T>() {
            override fun consume(sink: (T) -> Unit) {
                var count = 0
                this@PLVSequenceWrapper.consume {
                    if (count++ < n) sink(it)
                }
            }
        }
    }

    fun toMutableList() = mutableListOf<T>().also { consume(it::add) }

    fun toMutableSet() = mutableSetOf<T>().also { consume(it::add) }

    /**
     * consume runs synchronously on each subscription, so onComplete follows the last element.
     */
    fun toObservable() = Observable.create<T> { emitter ->
        consume(PLVSequenceWrapperToObservableClosure1x1(emitter))
        emitter.onComplete()
    }

    abstract fun consume(sink: (T) -> Unit)

    companion object {

        @JvmStatic
        fun <T> wrap(array: Array<T>) = wrap(array.asList())

        @JvmStatic
        fun <T> wrap(iterable: Iterable<T>) = object : PLVSequenceWrapper<T>() {
            override fun consume(sink: (T) -> Unit) {
                iterable.forEach(sink)
            }
        }

        @JvmStatic
        fun <T> just(vararg elements: T): PLVSequenceWrapper<T> {
            return wrap(elements.asList())
        }
    }
}
