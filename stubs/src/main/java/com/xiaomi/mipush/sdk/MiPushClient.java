/*
 * Stand-in for Xiaomi push's MiPushClient (MiPush SDK not served): no push server is reachable, so each command
 * succeeds locally: registerPush, setAlias and unsetAlias answer the app's PushMessageReceiver (declared in the
 * manifest for com.xiaomi.mipush.RECEIVE_MESSAGE) with result code 0, as the SDK does after the server answers.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    public static void registerPush(Context context, String appId, String appKey) {
        answer(context, COMMAND_REGISTER, appId);
    }

    public static void unregisterPush(Context context) {
        Logger.log("unregisterPush");
    }

    public static void setAlias(Context context, String alias, String category) {
        answer(context, COMMAND_SET_ALIAS, alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        answer(context, COMMAND_UNSET_ALIAS, alias);
    }

    private static void answer(Context context, String command, String argument) {
        Logger.log(command + " " + argument);
        Intent intent = new Intent(PushMessageReceiver.ACTION_COMMAND).setPackage(context.getPackageName())
                .putExtra("command", new MiPushCommandMessage(command, 0, Collections.singletonList(argument)));
        context.sendBroadcast(intent);
    }
}
