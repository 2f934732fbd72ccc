/*
 * A MutableLiveData that also saves every main-thread setValue through an AutoSavePreference. Its
 * getValue falls back to that saved value while the LiveData itself still holds null. Calls from
 * other threads are re-posted, so caching and dispatch both happen on the main thread when
 * postValue runs setValue there.
 */
package com.easefun.polyvsdk.livedata;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.easefun.polyvsdk.autosave.AutoSavePreference;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 可自动缓存数据的LiveData，
 * 每次更新的数据会缓存到SharePreference，当从未更新的LiveData获取数据时，会从SharePreference中获取
 */
public abstract class AutoSaveLiveData<T> extends MutableLiveData<T> {

    public static final String                    DEFAULT_PREFS_NAME = "plv_auto_save_live_data";

    /**
     * Field initializers run before the constructor body, so type is already set when cache is
     * built; a subclass must fix T, e.g. extends AutoSaveLiveData<String>.
     */
    public final Type                             type               = getSuperTypeArgument(getClass());
    public final AutoSavePreference<T>            cache;

    public AutoSaveLiveData(final String key) {
        cache = new AutoSavePreference<T>(DEFAULT_PREFS_NAME, key, type) {
        };
    }

    public final AutoSavePreference<T> getCache() {
        return cache;
    }

    @Nullable
    @Override
    public T getValue() {
        T value = super.getValue();
        if (value != null) {
            return value;
        }
        // setValue(null) also stores null in the cache and marks it loaded, so this fallback then
        // returns null as well.
        return cache.getValue();
    }

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {//在非主线程
            postValue(value);
            return;
        }

        cache.setValue(value);
        super.setValue(value);
    }

    public static Type getSuperTypeArgument(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return null;
    }
}
