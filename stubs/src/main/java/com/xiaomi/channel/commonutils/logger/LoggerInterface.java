/* Stand-in for Xiaomi push's LoggerInterface (MiPush SDK not served): where the SDK writes its log (Logger.setLogger). */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
