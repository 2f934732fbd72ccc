/*
 * Robolectric test that the notification row on SettingsActivity follows the system's notification
 * state. It turns notifications off on the shadow NotificationManager before setup, checks the off
 * texts and taps the row to get the app-notification-settings intent. It then turns notifications
 * on and runs pause and resume so the page rereads the state. The controller is driven directly,
 * not through AccountTestSupport, and is destroyed in finally even when an assertion fails.
 */
package com.dralano.nut.college.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设置页的消息通知:通知关着时提示"去开启",点击打开系统里本应用的通知设置;回到设置页时按系统状态刷新。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotificationTest {

    @Test
    public void notifyRowFollowsSystemSetting() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Set before setup, so the page reads the off state when it is first created.
        shadowOf(nm).setNotificationsEnabled(false);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class).putExtra("tel", "13700137103")).setup();
        try {
            SettingsActivity settings = controller.get();
            TextView title = settings.findViewById(R.id.settings_message_notify_title);
            TextView open = settings.findViewById(R.id.settings_message_notify_open);
            assertEquals(settings.getString(R.string.message_notify_off), title.getText().toString());
            assertEquals("去开启", open.getText().toString());

            open.performClick();
            Intent started = AccountTestSupport.nextStarted();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
            // The intent names this app's package, so the system settings open on this app's own
            // page.
            assertEquals(app.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));

            // 用户在系统设置里打开通知后返回
            shadowOf(nm).setNotificationsEnabled(true);
            // Pausing and resuming reproduces the return from system settings, which is when the
            // page rereads the state.
            controller.pause().resume();
            assertEquals(settings.getString(R.string.message_notify_on), title.getText().toString());
            assertEquals("已开启", open.getText().toString());
        } finally {
            // Teardown runs even after a failed assertion, so the activity does not outlive the
            // test.
            controller.pause().stop().destroy();
        }
    }
}
