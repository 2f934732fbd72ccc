/*
 * Turns a throwable's printed stack trace into a string cut to a requested length. It returns an
 * empty string for null input, an empty trace or any exception while building the text, and it
 * closes both writers either way.
 */
package com.pelrinex.foundationsdk.download.utils;

import android.text.TextUtils;

import com.pelrinex.foundationsdk.log.PLVCommonLog;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 错误信息处理
 */
public class PLVDownloadErrorMessageUtils {
    public static final String TAG = "PLVDownloadErrorMessageUtils";

    /**
     * 获取异常的全部信息
     *
     * @param e 异常
     * @return 错误信息
     */
    public static String getExceptionFullMessage(Throwable e) {
        // Uses a default cap of 500 characters.
        return getExceptionFullMessage(e, 500);
    }

    /**
     * 获取异常的全部信息
     *
     * @param e       异常
     * @param message 期望数据长度（截取字符）
     * @return 错误信息
     */
    public static String getExceptionFullMessage(Throwable e, int message) {
        if (e == null) return "";

        PrintWriter printWriter = null;
        StringWriter writer = null;
        try {
            writer = new StringWriter();
            printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            String errorMessage = writer.toString();
            if (TextUtils.isEmpty(errorMessage)) return "";

            // 不设错误信息长度
            if (message == -1) {
                // -1 means no cap, and a cap above the trace length is lowered to that length.
                // With the default cap, a 300-character trace comes back whole and a
                // 1,200-character one is cut to its first 500.
                message = errorMessage.length();
            } else if (errorMessage.length() < message) { // 处理情况：截取的内容大于错误信息
                message = errorMessage.length();
            }

            // Any other negative length throws here, is caught below, and gives an empty string.
            return errorMessage.substring(0, message);
        } catch (Exception exception) {
            return "";
        } finally {
            // 释放流资源
            if (printWriter != null) printWriter.close();
            try {
                if (writer != null) writer.close();
            } catch (IOException e2) {
                // Logs a failure to close with the uncapped (-1) form of this method.
                PLVCommonLog.e(TAG, getExceptionFullMessage(e2, -1));
            }
        }
    }
}
