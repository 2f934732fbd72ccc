/*
 * Shared steps for login tests under Robolectric. Requests go through the app's HttpManager, and
 * the helpers block by pumping the main looper until a callback has filled a result slot. The
 * static helpers call, sendCode, login and await need no instance. An instance records the
 * ActivityControllers it builds, so finish() can destroy them newest first and empty
 * ActivityStack; the constructor also empties ActivityStack. loginOnAnotherDevice bypasses the app
 * and calls the stub server over plain HTTP.
 */
package com.dralano.nut.college;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.UserInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;
import app.core.http.callback.HttpCallback;
import app.startup.ActivityStack;
import app.user.info.AccountUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录相关测试的共用步骤:等网络回调、打开下一个被启动的页面、经应用自己的网络层登录。
 * 页面栈与事件总线是进程内的单例,每个测试结束时 finish() 销毁本测试建的页面。
 */
public class AccountTestSupport {
    /**
     * Controllers built by start, in creation order; finish walks this list backwards.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public AccountTestSupport() {
        // Clears any pages an earlier test left in the process-wide ActivityStack.
        ActivityStack.getInstance().activities.clear();
    }

    /** 跑主线程直到条件成立(请求在 io 线程,回调回到主线程),最多 15 秒。 */
    /** 发出请求,返回 {code, msg 或 data}(成功时 code 为 0)。 */
    public static Object[] call(ApiRequest request) {
        // Slot 0 holds the code and stays null until a callback runs, which is what await polls.
        // Slot 1 holds the data on success or the message on failure.
        Object[] out = new Object[2];
        HttpManager.send(request).enqueue(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                out[1] = data;
                // The code is written last, after the payload, because await stops as soon as slot
                // 0 is set.
                out[0] = 0;
            }

            @Override
            public void onFailure(int code, String msg) {
                out[1] = msg;
                out[0] = code;
            }
        });
        await("answer", () -> out[0] != null);
        return out;
    }

    public static void await(String what, BooleanSupplier condition) {
        // The deadline is 15 s of wall time; fail throws, which is what ends the loop on timeout.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // Sleeps 20 ms so the io thread can make progress, then drains the main looper so
                // a finished request's callback can run there.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // 帧随时钟走时(TestApp 为单节课页暂停了 Choreographer),像设备上那样走过一帧:已排的布局遍历
            // 立着的同步屏障挡住主线程的普通消息(如 RxAndroid 送回的请求结果),要等这一帧才撤掉
            if (ShadowChoreographer.isPaused()) {
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            } else {
                // With the Choreographer running, idle runs only the messages already due and
                // leaves the clock where it is.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** 让主线程的时钟走过 millis(延时任务,如拦截器 300 ms 后的弹窗)。 */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog has been dismissed, so callers only check for null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static Intent nextStarted() {
        // Takes the next Intent the application started off Robolectric's queue; each Intent is
        // returned once, and null means none is pending.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the page through create, start and resume, so it is resumed and visible on
        // return.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** 取下一个被启动的页面,核对类名后把它建起来。 */
    public <T extends Activity> T startNext(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("no page started, expected " + cls.getSimpleName(), intent);
        // Compares full class names, so a page with the same simple name in another package fails
        // the check.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** 有被启动的页面时取出来:是 cls 就建起来返回,否则略过;没有时返回 null(在 await 里反复调)。 */
    public <T extends Activity> T startNextIfAny(Class<T> cls) {
        Intent intent;
        // Intents for other pages are consumed and dropped while searching, so a later call will
        // not see them.
        while ((intent = nextStarted()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return start(cls, intent);
            }
        }
        return null;
    }

    public void finish() {
        // Destroys pages newest first, the way stacked pages close. Pages the test already
        // destroyed are skipped.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                // Steps down through pause and stop before destroy, the order the platform uses.
                c.pause().stop().destroy();
            }
        }
        controllers.clear();
        ActivityStack.getInstance().activities.clear();
    }

    /** 经应用的网络层请服务端给该手机号发验证码(与验证码页发出的请求相同),返回发出的码。 */
    public static String sendCode(String phone) {
        // One-slot array the callbacks can write. Null means no answer yet, an empty string means
        // success, and anything else is the failing code and message.
        String[] answer = {null};
        HttpManager.send(new ApiRequest("s/sms/getappsmscode").param("phone", phone).param("type", "1"))
                .enqueue(new HttpCallback<DataBean>() {
                    @Override
                    public void onSuccess(DataBean data) {
                        answer[0] = "";
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        answer[0] = code + " " + msg;
                    }
                });
        await("sms code", () -> answer[0] != null);
        // Turns a failed request into an assertion message that shows the code and message.
        assertEquals("", answer[0]);
        // The request only makes the stub send a code; the code itself comes from
        // TestApp.server.lastSmsCode for that phone.
        return TestApp.server.lastSmsCode(phone);
    }

    /** 经应用的网络层取验证码并登录,保存用户与 token,返回登录结果。 */
    public static UserInfoBean login(String phone) {
        String smsCode = sendCode(phone);
        // A separate error slot lets await stop on failure as well, instead of running into the
        // timeout.
        String[] error = {null};
        UserInfoBean[] user = {null};
        HttpManager.send(new ApiRequest("s/member/login").param("phone", phone).param("mode", "sms")
                        .param("code", smsCode))
                .enqueue(new HttpCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        user[0] = data;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        error[0] = code + " " + msg;
                    }
                });
        await("login", () -> user[0] != null || error[0] != null);
        assertNull(error[0]);
        // Stored through AccountUtils, so pages opened afterwards see this user and token.
        AccountUtils.saveUserInfo(user[0]);
        return user[0];
    }

    /** 另一台设备(不经应用)用验证码登录同一手机号,返回服务端的回答。 */
    public static String loginOnAnotherDevice(String phone) throws Exception {
        get("s/sms/getappsmscode?type=1&phone=" + phone);
        // The first get has already returned when this URL is built, so the SMS request is
        // complete before lastSmsCode is read.
        return get("s/member/login?mode=sms&phone=" + phone + "&code=" + TestApp.server.lastSmsCode(phone));
    }

    private static String get(String path) throws Exception {
        // Uses a plain HttpURLConnection to the stub's base URL, outside HttpManager, as a
        // separate client would.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestApp.server.baseUrl() + path).openConnection();
        // getInputStream throws an IOException for an error status, so a refused request shows up
        // as an exception to the caller.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
