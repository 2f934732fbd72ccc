/*
 * Logs an account in, goes from the main page's tabs to settings, and then acts as WeChat through
 * AppHost to bind the account and later unbind it. Each step waits on a toast before checking the
 * settings row's text. AccountTestSupport starts every page used here, and tearDown finishes them
 * all.
 */
package com.dralano.nut.college.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.AppHost;
import com.dralano.nut.college.R;
import com.dralano.nut.college.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设置页的微信绑定与解绑:未绑定时点微信一栏发授权请求,微信发回授权码后换取资料并绑定,显示微信昵称;
 * 已绑定时点它确认解绑,回到"未绑定",结果码 3 告诉"我的"。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsWechatBindTest {
    /**
     * Owns each activity started in the test, so tearDown can finish them and the next test starts
     * from a clean state.
     */
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void bindThenUnbindWechat() {
        AccountTestSupport.login("13700137301");
        UserPrefs.getInstance().markFirstLaunchDone();
        MainActivity main = pages.start(MainActivity.class, null);
        // The clickable tab views sit inside the first child of the tab layout, so the fourth tab
        // is reached at index 3.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        // Settings is opened only after the mine tab has loaded the user info.
        await("user info loaded", () -> main.mineFragment.userInfo != null);
        main.findViewById(R.id.mine_settings).performClick();
        SettingsActivity settings = pages.startNextIfAny(SettingsActivity.class);
        TextView wechat = settings.findViewById(R.id.settings_wechat_value);
        assertEquals("未绑定", wechat.getText().toString());

        settings.findViewById(R.id.settings_wechat_layout).performClick();
        // Plays WeChat sending back an authorization code. The WXEntryActivity it starts must
        // finish at once, and the binding then completes on the settings page.
        AppHost.wechatAuthorized("wx-settings");
        assertTrue(pages.startNextIfAny(WXEntryActivity.class).isFinishing());
        await("bound", () -> "微信绑定成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(wechat.getText().toString().startsWith("微信用户"));

        // This wait covers the bind click. Without it, the unbind click below would fall inside
        // the same one-second window and be ignored.
        try {
            Thread.sleep(1100); // 一秒内只响应一次点击
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        settings.findViewById(R.id.settings_wechat_layout).performClick();
        // Unbinding asks for confirmation first. No request is sent until the dialog's confirm
        // button is clicked.
        shownDialog().findViewById(R.id.confirm_popup_confirm).performClick();
        await("unbound", () -> "微信解绑成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("未绑定", wechat.getText().toString());
        assertEquals(3, shadowOf((Activity) settings).getResultCode());
    }
}
