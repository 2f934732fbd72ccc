/*
 * Follows the path from the "mine" tab through Settings to account cancellation. It checks that
 * the contact popup shows the customer-service phone and WeChat id, which the main page fetched
 * and cached in UserPrefs before the popup opened.
 */
package com.dralano.nut.college.view;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 注销账号:"我的" -> 设置 -> 注销账号 -> "联系客服注销",弹出主页取回的客服电话与微信。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void cancellationShowsCustomerServiceContact() {
        // Logs in as a seeded user before the main page starts, so the "mine" tab loads that
        // user's info.
        AccountTestSupport.login("13700137102");
        UserPrefs.getInstance().markFirstLaunchDone();
        MainActivity main = pages.start(MainActivity.class, null);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0);
        // Child 3 of the tab strip is the "mine" tab.
        tabs.getChildAt(3).performClick();
        await("user info loaded", () -> main.mineFragment.userInfo != null);
        // Waits until the phone number is cached in UserPrefs, since the popup shows the contact
        // the main page fetched.
        await("contact cached", () -> "400-820-1234".equals(UserPrefs.getInstance().getCustomerServiceTel()));
        main.findViewById(R.id.mine_settings).performClick();
        SettingsActivity settings = pages.startNext(SettingsActivity.class);

        settings.findViewById(R.id.settings_account_cancellation_layout).performClick();
        AccountCancellationActivity page = pages.startNext(AccountCancellationActivity.class);
        page.findViewById(R.id.account_cancellation_btn).performClick();
        // shownDialog may return null, hence the explicit not-null check with a message.
        Dialog popup = shownDialog();
        assertNotNull("contact popup", popup);
        assertEquals("联系客服", ((TextView) popup.findViewById(R.id.limit_login_dialog_title)).getText().toString());
        assertEquals("400-820-1234", ((TextView) popup.findViewById(R.id.limit_login_dialog_phone_number)).getText().toString());
        assertEquals("nutcollege_kf", ((TextView) popup.findViewById(R.id.limit_login_dialog_wechat_number)).getText().toString());
    }
}
