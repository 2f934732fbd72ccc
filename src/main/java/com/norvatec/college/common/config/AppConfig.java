/*
 * Static store for application-wide settings, kept in one private SharedPreferences file with a
 * versioned init. The number saved under the version key (0 when missing) is compared with the
 * requested one. A lower stored number triggers the listener and then a rewrite of the version,
 * and the default listener clears every value. Integers and longs are stored as strings and parsed
 * back on read, so a missing or unparsable entry comes back as null. init must run first because
 * each accessor uses the static sp field.
 */
package com.norvatec.college.common.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 程序配置
 */

public class AppConfig {
    private static SharedPreferences sp;
    private static int version;

    private AppConfig() {
    }

    public static void init(Context context, String name, int version, OnConfigListener onConfigListener) {
        AppConfig.version = version;
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // A missing entry reads as 0, so a fresh file with any positive version runs the upgrade
        // listener.
        int ver = sp.getInt(AppKey.version.getValue(), 0);
        if (ver < version) {
            if (onConfigListener != null) {
                onConfigListener.onUpgrade(ver, version);
            }
            editor.putInt(AppKey.version.getValue(), version).apply();
        }
    }

    public static void init(Context context, String name, int version) {
        init(context, name, version, (oldVersion, newVersion) -> {
            clear();
        });
    }

    public static void saveStringExtra(AppKey extra, String value) {
        sp.edit().putString(extra.getValue(), value).apply();
    }

    public static String getStringExtra(AppKey extra) {
        return sp.getString(extra.getValue(), "");
    }

    /**
     * Raw string keys share the file with the AppKey entries and are read with "" as the default.
     */
    public static String getExtra(String extra) {
        return sp.getString(extra, "");
    }

    public static void saveExtra(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public static void saveIntExtra(AppKey extra, Integer value) {
        // On Android, passing a null String to putString removes the key, so null erases the entry
        // rather than storing any text.
        if (value == null) {
            saveStringExtra(extra, null);
        } else {
            saveStringExtra(extra, String.valueOf(value));
        }
    }

    public static void saveLongExtra(AppKey extra, Long value) {
        if (value == null) {
            saveStringExtra(extra, null);
        } else {
            saveStringExtra(extra, String.valueOf(value));
        }
    }

    public static Integer getIntExtra(AppKey extra) {
        // A missing key reads as "", and Integer.valueOf("") throws, so an erased or never-set
        // value returns null; a stored "12" returns 12.
        String stringExtra = getStringExtra(extra);
        try {
            return Integer.valueOf(stringExtra);
        } catch (Exception e) {
            return null;
        }
    }

    public static Long getLongExtra(AppKey extra) {
        String stringExtra = getStringExtra(extra);
        try {
            // Same rule as getIntExtra; a value saved by saveIntExtra also parses here, e.g. "12"
            // gives 12L.
            return Long.valueOf(stringExtra);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveBooleanExtra(AppKey extra, Boolean value) {
        sp.edit().putBoolean(extra.getValue(), value).apply();
    }

    public static Boolean getBooleanExtra(AppKey extra) {
        // A key that was never saved reads as false.
        return sp.getBoolean(extra.getValue(), false);
    }

    /**
     * Wipes every entry and restores the version in one apply, so the next init with the same
     * version does not clear the file again.
     */
    public static void clear() {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putInt(AppKey.version.getValue(), version).apply();
    }

    /**
     * Each constant is stored under its own name, e.g. lastUsername under "lastUsername".
     */
    public enum AppKey {
        version,
        deviceId,
        college_uuid,
        systemInfo,
        lastUsername,
        skipUpdate,
        agreeFirstPolicy,
        lastPermissionTime,
        ;

        String value;

        AppKey(String value) {
            this.value = value;
        }

        AppKey() {
            this.value = name();
        }

        public String getValue() {
            return value;
        }
    }

    public interface OnConfigListener {
        void onUpgrade(int oldVersion, int newVersion);
    }
}
