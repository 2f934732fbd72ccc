/*
 * Stand-in for Umeng push's PushAgent (push SDK of this version not served): keeps the push
 * settings and handlers. register() answers with a device token made on this device once and
 * kept in its preferences; nothing goes over the network. A message reaches the app only when it is
 * handed in through deliver (as the push service would hand it on, to a registered device), and a tap
 * on its notification through clickNotification.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private UPushThirdTokenCallback thirdTokenCallback;
    private String resourcePackageName;
    private boolean pushCheck;
    private boolean enabled;
    private int displayNotificationNumber;
    private int muteDurationSeconds;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        this.resourcePackageName = this.context.getPackageName();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        enabled = true;
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /**
     * A message in Umeng's JSON form arrives: the message handler (the SDK's default one when the app set
     * none) gets it. Nothing arrives before register; then null is returned.
     */
    public UMessage deliver(String json) throws JSONException {
        if (!enabled) {
            return null;
        }
        UMessage msg = new UMessage(new JSONObject(json));
        (messageHandler != null ? messageHandler : new UmengMessageHandler()).handleMessage(context, msg);
        return msg;
    }

    /** The user taps the notification of msg: the notification click handler acts on it. */
    public void clickNotification(UMessage msg) {
        (notificationClickHandler != null ? notificationClickHandler : new UmengNotificationClickHandler()).handleMessage(context, msg);
    }

    public void enable(UPushSettingCallback callback) {
        enabled = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {
        thirdTokenCallback = callback;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMuteDurationSeconds(int seconds) {
        muteDurationSeconds = seconds;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setNotificationPlayLights(int mode) {
        notificationPlayLights = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        notificationPlayVibrate = mode;
    }

    public void setPushCheck(boolean pushCheck) {
        this.pushCheck = pushCheck;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    /** The app's own name, as no other channel name is set. */
    public String getNotificationChannelName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system's notification settings of this app. */
    public void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
