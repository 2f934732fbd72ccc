/*
 * Creates a directory together with any missing parents, retrying a few times before it reports
 * failure.
 */
package com.pelrinex.foundationsdk.download.utils;

import androidx.annotation.NonNull;

import com.pelrinex.foundationsdk.log.PLVCommonLog;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 创建文件目录工具类
 */
public class PLVDownloadDirUtil {
    public static final String TAG = "PLVDownloadDirUtil";

    /**
     * 深度创建目录
     *
     * @param dir 目录，non null
     */
    public static boolean executeMkdirs(File dir) {
        if (dir.exists()) return true;
        // mkdirs returns false when the directory already exists, so a failed call is checked
        // again in case another thread or process made it in the meantime.
        if (dir.mkdirs()) return true;
        return dir.exists();
    }

    public static boolean mkdirs(@NonNull File dir) {
        if (dir.exists()) return true;
        // Makes up to three attempts with a 300 ms pause after each failure; if interrupted, it
        // restores the interrupt flag and returns false.
        int retryTimes = 3;
        while (retryTimes-- > 0) {
            if (executeMkdirs(dir)) {
                return true;
            }

            try {
                TimeUnit.MILLISECONDS.sleep(300);
            } catch (InterruptedException e) {
                PLVCommonLog.e(TAG, PLVDownloadErrorMessageUtils.getExceptionFullMessage(e, -1));
                Thread.currentThread().interrupt();
                break;
            }
        }
        return false;
    }
}
