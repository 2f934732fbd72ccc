/*
 * Sets up the Umeng push SDK: preInit passes the app key and channel to UMConfigure.preInit, and
 * initPush runs the full init, configures the PushAgent, installs the message and click handlers
 * and registers the device. When registration succeeds the device-maker channels are registered
 * and the returned device token is stored in UserPrefs. Incoming messages and clicks are logged
 * and reported through UTrack, and clicks open pages through PageNavigator with the current
 * activity from ActivityStack. The last two helpers open the system notification settings when
 * notifications are off and fetch or create the app's notification channel.
 */
package app.push.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dralano.nut.college.R;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import app.startup.ActivityStack;
import app.startup.UserPrefs;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.navigation.PageNavigator;

public class PushManager {

    public static final String TAG = "Push";

    /**
     * Channel name passed to both UMConfigure.preInit and UMConfigure.init and logged by each.
     */
    public static final String CHANNEL = "comp";

    /**
     * Applies display, sound, light and vibration settings to the shared PushAgent and replaces
     * its message and click handlers; initPush calls it before register so the handlers are set
     * before the device registers.
     */
    public static void setupPushCallbacks(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setDisplayNotificationNumber(0);

        // Both outcomes are only logged; nothing retries.
        pushAgent.enable(new UPushSettingCallback() {
            @Override
            public void onSuccess() {
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> push enable onSuccess");
            }

            @Override
            public void onFailure(String code, String desc) {
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> push enable onFailure");
            }
        });

        pushAgent.setNotificationPlaySound(1);

        pushAgent.setNotificationPlayLights(1);

        pushAgent.setNotificationPlayVibrate(1);
        pushAgent.setMuteDurationSeconds(0);
        // Each override keeps the base handler's behavior and adds logging plus UTrack reporting;
        // getNotification returns the base handler's notification unchanged.
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            /**
             * 处理自定义消息
             */
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> custom receiver:" + msg.getRaw().toString());
            }

