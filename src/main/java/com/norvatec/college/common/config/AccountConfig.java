/*
 * Static key-value store for account settings, kept in one private SharedPreferences file that
 * init opens. init must run before any getter or setter, because each one uses the static sp
 * field. init compares the number saved under the "version" key (0 when absent) with the requested
 * version. When the saved number is lower, it calls the listener first and then saves the new
 * number. The two-argument init wipes the file on upgrade through clear. Besides typed get/save
 * pairs keyed by Key, the class keeps two comma-delimited lists of course ids.
 */
package com.norvatec.college.common.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户配置
 */

public class AccountConfig {
    /**
     * Null until init runs; clear is the only method that checks for that.
     */
    private static SharedPreferences sp;
    /**
     * Version passed to the last init; clear writes it back after wiping the file.
     */
    private static int version;

    private AccountConfig() {
    }

    public static void init(Context context, String name, int version, OnConfigListener onConfigListener) {
        AccountConfig.version = version;
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // An absent key reads as 0, so a fresh file takes the upgrade path for any positive
        // version, e.g. stored 0 and requested 3 calls onUpgrade(0, 3).
        int ver = sp.getInt(Key.KEY_OPT_VERSION.getValue(), 0);
        if (ver < version) {
            if (onConfigListener != null) {
                // Called before the new version is written, so a listener that clears the file
                // runs first and the version write below still survives.
                onConfigListener.onUpgrade(ver, version);
            }
            editor.putInt(Key.KEY_OPT_VERSION.getValue(), version).apply();
        }
    }

    public static void init(Application context, String name, int version) {
        // Any upgrade discards all stored account values; the old and new version numbers are
        // ignored.
        init(context, name, version, (oldVersion, newVersion) -> {
            clear();
        });
    }

    public static void saveExtra(Key extra, String value) {
        sp.edit().putString(extra.getValue(), value).apply();
    }

    public static String getExtra(Key extra) {
        return sp.getString(extra.getValue(), "");
    }

    public static String getExtra(Key extra, String defValue) {
        return sp.getString(extra.getValue(), defValue);
    }

    public static String getString(Key extra, String defValue) {
        return sp.getString(extra.getValue(), defValue);
    }

    public static void saveFloatExtra(Key extra, float value) {
        sp.edit().putFloat(extra.getValue(), value).apply();
    }

    public static float getFloatExtra(Key extra, float defValue) {
        return sp.getFloat(extra.getValue(), defValue);
    }

    public static void saveBooleanExtra(Key extra, boolean value) {
        sp.edit().putBoolean(extra.getValue(), value).apply();
    }

    public static boolean getBooleanExtra(Key extra, boolean defValue) {
        return sp.getBoolean(extra.getValue(), defValue);
    }

    /**
     * The key is the enum's value with the id appended, e.g. opt and 42 give "opt42"; a null id
     * appends the text "null".
     */
    public static void saveBooleanExtra(Key extra, Long productId, boolean value) {
        sp.edit().putBoolean(extra.getValue() + productId, value).apply();
    }

    public static boolean getBooleanExtra(Key extra, Long productId, boolean defValue) {
        return sp.getBoolean(extra.getValue() + productId, defValue);
    }

    public static void saveLongExtra(Key extra, long value) {
        sp.edit().putLong(extra.getValue(), value).apply();
    }

    public static long getLongExtra(Key extra, long defValue) {
        return sp.getLong(extra.getValue(), defValue);
    }

    /**
     * Raw-string keys bypass Key and share the same file, so they can overwrite any Key entry
     * whose value is the same string.
     */
    public static long getLongExtra(String extra, long defValue) {
        return sp.getLong(extra, defValue);
    }

    public static void saveLongExtra(String extra, long value) {
        sp.edit().putLong(extra, value).apply();
    }

    public static boolean hasShowTipCourse(Long id) {
        // The list starts as a single comma and each id is stored followed by a comma, so wrapping
        // the id in commas matches whole ids only: in ",12,7," id 1 is not found although "1"
        // appears inside "12".
        return sp.getString(Key.hasShowTipCourseIds.getValue(), ",").contains("," + id + ",");
    }

    public static void addShowTipCourseIds(Long id) {
        String storeIds = sp.getString(Key.hasShowTipCourseIds.getValue(), ",");
        // Returning early keeps each id in the string at most once.
        if (storeIds.contains("," + id + ",")) {
            //已读
            return;
        }
        // Appending after the trailing comma keeps the format, e.g. ",12," plus 7 becomes
        // ",12,7,".
        storeIds += id + ",";
        sp.edit().putString(Key.hasShowTipCourseIds.getValue(), storeIds).apply();
    }

    public static boolean isReadCourse(Long id) {
        // Same format and matching rule as the tip list, but stored under its own key.
        return sp.getString(Key.readCourseIds.getValue(), ",").contains("," + id + ",");
    }

    public static void addReadCourseId(Long id) {
        String readCourseIdsStr = sp.getString(Key.readCourseIds.getValue(), ",");
        if (readCourseIdsStr.contains("," + id + ",")) {
            //已读
            return;
        }
        readCourseIdsStr += id + ",";
        sp.edit().putString(Key.readCourseIds.getValue(), readCourseIdsStr).apply();
    }

    /**
     * Wipes every key and restores the version in the same edit, so the next init with the same
     * version does not treat the file as outdated and wipe it again.
     */
    public static void clear() {
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.putInt(Key.KEY_OPT_VERSION.getValue(), version).apply();
        }
    }

    /**
     * Key names as stored in the file: KEY_OPT_VERSION is stored as "version", and every other
     * constant uses its own constant name.
     */
    public enum Key {
        KEY_OPT_VERSION("version"),
        opt,
        account,
        readCourseIds,
        hasShowTipCourseIds,
        ;

        String value;

        Key(String value) {
            this.value = value;
        }

        Key() {
            this.value = name();
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Receives the stored and the requested version when init finds the stored one lower.
     */
    public interface OnConfigListener {
        void onUpgrade(int oldVersion, int newVersion);
    }
}
