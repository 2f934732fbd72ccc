/*
 * Robolectric test of the Mine tab header. While logged out, it shows the login-and-register text
 * with the login entry visible and settings invisible. After logging in and clicking the tab
 * again, it shows the name and phone from s/user/info. clickMineTab takes the CommonTabLayout's
 * first child, the row of tab views, and clicks the fourth one, the same way a user switches tabs.
 */
package com.dralano.nut.college.view.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.view.MainActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

/**
 * 我的:未登录时的头部,登录后点“我的”由 s/user/info 换成用户资料。
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static void clickMineTab(MainActivity activity) {
        CommonTabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
    }

    @Test
    public void headerLoggedOutThenLoggedIn() throws Exception {
        // These flags are set before the activity is built so that launch reads them.
        UserPrefs.getInstance().setPrivacyAgreed(true);
        UserPrefs.getInstance().markFirstLaunchDone();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickMineTab(activity);
        MineFragment mine = activity.mineFragment;
        // binding is only set once the fragment's view exists, which follows the tab click.
        await("mine tab", () -> mine.binding != null);
        assertEquals(activity.getString(R.string.login_and_register), mine.binding.name.getText().toString());
        assertEquals(View.VISIBLE, mine.binding.gotoLogin.getVisibility());
        assertEquals(View.INVISIBLE, mine.binding.settings.getVisibility());

        // Login happens after the tab was first shown; the fragment only picks it up when the tab
        // is clicked again.
        UserInfoBean user = AccountTestSupport.login("13800138000");
        clickMineTab(activity);
        // userInfo stays null until the s/user/info response has been handled.
        await("s/user/info", () -> mine.userInfo != null);
        assertEquals(user.getReal_name(), mine.binding.name.getText().toString());
        assertEquals("13800138000", mine.binding.phone.getText().toString());
        assertEquals(View.GONE, mine.binding.gotoLogin.getVisibility());
        assertEquals(View.VISIBLE, mine.binding.settings.getVisibility());
    }
}
