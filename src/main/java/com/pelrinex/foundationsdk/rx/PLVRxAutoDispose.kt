/*
 * Disposes RxJava Disposables when their Lifecycle reaches ON_DESTROY. Unkeyed calls only attach
 * an observer. Keyed calls also keep the latest observer per AutoDisposeKey in disposableMap.
 * Before storing a new observer, a keyed call disposes and detaches the previous one if it is
 * still live. On ON_DESTROY the observer disposes, removes itself and drops its map entry when it
 * has a key.
 */
package com.pelrinex.foundationsdk.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import java.lang.ref.WeakReference

import io.reactivex.disposables.Disposable

object PLVRxAutoDispose {

    /**
     * Maps each key to the observer most recently registered under it. An entry is removed in that
     * observer's onDestroy.
     */
    private val disposableMap: MutableMap<AutoDisposeKey, AutoDisposeLifecycleObserver> = mutableMapOf()

    /**
     * 由生命周期控制disposable的dispose
     */
    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycle: Lifecycle) {
        lifecycle.addObserver(AutoDisposeLifecycleObserver(disposable, lifecycle))
    }

    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycleOwner: LifecycleOwner) {
        autoDispose(disposable, lifecycleOwner.lifecycle)
    }

    /**
     * 由生命周期控制disposable的dispose
     *
     * 在代码的同一位置，可用 [AutoDisposeKey.autoDisposeKey] 生成相同的 [AutoDisposeKey]
     * 标识在同一个生命周期内的，会被替代的命令
     * map中留下替代得到的新的value
     */
    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycle: Lifecycle, key: AutoDisposeKey) {
        // Passing the same disposable again under the same key does nothing, so no second observer
        // is attached.
        if (disposableMap[key]?.disposable == disposable) return

        // An old disposable that is already disposed is neither disposed nor detached here. Its
        // entry is simply overwritten below.
        disposableMap[key]?.let {
            if (!it.disposable.isDisposed) {
                it.disposable.dispose()
                it.lifecycle.removeObserver(it)
            }
        }

        AutoDisposeLifecycleObserver(disposable, lifecycle, key).also {
            lifecycle.addObserver(it)
            disposableMap[key] = it
        }
    }

    @JvmStatic
    fun autoDispose(disposable: Disposable, lifecycleOwner: LifecycleOwner, key: AutoDisposeKey) {
        autoDispose(disposable, lifecycleOwner.lifecycle, key)
    }

    /**
     * key is null for unkeyed registrations, so onDestroy then leaves disposableMap untouched.
     */
    class AutoDisposeLifecycleObserver(
        val disposable: Disposable,
        val lifecycle: Lifecycle,
        val key: AutoDisposeKey? = null
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            disposable.dispose() // 销毁引用
            lifecycle.removeObserver(this)
            key?.let { disposableMap.remove(it) }
        }

    }

    data class AutoDisposeKey(
        val identifier: String,
        val routine: String,
        val weakRef: WeakReference<Any>
    ) {
        /**
         * Keys are equal when identifier and routine match and this key's referent is either
         * cleared or equal to the other's. Example: after the caller is collected, this key equals
         * any key with the same identifier and routine.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AutoDisposeKey
            return when {
                this.identifier == other.identifier -> return when {
                    this.routine == other.routine -> weakRef.get() == null || weakRef.get() == other.weakRef.get()
                    else -> false
                }
                else -> false
            }
        }

        /**
         * The hash uses only identifier and routine, because equals can ignore weakRef.
         */
        override fun hashCode(): Int = this.identifier.hashCode() * 31 + this.routine.hashCode()

        companion object {
            /**
             * 生成标识 Disposable 所在代码位置的key，用于管理 Disposable 的
             *
             * @param obj 调用者对象
             */
            @JvmStatic
            fun autoDisposeKey(obj: Any, routine: String): AutoDisposeKey {
                val weakRef = WeakReference(obj)
                // For example, an object of class a.B with hashCode 42 gets the identifier
                // "a.B42". routine separates different call sites within one object.
                return AutoDisposeKey("${obj.javaClass.name}${obj.hashCode()}", routine, weakRef)
            }
        }
    }
}
