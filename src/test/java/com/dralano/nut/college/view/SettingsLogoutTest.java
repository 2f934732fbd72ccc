/*
 * Robolectric test of logging out from the settings screen while MainActivity stays open behind
 * it. It logs in, opens the "mine" tab and waits for the user info so the phone number shows. From
 * there it opens SettingsActivity and taps logout. It then checks that UserPrefs no longer reports
 * a login, that the settings page finishes, and that MainActivity's mine views are back in their
 * logged-out state.
 */
package com.dralano.nut.college.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 退出登录:"我的"的设置 -> 设置页"退出登录"(本地:发出退出事件),主页清掉会话,"我的"回到未登录的样子。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void logoutFromSettingsEndsLoggedOut() {
        String phone = "13800138000";
        AccountTestSupport.login(phone);
        UserPrefs.getInstance().markFirstLaunchDone();
        MainActivity main = pages.start(MainActivity.class, null);

        // 切到"我的",等用户信息取回后点设置
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0);
        // Child 0 of the tab layout holds the tab views, and index 3 is the "mine" tab.
        tabs.getChildAt(3).performClick();
        TextView minePhone = main.findViewById(R.id.mine_phone);
        // The phone text is compared only after mineFragment has its user info.
        await("user info loaded", () -> main.mineFragment.userInfo != null);
        assertEquals(phone, minePhone.getText().toString());
        main.findViewById(R.id.mine_settings).performClick();
        SettingsActivity settings = pages.startNext(SettingsActivity.class);
        assertEquals(phone, ((TextView) settings.findViewById(R.id.settings_phone_value)).getText().toString());

        settings.findViewById(R.id.settings_account_cancellation_logout).performClick();
        // Logout completes asynchronously, so the test waits on UserPrefs.
        await("logged out", () -> !UserPrefs.getInstance().isLoggedIn());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        // "我的"回到未登录:去登录可见,设置与编辑隐藏
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_goto_login).getVisibility());
        // The settings entry becomes INVISIBLE rather than GONE, so it still takes layout space.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mine_settings).getVisibility());
        assertEquals(main.getString(R.string.login_and_register), ((TextView) main.findViewById(R.id.mine_name)).getText().toString());
        // The phone view is checked only for no longer holding the number, as its logged-out text
        // is not fixed here.
        assertFalse(minePhone.getText().toString().contains(phone));
    }
}
