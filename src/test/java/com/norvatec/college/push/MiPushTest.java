/*
 * Tests the older app's push handling through the MiPush SDK entry points against the in-process
 * stub. The user is logged in through OlderTestSupport and App.updateThirdPart registers push for
 * that user. A delivered message makes the app start PushMessageDialog, whose confirm button
 * starts MainActivity with the target, and MainActivity in turn starts the course page.
 * Robolectric only records started Intents, so the test pulls them with started and starts each
 * page itself to follow the chain.
 */
package com.norvatec.college.push;

import android.content.Intent;
import android.widget.TextView;

import com.norvatec.college.App;
import com.norvatec.college.OlderTestSupport;
import com.norvatec.college.R;
import com.norvatec.college.ui.courses.PushMessageDialog;
import com.norvatec.college.ui.courses.series.CourseSeriesActivity;
import com.norvatec.college.ui.main.MainActivity;
import com.norvatec.college.ui.play.CoursePlayActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 旧版本的小米推送:登录后注册推送并设置别名;通知消息到达时应用弹出消息对话框,点“确定”经主页打开消息所指的课程;
 * 用户点开另一条(体系课开放)的通知时,经主页打开该体系课。
 */
@RunWith(RobolectricTestRunner.class)
public class MiPushTest {
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        support.finish();
    }

    /** 已被启动的页面里下一个 cls 的 Intent,没有时 null(在 await 里反复调)。 */
    private static Intent started(Class<?> cls) {
        // Drains the started-Intent queue, dropping Intents for other classes until one matches by
        // component class name; dropped Intents are gone for later calls.
        Intent intent;
        while ((intent = nextStarted()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    @Test
    public void notificationDialogAndTapOpenTheirPages() {
        App.updateThirdPart(OlderTestSupport.olderLogin("13700200002"));
        Intent[] got = new Intent[1];
        // The JSON extras give the content type and the course id, as a string, for the app to
        // parse.
        MiPushMessage start = new MiPushMessage("课程开始", "种植修复的咬合设计 开讲了",
                "{\"contentType\":\"startCourse\",\"squirrelCourseId\":\"806\"}");
        assertTrue(MiPushClient.deliver(RuntimeEnvironment.getApplication(), start));
        await("message dialog", () -> (got[0] = started(PushMessageDialog.class)) != null);
        PushMessageDialog dialog = support.start(PushMessageDialog.class, got[0]);
        assertEquals("种植修复的咬合设计 开讲了", ((TextView) dialog.findViewById(R.id.text_content_tv)).getText().toString());

        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        // MainActivity is started from the Intent the dialog produced, and it forwards to the play
        // page with the course id as a long extra.
        support.start(MainActivity.class, started(MainActivity.class));
        assertEquals(806L, started(CoursePlayActivity.class).getLongExtra(CoursePlayActivity.KEY_COURSE_ID, 0));

        // Clicking a notification skips the dialog and goes straight through MainActivity; the
        // package id arrives as an int extra with the package flag set.
        MiPushClient.clickNotification(RuntimeEnvironment.getApplication(), new MiPushMessage("体系课开放", "口腔种植系统课",
                "{\"contentType\":\"openPackage\",\"squirrelCoursePackageId\":\"61\"}"));
        await("home page", () -> (got[0] = started(MainActivity.class)) != null);
        support.start(MainActivity.class, got[0]);
        Intent series = started(CourseSeriesActivity.class);
        assertEquals(61, series.getIntExtra(CourseSeriesActivity.KEY_PACKAGE_ID, 0));
        assertTrue(series.getBooleanExtra(CourseSeriesActivity.KEY_IS_PACKAGE, false));
    }
}
