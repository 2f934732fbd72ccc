/*
 * Keeps one value in memory and mirrors it to a replaceable Storage, SharedPrefsStorage by
 * default, under a preferences name and key. getValue loads from storage only on the first read.
 * setValue marks the value as loaded, keeps it and saves it at once, so later reads no longer
 * touch storage. The Type used to read the stored string back is either passed in or taken from
 * the first generic argument of the subclass's superclass, so it is meant to be subclassed with a
 * concrete type.
 */
package com.easefun.polyvsdk.autosave;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.log.PolyvCommonLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import p.e.b.d;

/**
 * 自动保存的SharePreference，可以像使用普通变量一样，自动保存在SharePreference中<br>
 * 使用方法：先继承本类，然后用变量接住对象，像使用普通变量一样用它
 */
public abstract class AutoSavePreference<T> {

    public static final String DEFAULT_PREFS_NAME = "plv_auto_save_kv";

    public final String    prefsName;
    public final String    key;
    public final Type      type;

    /**
     * Replace this through setStorage before the first getValue or setValue; once loaded is true,
     * the in-memory value is never re-read from a newly set storage.
     */
    public Storage<T>      storage    = new SharedPrefsStorage<T>();
    public T               value;
    public boolean         loaded     = false;

    public AutoSavePreference(final String key) {
        this(DEFAULT_PREFS_NAME, key);
    }

    public AutoSavePreference(final String prefsName, final String key) {
        this.prefsName = prefsName;
        this.key = key;
        // Needs a subclass that fixes T, e.g. new AutoSavePreference<List<String>>(key) {} yields
        // List<String>; a subclass that does not parameterize its superclass gives a null type.
        this.type = AutoSavePreference.getSuperTypeArgument(getClass());
    }

    public AutoSavePreference(final String prefsName, final String key, final Type type) {
        this.prefsName = prefsName;
        this.key = key;
        this.type = type;
    }

    public void setStorage(final Storage<T> storage) {
        this.storage = storage;
    }

    public void setValue(@Nullable final T value) {
        loaded = true;
        this.value = value;
        persist(value);
    }

    @Nullable
    public T getValue() {
        // loaded is set even when load returns null (no context, failed conversion), so a failed
        // first read is not retried and only setValue changes the value afterwards.
        if (!loaded) {
            loaded = true;
            value = storage.load(prefsName, key, type);
        }
        return value;
    }

    private void persist(final T value) {
        storage.save(prefsName, key, value);
    }

    public static Type getSuperTypeArgument(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // Only the first type argument is taken, matching the single parameter T.
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return null;
    }

    public interface Storage<T> {

        void save(String prefsName, String key, T value);

        T load(String prefsName, String key, Type type);
    }

    public static class SharedPrefsStorage<T> implements Storage<T> {

        private SharedPrefsStorage() {
        }

        @Override
        public void save(String prefsName, String key, T value) {
            final String data = new d().a(value);
            SharedPreferences sharedPreferences = getPreferences(prefsName);
            // Without an application context nothing is written, although setValue has already
            // updated the in-memory value.
            if (sharedPreferences == null) {
                return;
            }
            // apply() commits asynchronously, so this returns before the write reaches disk.
            sharedPreferences.edit().putString(key, data).apply();
        }

        @Override
        public T load(String prefsName, String key, Type type) {
            SharedPreferences sharedPreferences = getPreferences(prefsName);
            if (sharedPreferences == null) {
                return null;
            }
            // A missing key gives an empty string, which goes through the same conversion; any
            // exception there is logged and null is returned.
            final String data = sharedPreferences.getString(key, "");
            try {
                return new d().a(data, type);
            } catch (Exception e) {
                PolyvCommonLog.exception(e);
                return null;
            }
        }

        @Nullable
        public static SharedPreferences getPreferences(final String prefsName) {
            if (PolyvSDKClient.getApplicationContext() == null) {
                return null;
            }
            return PolyvSDKClient.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }
}
