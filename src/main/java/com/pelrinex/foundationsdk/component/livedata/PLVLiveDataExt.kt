/*
 * Builds a MutableLiveData that holds the given value. The value is set directly on the main
 * thread and posted from any other thread, because setValue is only allowed on the main thread.
 */
@file:JvmName("PLVLiveDataExt")

package com.pelrinex.foundationsdk.component.livedata

import androidx.lifecycle.MutableLiveData
import com.pelrinex.foundationsdk.utils.PLVAppUtils

/**
 * [MutableLiveData] 的构造方法，根据所处线程选择实现，提供立即可用的 Live Data。
 */
fun <T> mutableLiveData(value: T) = MutableLiveData<T>().also {
    if (PLVAppUtils.isMainThread()) {
        it.value = value
    } else {
        it.postValue(value)
    }
}
