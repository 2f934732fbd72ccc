package app.main.common.log;

import android.util.Log;

/**
 * 日志输出类
 * 写到 android.util.Log；只传消息的方法使用默认 TAG。
 */
public class Logger {

    public static final String TAG = "Logger";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(safeTag(tag), safeMsg(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(safeTag(tag), safeMsg(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(safeTag(tag), safeMsg(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(safeTag(tag), safeMsg(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(safeTag(tag), safeMsg(msg));
    }

    /**
     * 错误日志，带异常堆栈
     */
    public static void log(String msg, Throwable throwable) {
        Log.e(TAG, safeMsg(msg), throwable);
    }

    // Log 不接受 null 的 tag 或 msg，这里换成默认值
    private static String safeTag(String tag) {
        return tag == null ? TAG : tag;
    }

    private static String safeMsg(String msg) {
        return msg == null ? "null" : msg;
    }
}
