/*
 * Shared steps for tests of the older app package: olderLogin signs a phone number in through the
 * app's own AccountRepository, and openPlay, post, clickRow and findText then drive pages and the
 * in-process backend stub. olderLogin has to run before anything that needs App's context, because
 * it registers a throwaway Activity, binds the older services and sets up the course download
 * helper before the first repository call. The login path asks for a captcha (SMS, falling back to
 * voice), logs in with the code the stub last recorded, stores the operator in AccountHelper and
 * App's net config, then loads or creates the User and marks it logged in. findText is the
 * recursive view search that clickRow and the other tests build on.
 */
package com.norvatec.college;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.TestApp;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.data.bean.Operator;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.cache.CourseCacheHelper;
import com.norvatec.college.data.source.repository.AccountRepository;
import com.norvatec.college.sal.uc.Role;
import com.norvatec.college.sal.uc.captcha.CaptchaStyle;
import com.norvatec.college.ui.play.CoursePlayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 旧版本(com.norvatec.college)测试的共用步骤:经旧版本自己的仓库登录(UC 验证码登录、Thor 里取或建用户,同登录页与
 * 资料页所走的请求),打开课程播放页,像运营后台那样直接调后端替身,在页面树里按文字找视图。旧版本的 App 在第一个页面登记时取得上下文,这里先登记一个空页面;
 * 下载助手像主页那样先 setup。
 */
public class OlderTestSupport extends AccountTestSupport {

    /**
     * Every repository call is blocked on with blockingFirst, so the whole login finishes before
     * the method returns.
     */
    public static User olderLogin(String phone) {
        Activity first = Robolectric.buildActivity(Activity.class).get();
        // Registering and at once unregistering a bare Activity gives App its context without
        // leaving a page registered.
        App.pushActivity(first);
        App.popActivity(first);
        ((TestApp) first.getApplication()).bindOlderServices();
        CourseCacheHelper.getInstance().setup(first.getApplication());
        AccountRepository repository = AccountRepository.create();
        try {
            repository.getCaptcha(phone, CaptchaStyle.sms).blockingFirst();
        } catch (RuntimeException sentWithinAMinute) {
            // 同一手机号一分钟内已在别的测试里收过短信(替身拒绝再发):像用户那样改用语音验证码
            repository.getCaptcha(phone, CaptchaStyle.voice).blockingFirst();
        }
        // The code passed in is whatever the stub last recorded for this phone, so one of the
        // captcha requests above must have succeeded first.
        Operator operator = repository.login(Role.squirrel, phone, TestApp.server.lastSmsCode(phone)).blockingFirst();
        AccountHelper.getInstance().optLogin(operator);
        App.updateNetConfig(operator);
        User user;
        try {
            // Any RuntimeException here is taken to mean the operator has no User record yet.
            user = repository.queryById(operator.getOptId()).blockingFirst();
        } catch (RuntimeException noUser) {
            // The new record reuses the operator id so later lookups by id find it; the name and
            // gender are fixed test values.
            User add = new User();
            add.setId(operator.getOptId());
            add.setTelephone(phone);
            add.setRealName("测试医生");
            add.setGender(0);
            user = repository.addAccount(add).blockingFirst();
        }
        AccountHelper.getInstance().login(user);
        return user;
    }

    /** 打开该课程的播放页(如课程列表所做) */
    public CoursePlayActivity openPlay(long courseId) {
        return start(CoursePlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoursePlayActivity.class)
                .putExtra(CoursePlayActivity.KEY_COURSE_ID, courseId));
    }

    /** 测试代码像运营后台那样向后端替身 POST 一个 JSON(Thor 的 thor/<模型>/<动作>、融云的 rong/<接口>),返回回答 */
    public static String post(String path, String body) throws IOException {
        // The signature header is a fixed value. The reply is read whole as UTF-8, and a 4xx or
        // 5xx status makes getInputStream throw an IOException.
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("signature", "test");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** 点列表里含该文字的那一行 */
    public static void clickRow(View root, String text) {
        View row = findText(root, text);
        // Climbs from the matching TextView to the RecyclerView's direct child, the row item
        // itself, so the click lands where a tap on the row would.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** 页面树里文字含 text 的第一个可见视图,没有时 null。 */
    public static TextView findText(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops here. Matching is a substring
        // test, and children are visited depth-first in index order, so the first match wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
