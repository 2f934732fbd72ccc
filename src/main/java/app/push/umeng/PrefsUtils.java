/*
 * Keeps push-related strings in the "push" preferences file, and clears a key only when the caller
 * names the value currently stored there.
 */
package app.push.umeng;

import android.content.Context;

import app.util.SharedPrefs;

/**
 * 推送相关的本地记录(如当前绑定推送的用户 uid)。
 */
public class PrefsUtils {
    private static final String FILE = "push";

    public static void save(Context context, String value, String key) {
        new SharedPrefs(context, FILE).putString(key, value);
    }

    /**
     * 只有记录的值与 value 相同时才清除。
     */
    public static void clear(Context context, String value, String key) {
        SharedPrefs prefs = new SharedPrefs(context, FILE);
        // A null value never clears anything, and clearing with an outdated value leaves a newer
        // record untouched.
        if (value != null && value.equals(prefs.getString(key, null))) {
            prefs.putString(key, null);
        }
    }
}
