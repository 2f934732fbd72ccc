/*
 * Checks how SplashActivity and MainActivity handle a view link that carries page_type and id.
 * PageRouter keeps the parsed link in static pageType and pageId, so setUp clears them before
 * every test. The first test shows that on a first install the link is not read, and that a second
 * start then reads 8 and 1. The second test delivers the link through newIntent. It then shows
 * MainActivity sending a logged-out user to LoginActivity, and opening TeacherDetailsActivity on
 * the resume after login, which also empties pageType.
 */
package com.dralano.nut.college.view;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dralano.nut.college.AccountTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.startup.UserPrefs;
import app.umlink.PageRouter;

import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 深链与安装参数:首次安装只取安装参数(只此一次),之后启动页读链接里的 page_type / id;
 * 主页显示时打开目标页:已登录直接打开,未登录先去登录,登录后回到主页再打开。
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Package prefix used to compare the class names of started components.
     */
    private static final String APP = "com.dralano.nut.college.view.";
    /**
     * page_type 8 leads to TeacherDetailsActivity in the test below.
     */
    private static final Uri LINK = Uri.parse("https://link.example/open?page_type=8&id=1");
    private final AccountTestSupport pages = new AccountTestSupport();

    @Before
    public void setUp() {
        PageRouter.resetLinkParams();
        UserPrefs.getInstance().setPrivacyAgreed(true);
    }

    @After
    public void tearDown() {
        pages.finish();
    }

    /**
     * Calls nextStarted until it returns null and collects each intent's class name in order, so
     * every intent started so far is consumed.
     */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = nextStarted()) != null; ) names.add(i.getComponent().getClassName());
        return names;
    }

    private static Intent link() {
        // setClass aims the view intent straight at SplashActivity inside the test application.
        return new Intent(Intent.ACTION_VIEW, LINK).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    @Test
    public void firstInstallTakesInstallParamsOnceThenLinksAreRead() {
        assertTrue(UserPrefs.getInstance().isFirstInstall());
        pages.start(SplashActivity.class, link());
        // Lets 4000 ms pass so the splash flow can run before the checks.
        pass(4000);
        assertFalse(UserPrefs.getInstance().isFirstInstall());
        // The first launch used install parameters only, so pageType stays empty even though the
        // link carried 8.
        assertEquals("", PageRouter.pageType);
        // Consumes the intents started by the first launch before the second launch.
        started();

        pages.start(SplashActivity.class, link());
        pass(4000);
        assertEquals("8", PageRouter.pageType);
        assertEquals("1", PageRouter.pageId);
    }

    @Test
    public void linkThroughOnNewIntentOpensItsPageAfterLogin() {
        // markInstalled skips the first-install branch, so this link is read.
        UserPrefs.getInstance().markInstalled();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // newIntent hands the link to an already set-up splash, and pageType is set at once,
        // before any time passes.
        splash.newIntent(link());
        assertEquals("8", PageRouter.pageType);
        pass(4000);
        assertEquals(APP + "MainActivity", nextStarted().getComponent().getClassName());

        // Built directly with Robolectric, so its setup meets the pending link while still logged
        // out.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        List<String> loggedOut = started();
        assertTrue(loggedOut.contains(APP + "LoginActivity"));
        assertFalse(loggedOut.contains(APP + "TeacherDetailsActivity"));

        AccountTestSupport.login("13800138000");
        // A pause and resume runs the page's on-show step again, now with a login, which opens the
        // link's page.
        main.pause().resume();
        assertTrue(started().contains(APP + "TeacherDetailsActivity"));
        // pageType is emptied once the target opens, so the link does not open a second time.
        assertEquals("", PageRouter.pageType);
        // These two controllers were built directly with Robolectric rather than through pages, so
        // the test tears them down itself.
        main.pause().stop().destroy();
        splash.pause().stop().destroy();
    }
}