            /**
             * 处理通知消息
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> notification receiver:" + uMessage.getRaw().toString());
                // Arrival is reported only for notification messages, not for custom ones.
                UTrack.getInstance().trackMsgArrival(uMessage);
            }

            /**
             * 构建通知
             */
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> getNotification:" + uMessage.getRaw().toString());
                // Display is reported each time a notification is built.
                UTrack.getInstance().trackMsgShow(uMessage);
                return super.getNotification(context, uMessage);
            }

        });

        // launchApp and openUrl skip the base handler and navigate on their own;
        // dealWithCustomAction and dismissNotification call it first, and openActivity calls it
        // only when no activity is current.
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            /**
             * 点击通知拉起app
             */
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> click launchApp: " + uMessage.getRaw().toString());
                UTrack.getInstance().trackMsgClick(uMessage);
                // Opens the page named by the message's activity field with its extra data and
                // title.
                PageNavigator.openPushPage(ActivityStack.getInstance().getCurrentActivity(), uMessage.activity, uMessage.extra, uMessage.getTitle());
            }

            /**
             * 自定义动作
             */
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                super.dealWithCustomAction(context, uMessage);
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> click dealWithCustomAction: " + uMessage.getRaw().toString());
                UTrack.getInstance().trackMsgClick(uMessage);
            }

            /**
             * 消息被手动关闭
             */
            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> click dismissNotification: " + uMessage.getRaw().toString());
                // Dismissals are reported with trackMsgDismissed rather than as clicks.
                UTrack.getInstance().trackMsgDismissed(uMessage);
            }


            /**
             * 打开activity
             */
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                // With no page of the app open (cold start) the navigator below has no context, so
                // the base handler launches the activity; otherwise only the navigator opens it.
                if (ActivityStack.getInstance().getCurrentActivity() == null) {
                    super.openActivity(context, uMessage);
                }
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> click openActivity: " + uMessage.getRaw().toString());
                UTrack.getInstance().trackMsgClick(uMessage);
                PageNavigator.openPushPage(ActivityStack.getInstance().getCurrentActivity(), uMessage.activity, uMessage.extra, uMessage.getTitle());
            }

            /**
             * 打开url
             */
            @Override
            public void openUrl(Context context, UMessage uMessage) {
                LogUtils.log(TAG, "click openUrl: " + uMessage.getRaw().toString());
                UTrack.getInstance().trackMsgClick(uMessage);
                // A message with no URL is still tracked as clicked but opens nothing; the web
                // page gets an empty title.
                if (!ListUtil.isEmpty(uMessage.url)) {
                    PageNavigator.openWebPage(context, "", uMessage.url);
                }
            }
        });
    }

    /**
     * Order matters here: UMConfigure.init comes first, then the agent is configured and its
     * callbacks installed, and register runs last.
     */
    public static void initPush(final Context context) {
        LogUtils.log(TAG, "》》》》》》》》》 init渠道：" + CHANNEL + "《《《《《《《《《《《");

        // Full initialization with the app key, CHANNEL, the phone device type and the message
        // secret.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setPushCheck(true);
        pushAgent.setResourcePackageName(context.getPackageName());

        setupPushCallbacks(context);

        // Tokens from device-maker channels are only logged.
        pushAgent.setThirdTokenCallback(new UPushThirdTokenCallback() {
            @Override
            public void onToken(String type, String token) {
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> push type:" + type + " token:" + token);
            }
        });

        LogUtils.log(TAG, ">>>>>>>>>>>>>>> 注册推送");
        pushAgent.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> 友盟推送注册成功 deviceToken:" + deviceToken);
                // Device-maker channels are registered only after a successful registration, and
                // again on each later success.
                registerVendorChannels(context);
                LogUtils.log(
                        TAG,
                        "本地存储deviceToken："+(UserPrefs.getInstance().getDeviceToken()+
                                "\n友盟回调deviceToken："+deviceToken)
                );
                // The old and new tokens are logged side by side, then the new one overwrites the
                // stored one.
                UserPrefs.getInstance().setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failure only logs; no token is stored and no device-maker channel is registered.
                LogUtils.log(TAG, ">>>>>>>>>>>>>>> 友盟推送注册失败 code:" + s + ", desc:" + s1);
            }
        });
    }


    /**
     * 预初始化
     */
    public static void preInit(Context context) {
        LogUtils.log(TAG, "》》》》》》》》》 preInit渠道：" + CHANNEL + "《《《《《《《《《《《");
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", CHANNEL);
    }


    /**
     * Delegates straight to initVendors.
     */
    public static void registerVendorChannels(Context context) {
        initVendors(context);
    }

    /**
     * 注册厂商通道
     */
    public static void initVendors(Context context) {
        // Each register call is independent; some take their own id, key or secret and the others
        // need only the context.
        LogUtils.log(TAG, ">>>>>>>>>>>>>>> 注册厂商通道");
        // 小米通道
        MiPushRegistar.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY", false);
        // 华为通道
        HuaWeiRegister.register(context);
        // OPPO通道
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // VIVO通道
        VivoRegister.register(context);
        // 荣耀通道
        HonorRegister.register(context);
    }



    public static void ensureNotificationEnabled(Context context) {
        // Opens the settings only when notifications are off and does not wait for the user's
        // choice.
        if (!PushAgent.getInstance(context).isNotificationEnabled()) {
            PushAgent.getInstance(context).openNotificationSettings();
        }
    }

    public static NotificationChannel getOrCreateChannel(Context context) {
        NotificationChannel channel = null;
        // Notification channels exist only from API 26 (O); below that this returns null, so
        // callers must handle null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id is the app_name string; an existing channel with that id is returned
            // as is, so the settings below apply only on first creation.
            channel = manager.getNotificationChannel(context.getString(R.string.app_name));
            if (channel != null) {
                return channel;
            }
            channel =
                    new NotificationChannel(
                            context.getString(R.string.app_name),
                            PushAgent.getInstance(context).getNotificationChannelName(),
                            NotificationManager.IMPORTANCE_HIGH);
            // 配置通知渠道的属性
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        return channel;
    }
}
