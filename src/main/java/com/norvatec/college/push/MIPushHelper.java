/*
 * Implements IPushHelper on the Xiaomi push client, passing the stored Context to each
 * MiPushClient call. debug installs a logger that forwards SDK log output to LogUtils. startPush
 * registers with the app credentials, and the alias calls pass no category.
 */
package com.norvatec.college.push;

import android.content.Context;

import app.file.LogUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

class MIPushHelper implements IPushHelper {
    private Context context;

    public MIPushHelper(Context context) {
        this.context = context;
    }

    @Override
    public void debug(boolean debug) {
        // Passing false returns without touching the SDK logger, so a logger set earlier stays in
        // place.
        if (!debug) {
            return;
        }
        LoggerInterface newLogger = new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                LogUtils.d("setTag:"+tag);
            }

            @Override
            public void log(String content, Throwable t) {
                LogUtils.d(content,t);
            }

            @Override
            public void log(String content) {
                LogUtils.d(content);
            }
        };
        Logger.setLogger(context, newLogger);
    }

    @Override
    public void setAlias(String alias) {
        // The null third argument is the category; the outcome comes back through
        // MIMessageReceiver.onCommandResult.
        MiPushClient.setAlias(context, alias, null);
    }

    @Override
    public void cancelAlias(String alias) {
        MiPushClient.unsetAlias(context, alias, null);
    }

    @Override
    public void startPush() {
        MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    @Override
    public void stopPush() {
        MiPushClient.unregisterPush(context);
    }
}
