/*
 * Caches server-side settings in a private SharedPreferences file and returns built-in fallback
 * values until real ones arrive. init opens the file with the same versioned upgrade check as the
 * other config classes, storing the version as an int under "_version". The singleton's getString
 * starts a background refresh through ConfigRepository and then reads whatever is cached at that
 * moment. Fetched entries are written into the file as strings. Refreshing stops once a fetch
 * returns a non-empty map.
 */
package com.norvatec.college.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvatec.college.data.source.repository.ConfigRepository;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 类描述：服务器配置
 */

public class OnlineConfig {
    private static final Object lock = new Object();
    private static OnlineConfig instance;
    private static SharedPreferences sp;
    private static int _version;
    /**
     * Set only by a non-empty fetch result, so an empty or failed fetch lets the next getString
     * try again.
     */
    private boolean hasRefresh = false;

    /**
     * Entries are stored under the constant names; the argument is the fallback that
     * getString(Key) returns when nothing has been cached under that name.
     */
    public enum Key {
        _version("0"),
        kfWechat("example-kf-1"),
        kfTel("000-00000000"),
        ;
        String defaultValue;

        Key(String defaultValue) {
            this.defaultValue = defaultValue;
        }

    }

    public static void init(Context context, String name, int version, OnConfigListener onConfigListener) {
        OnlineConfig._version = version;
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // A missing version reads as 0, so any positive version on a fresh file runs the upgrade.
        int ver = sp.getInt(Key._version.name(), 0);
        if (ver < version) {
            if (onConfigListener != null) {
                onConfigListener.onUpgrade(ver, version);
            }
            editor.putInt(Key._version.name(), version).apply();
        }
    }

    public static void init(Context context, String name, int version) {
        init(context, name, version, (oldVersion, newVersion) -> {
            clear();
        });
    }

    /**
     * Double-checked creation: once the instance exists, the fast path skips the lock, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static OnlineConfig getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (lock) {
            if (instance != null) {
                return instance;
            }
            instance = new OnlineConfig();
            return instance;
        }
    }

    private OnlineConfig() {
    }

    public void refresh() {
        // Calls made while a fetch is still running are not blocked, because the flag changes only
        // when a result arrives; each such call starts its own query.
        if (hasRefresh) return;
        query().subscribeOn(Schedulers.io())
               .observeOn(Schedulers.io())
               .subscribe(cfg -> hasRefresh = !cfg.isEmpty());
    }

    private Flowable<Map<String, String>> query() {
        return new ConfigRepository().queryCommonConfig()
                                     .onErrorReturn(throwable -> new HashMap<>())
                                     .doAfterNext(cfgs -> {
                                         Set<String> keySet = cfgs.keySet();
                                         SharedPreferences.Editor edit = sp.edit();
                                         for (String key : keySet) {
                                             edit.putString(key, cfgs.get(key));
                                         }
                                         edit.apply();
                                     });
    }

    public String getString(Key key) {
        return getString(key, key.defaultValue);
    }

    public String getString(Key key, String defaultValue) {
        // The refresh is asynchronous, so this read returns the cached value or the fallback, not
        // the result of the fetch it just started.
        refresh();
        return sp.getString(key.name(), defaultValue);
    }

    /**
     * Keeps only the version after wiping, so init does not treat the file as outdated.
     */
    public static void clear() {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putInt(Key._version.name(), _version).apply();
    }

    public interface OnConfigListener {
        void onUpgrade(int oldVersion, int newVersion);
    }
}
