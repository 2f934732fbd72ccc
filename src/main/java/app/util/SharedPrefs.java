/*
 * Wraps one named private SharedPreferences file with typed getters and setters, and every put
 * opens its own editor and commits with apply. The one-argument getters default to false, 0 or 0L,
 * and strings have no such overload.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装
 * 每个对象对应一个按名字打开的偏好文件(MODE_PRIVATE)，写入用 apply 异步提交。
 * 例如 new SharedPrefs(context, "firstRun").getBoolean("firstLaunch", true)。
 */
public class SharedPrefs {

    public final SharedPreferences preferences;

    public SharedPrefs(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Reading a key that was stored with another type throws ClassCastException from
        // SharedPreferences.
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory copy at once, so a following get sees the value even before
        // the disk write finishes.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // A null value removes the key, as the SharedPreferences editor defines.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 清空这个文件里的所有键
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
