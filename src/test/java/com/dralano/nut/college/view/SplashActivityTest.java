/*
 * Builds SplashActivity with Robolectric and reacts to the privacy popup. It then idles the main
 * looper for 4 s so the countdown can run. Results are read from UserPrefs and from the
 * application's queue of started intents. laterLaunchSkipsThePopup presets consent in UserPrefs so
 * that the popup does not appear.
 */
package com.dralano.nut.college.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dralano.nut.college.R;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.startup.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动:隐私协议弹窗、倒计时后进入有四个标签的主页。
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Returns the latest dialog only while it is showing, so a dismissed popup counts as null.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static Intent nextStarted() {
        // Each call takes one intent off the application's queue. The order of calls therefore
        // matters: main comes out before login.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void refusingConsentStoresItAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog popup = shownDialog();
        assertNotNull("consent popup", popup);

        popup.findViewById(R.id.disagree_privacy_agreement_btn).performClick();

        assertFalse(UserPrefs.getInstance().isPrivacyAgreed());
        assertTrue(splash.isFinishing());
        // If the countdown still ran after the refusal, a MainActivity intent would turn up in the
        // check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull("no main page after refusal", nextStarted());
    }

    @Test
    public void consentThenCountdownOpensMainWithFourTabs() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shownDialog().findViewById(R.id.agree_privacy_agreement_btn).performClick();
        assertTrue(UserPrefs.getInstance().isPrivacyAgreed());
        assertNull("popup closed", shownDialog());

        // Four seconds of idle time covers the countdown, which then starts MainActivity and
        // finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent main = nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());

        // MainActivity is built from the intent the splash started, so it gets any extras that
        // intent carried.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        CommonTabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertTrue(activity.homeFragment.isAdded() && activity.memberFragment.isAdded()
                && activity.courseFragment.isAdded() && activity.mineFragment.isAdded());
        // 首次启动时主页之上打开登录页
        Intent login = nextStarted();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void laterLaunchSkipsThePopup() {
        // Presetting consent stands for a launch after the user has already agreed.
        UserPrefs.getInstance().setPrivacyAgreed(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(shownDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent main = nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
