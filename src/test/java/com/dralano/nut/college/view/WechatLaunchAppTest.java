/*
 * Logs in and starts the main page, then has AppHost play a WeChat web page launching the app with
 * extinfo. The test starts each resulting intent by hand along the chain WXEntryActivity, then
 * MainActivity, then TeacherDetailsActivity. PageRouter keeps the parsed link in static fields
 * that outlive the test.
 */
package com.dralano.nut.college.view;

import android.app.Application;
import android.content.Intent;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.umlink.PageRouter;

import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

/**
 * 微信网页以 wx-open-launch-app 拉起应用时,extinfo 里的目标页经 WXEntryActivity 交给 PageRouter,首页打开它。
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLaunchAppTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
        // The link fields are static, so they are cleared here; otherwise a later test could still
        // see this pageType.
        PageRouter.resetLinkParams();
    }

    @Test
    public void launchFromWechatWebOpensItsPageThroughMain() {
        AccountTestSupport.login("13700137503");
        Application app = RuntimeEnvironment.getApplication();
        pages.start(MainActivity.class, new Intent(app, MainActivity.class));
        while (nextStarted() != null) ;
        AppHost.wechatLaunchApp("page_type=8&id=1");
        Intent entry = nextStarted();
        assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", entry.getComponent().getClassName());
        pages.start(com.dralano.nut.college.wxapi.WXEntryActivity.class, entry);
        // WXEntryActivity parses the extinfo into PageRouter before handing off to the main page.
        assertEquals("8", PageRouter.pageType);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        pages.start(MainActivity.class, main);
        Intent opened = nextStarted();
        assertEquals(TeacherDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The id from the extinfo reaches the opened page as its instructor_id.
        assertEquals(1, opened.getIntExtra("instructor_id", 0));
    }
}
