/*
 * Robolectric tests of push handling through the Umeng PushAgent. In the first test, registration
 * stores a device token in UserPrefs, HomePresenter reports it, and a delivered notification
 * starts the page named in its extra fields once clicked. The second test hands the same JSON to
 * SplashActivity as a vendor-channel click. It checks that both the home page and the target page
 * start after the countdown. message builds the JSON that both tests use.
 */
package com.dralano.nut.college.view;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dralano.nut.college.AccountTestSupport;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.college.presenter.HomePresenter;
import app.push.umeng.PushManager;
import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 推送:注册得到的设备号经 s/push/deviceadd 上报;应用运行中点开通知经 PageNavigator.openPushPage 打开目标页;
 * 厂商通道的点击拉起启动页,倒计时结束进首页后再打开目标页。
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Package prefix for comparing the class names of started components.
     */
    private static final String APP = "com.dralano.nut.college.view.";
    private final AccountTestSupport pages = new AccountTestSupport();

    @Before
    public void setUp() {
        // 友盟的 PushAgent 是进程内单例,每个测试的应用各起一个
        ReflectionHelpers.setStaticField(PushAgent.class, "instance", null);
        UserPrefs.getInstance().setPrivacyAgreed(true);
    }

    @After
    public void tearDown() {
        pages.finish();
    }

    /**
     * Builds a notification whose extra carries the page type and id; message("8", "1") yields
     * msg_id "m1", page_type "8" and id "1".
     */
    private static String message(String pageType, String id) {
        return "{\"msg_id\":\"m" + id + "\",\"display_type\":\"notification\",\"body\":{\"title\":\"讲师专访\","
                + "\"text\":\"点击查看\",\"after_open\":\"go_app\"},\"extra\":{\"page_type\":\"" + pageType + "\",\"id\":\"" + id + "\"}}";
    }

    @Test
    public void registeringReportsTheTokenAndATappedNotificationOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.initPush(app);
        String token = UserPrefs.getInstance().getDeviceToken();
        assertFalse(token.isEmpty());
        HomePresenter presenter = new HomePresenter();
        presenter.reportDeviceToken(false);
        // The report completes in the background; the test waits on the presenter's tokenReported
        // flag.
        await("device token reported", () -> presenter.tokenReported);

        // Starting MessageActivity keeps the app running; the loop below empties the record of
        // started intents, so nextStarted after the click returns only the page the click opens.
        pages.start(MessageActivity.class, new Intent(app, MessageActivity.class));
        while (nextStarted() != null) ;
        UMessage msg = PushAgent.getInstance(app).deliver(message("8", "1"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Delivering the message posts exactly one notification.
        assertEquals(1, shadowOf(notifications).size());
        PushAgent.getInstance(app).clickNotification(msg);
        Intent opened = nextStarted();
        assertEquals(APP + "TeacherDetailsActivity", opened.getComponent().getClassName());
        // Page type 8 leads to TeacherDetailsActivity, and the string id "1" arrives as the int
        // extra instructor_id.
        assertEquals(1, opened.getIntExtra("instructor_id", 0));
    }

    @Test
    public void vendorChannelClickIsReplayedAfterTheCountdown() {
        UserPrefs.getInstance().markInstalled();
        Application app = RuntimeEnvironment.getApplication();
        pages.start(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra("body", message("1", "101")));
        // Right after launch the splash page is still counting down and has started nothing.
        assertEquals(null, nextStarted());
        pass(4000);
        // 先回首页,再打开推送的目标页(Robolectric 先交出最近启动的页面)
        Intent opened = nextStarted();
        assertEquals(APP + "SingleClassDetailsActivity", opened.getComponent().getClassName());
        // Page type 1 opens SingleClassDetailsActivity, with id "101" passed as course_id 101.
        assertEquals(101, opened.getIntExtra("course_id", 0));
        assertEquals(APP + "MainActivity", nextStarted().getComponent().getClassName());
    }
}
