/*
 * Keeps one static SharedPreferences file for account settings and wraps typed reads and writes
 * keyed by the Key enum. init or initAndReset must run before any other method, because every
 * accessor uses the static prefs that init sets. On start it compares the stored version number
 * with the one passed in. When the stored number is lower, it runs the upgrade callback and then
 * records the new number. Read-course and tip-shown records are kept as comma-framed id lists,
 * each inside a single string entry.
 */
package com.dralano.nut.college.view.fragment.player;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: 账户相关的全局配置
 */
public class AccountConfig {

    /**
     * Set by init and null until then, so accessors called earlier throw a NullPointerException.
     */
    public static SharedPreferences prefs;
    /**
     * Holds the version passed to the latest init; resetPrefs writes it back after clearing, so
     * the number survives a reset.
     */
    public static int version;

    /**
     * 初始化配置和引导文件版本号
     */
    public static void init(Context context, String accountConfig, int optVersion, UpgradeCallback callback) {
        // Assigned before the callback runs, so resetPrefs (called from initAndReset's callback)
        // rewrites the new version rather than an older one.
        version = optVersion;
        prefs = context.getSharedPreferences(accountConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // 判断版本更新
        int oldVersion = prefs.getInt(Key.KEY_OPT_VERSION.getValue(), 0);
        // A missing entry reads as 0, so a first run with optVersion 1 counts as an upgrade from
        // 0; an equal or lower optVersion changes nothing.
        if (oldVersion < optVersion) {
            if (callback != null) {
                callback.onUpgrade(oldVersion, optVersion);
            }
            // Written after the callback, so a callback that clears the file still ends with the
            // new version stored.
            editor.putInt(Key.KEY_OPT_VERSION.getValue(), optVersion).apply();
        }
    }

    public static String readString(Key key, String defaultValue) {
        return prefs.getString(key.getValue(), defaultValue);
    }

    /**
     * A constant's stored key is its constructor argument when one is given (KEY_OPT_VERSION is
     * stored as "version") and otherwise its own name, so renaming a constant changes the key it
     * reads and writes.
     */
    public enum  Key {
        KEY_OPT_VERSION("version"),
        opt(),
        account(),
        readCourseIds(),
        hasShowTipCourseIds(),
        ;

        public String value;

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
     * 升级回调
     */
    public interface UpgradeCallback {
        /**
         * 更新时回调
         *
         * @param oldVersion 本地旧的版本号
         * @param newVersion 即将要更新到的版本号
         */
        void onUpgrade(int oldVersion, int newVersion);
    }

    /*=====================  Getter/Setter ================*/

    /**
     * String数据
     */
    public static void writeString(Key key, String value) {
        prefs.edit().putString(key.getValue(), value).apply();
    }

    public static String readString(Key key) {
        return prefs.getString(key.getValue(), "");
    }

    public static String readStringWithDefault(Key key, String defaultValue) {
        return prefs.getString(key.getValue(), defaultValue);
    }

    /**
     * 单精度数据
     */
    public static void writeFloat(Key key, float value) {
        prefs.edit().putFloat(key.getValue(), value).apply();
    }

    public static float readFloat(Key key, float defaultValue) {
        return prefs.getFloat(key.getValue(), defaultValue);
    }

    /**
     * Boolean数据
     */
    public static void writeBoolean(Key key, boolean value) {
        prefs.edit().putBoolean(key.getValue(), value).apply();
    }

    public static boolean readBoolean(Key key, boolean defaultValue) {
        return prefs.getBoolean(key.getValue(), defaultValue);
    }

    /**
     * The entry key is the enum value with the id appended, e.g. account with id 7 reads
     * "account7", giving one boolean per id.
     */
    public static boolean readBooleanForId(Key key, Long id, boolean defaultValue) {
        return prefs.getBoolean(key.getValue() + id, defaultValue);
    }

    public static void writeBooleanForId(Key key, Long id, boolean value) {
        prefs.edit().putBoolean(key.getValue() + id, value).apply();
    }

    /**
     * Long长整型数据
     */
    public static void writeLong(Key key, long value) {
        prefs.edit().putLong(key.getValue(), value).apply();
    }

    /**
     * The string is used as the key unchanged, so these entries are not tied to the Key enum's
     * names.
     */
    public static void writeRawLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static long readLong(Key key, long defaultValue) {
        return prefs.getLong(key.getValue(), defaultValue);
    }

    public static long readRawLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }


    /**
     * 初始化，版本升级时清空配置
     */
    public static void initAndReset(Application context, String accountConfig, int optVersion) {
        // Any upgrade wipes every stored entry; resetPrefs restores the version number and init
        // then writes it again.
        init(context, accountConfig, optVersion, new UpgradeCallback() {
            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
                resetPrefs();
            }
        });

    }


    /**
     * 判断课程是否阅读过
     *
     * @param id 课程ID
     */
    public static boolean isCourseRead(Long id) {
        // The list is framed by commas, e.g. ",12,34,", and a missing entry defaults to ",";
        // searching for ",id," keeps id 3 from matching 34 or 13.
        return prefs.getString(Key.readCourseIds.getValue(), ",").contains("," + id + ",");
    }

    /**
     * 记录课程阅读过
     *
     * @param id 课程ID
     */
    public static void markCourseRead(Long id) {
        String ids = prefs.getString(Key.readCourseIds.getValue(), ",");
        // Returning on a duplicate keeps each id listed once; appending "34," to ",12," gives
        // ",12,34,".
        if (ids.contains("," + id + ",")) {
            return;
        }
        ids += id + ",";
        prefs.edit().putString(Key.readCourseIds.getValue(), ids).apply();
    }

    /**
     * 判断课程是否显示过提示
     *
     * @param id 课程ID
     */
    public static boolean hasShownTip(Long id) {
        return prefs.getString(Key.hasShowTipCourseIds.getValue(), ",").contains("," + id + ",");
    }

    /**
     * 记录课程显示过提示
     *
     * @param id 课程ID
     */
    public static void markTipShown(Long id) {
        String ids = prefs.getString(Key.hasShowTipCourseIds.getValue(), ",");
        // Same framed list as markCourseRead, stored under hasShowTipCourseIds.
        if (ids.contains("," + id + ",")) {
            return;
        }
        ids += id + ",";
        prefs.edit().putString(Key.hasShowTipCourseIds.getValue(), ids).apply();
    }

    /**
     * 清空sharedPreference配置，保留版本号
     */
    public static void resetPrefs() {
        // Does nothing until init has set prefs.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // The editor applies clear before its puts whatever the call order, so one apply
            // leaves only the version entry.
            editor.clear();
            editor.putInt(Key.KEY_OPT_VERSION.getValue(), version).apply();
        }
    }

}
