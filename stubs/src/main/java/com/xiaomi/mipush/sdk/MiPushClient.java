/*
 * Stand-in for Xiaomi push's MiPushClient (MiPush SDK not served): no push server is reachable, so each command
 * succeeds locally: registerPush (the device's regId is made once, kept in the "mipush" preferences and in memory;
 * unregisterPush drops it), setAlias and unsetAlias answer the app's PushMessageReceiver (declared in the manifest for
 * com.xiaomi.mipush.RECEIVE_MESSAGE) with result code 0, as the SDK does after the server answers.
 * Not the SDK's: deliver and clickNotification play the push service and the system's notification tray (host and
 * test code call them): a message reaches a registered device only, and goes to the receiver as the SDK hands it on.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        regId = prefs.getString("regId", UUID.randomUUID().toString().replace("-", ""));
        prefs.edit().putString("regId", regId).apply();
        answer(context, COMMAND_REGISTER, regId);
    }

    public static void unregisterPush(Context context) {
        Logger.log("unregisterPush");
        regId = null;
        prefs(context).edit().remove("regId").apply();
    }

    public static void setAlias(Context context, String alias, String category) {
        answer(context, COMMAND_SET_ALIAS, alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        answer(context, COMMAND_UNSET_ALIAS, alias);
    }

    /**
     * The push service sends message to this device: a notification message (passThrough 0) arrives (MESSAGE_ARRIVED,
     * the system shows its notification), a pass-through one goes to the receiver as it is. False when not registered.
     */
    public static boolean deliver(Context context, MiPushMessage message) {
        if (regId == null && !prefs(context).contains("regId")) {
            return false;
        }
        message.setNotified(false);
        send(context, message.getPassThrough() == 1 ? PushMessageReceiver.ACTION_RECEIVE : PushMessageReceiver.ACTION_ARRIVED, message);
        return true;
    }

    /** The user taps the notification of message: the receiver gets it as clicked. */
    public static void clickNotification(Context context, MiPushMessage message) {
        message.setNotified(true);
        send(context, PushMessageReceiver.ACTION_RECEIVE, message);
    }

    private static void send(Context context, String action, MiPushMessage message) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra("message", message));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    private static void answer(Context context, String command, String argument) {
        Logger.log(command + " " + argument);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("command", new MiPushCommandMessage(command, 0, Collections.singletonList(argument)));
        context.sendBroadcast(intent);
    }
}
