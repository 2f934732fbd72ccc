/* Stand-in for Xiaomi push's Logger (MiPush SDK not served): keeps the app's log sink; the stand-in SDK logs each command to it. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
        newLogger.setTag(context.getPackageName());
    }

    static void log(String content) {
        if (logger != null) {
            logger.log(content);
        }
    }
}
