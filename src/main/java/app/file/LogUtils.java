/*
 * Static wrappers that forward to android.util.Log at debug, info, warning or error level. The
 * many names collapse onto a handful of Log calls: log, d, debug and print go to Log.d, i and info
 * go to Log.i, and every Throwable-taking path except w and d goes to Log.e under TAG. Each
 * message passes through safeMsg, and each tag the caller gives passes through safeTag, before
 * reaching Log.
 */
package app.file;

import android.util.Log;

/**
 * 日志工具类
 * 所有输出都写到 android.util.Log，只传消息的方法使用默认 TAG。
 */
public class LogUtils {

    public static final String TAG = "LogUtils";

    /**
     * 普通日志(debug 级别)
     */
    public static void log(String msg) {
        log(TAG, msg);
    }

    /**
     * Calling this or d(String, String) with a literal null second argument does not compile,
     * because the (String, Throwable) overload matches equally well; cast the null to String or
     * Throwable.
     */
    public static void log(String tag, String msg) {
        Log.d(safeTag(tag), safeMsg(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(safeTag(tag), safeMsg(msg));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(safeTag(tag), safeMsg(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(safeTag(tag), safeMsg(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(safeTag(tag), safeMsg(msg));
    }

    /**
     * 打印日志，与 log 相同
     */
    public static void print(String msg) {
        print(TAG, msg);
    }

    public static void print(String tag, String msg) {
        Log.d(safeTag(tag), safeMsg(msg));
    }

    public static void printWithTag(String tag, String msg) {
        print(tag, msg);
    }

    /**
     * 任意对象按 String.valueOf 输出，null 输出 "null"
     */
    public static void logMessage(Object msg) {
        log(TAG, String.valueOf(msg));
    }

    /**
     * 错误日志，带异常堆栈
     */
    public static void error(Throwable e) {
        // When e or its message is null, the logged message is the text "null".
        error(e == null ? null : e.getMessage(), e);
    }

    public static void error(String msg, Throwable e) {
        // The tag is always TAG here; callers cannot choose one for error output.
        Log.e(TAG, safeMsg(msg), e);
    }

    public static void log(String msg, Throwable e) {
        error(msg, e);
    }

    public static void logException(Throwable e) {
        error(e);
    }

    /**
     * 旧版本(com.norvatec)的调用:e/w 带或不带异常,d 带异常
     */
    public static void e(String msg) {
        Log.e(TAG, safeMsg(msg));
    }

    public static void e(String msg, Throwable e) {
        error(msg, e);
    }

    public static void w(String msg) {
        Log.w(TAG, safeMsg(msg));
    }

    public static void w(String msg, Throwable e) {
        Log.w(TAG, safeMsg(msg), e);
    }

    public static void d(String msg, Throwable e) {
        Log.d(TAG, safeMsg(msg), e);
    }

    // Log 不接受 null 的 tag 或 msg，这里换成默认值
    private static String safeTag(String tag) {
        return tag == null ? TAG : tag;
    }

    private static String safeMsg(String msg) {
        return msg == null ? "null" : msg;
    }
}
