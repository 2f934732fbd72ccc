/*
 * Robolectric tests for the login interceptor, covering a token-expired answer, a restricted
 * account and a login on another device. Each test sets up a session, opens the "mine" tab so a
 * login-only request is sent, then waits until the session is cleared and the login page or popup
 * appears. The popupWith helper moves simulated time forward in small steps until the matching
 * dialog shows, so delayed popups and late home-page dialogs are handled.
 */
package app.login.interceptor;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.view.LoginActivity;
import com.dralano.nut.college.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * 会话守卫:登录后才能用的接口答 10004(token 失效)、10005(账号被限制)、19991(账号在别的设备登录)时,
 * 拦截器清掉会话、弹出对应的提示,并回到登录页。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginVerifyInterceptorTest {
    /**
     * Starts and tracks the activities of one test, and tearDown finishes them so each test starts
     * clean.
     */
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    /** 主页切到"我的",它去取用户信息(s/user/info 要登录)。 */
    private MainActivity mainOnMineTab() {
        UserPrefs.getInstance().markFirstLaunchDone();
        MainActivity main = pages.start(MainActivity.class, null);
        // The tab strip is the first child of the tab layout, and the child at index 3 is the
        // "mine" tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        return main;
    }

    /**
     * 拦截器在网络线程上先重置会话、再排下 300 ms 后的提示,首页的活动图弹窗也可能在提示之后才到:
     * 让时间像设备上那样走,直到显示着的弹窗里有带这个视图的那个;再像用户读提示那样停 400 ms,同时
     * 答了同一码的其他请求排下的提示在它还显示着时到来(被它挡掉),不留到页面关掉之后。
     */
    private static Dialog popupWith(int id) {
        // A one-element array lets the lambda store the dialog it finds, since captured locals
        // must be effectively final.
        Dialog[] popup = {null};
        await("popup", () -> {
            // Each poll lets 20 ms of simulated time pass, so the interceptor's delayed popup can
            // become due.
            pass(20);
            popup[0] = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.isShowing() && d.findViewById(id) != null).findFirst().orElse(null);
            return popup[0] != null;
        });
        // The later 400 ms wait lets prompts for the same code from other requests arrive while
        // this one is showing, instead of after the test ends.
        pass(400);
        return popup[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void expiredTokenLogsOutWithExpiredPopup() {
        // Only a token stored on the device, with no server login, so the request fails as
        // expired.
        UserPrefs.getInstance().setToken("5eed0000000000000000000000000000");
        mainOnMineTab();
        // Both conditions must hold: the session is cleared and the login page has started.
        await("login page", () -> !UserPrefs.getInstance().isLoggedIn() && pages.startNextIfAny(LoginActivity.class) != null);

        Dialog popup = popupWith(R.id.confirm_popup_des);
        assertNotNull("expired popup", popup);
        assertEquals("您的登录已过期，请重新登录", text(popup, R.id.confirm_popup_des));
    }

    @Test
    public void restrictedAccountLogsOutWithLimitPopup() {
        // The account logged in here is expected to get the restricted-account answer.
        AccountTestSupport.login("13600136000");
        MainActivity main = mainOnMineTab();
        await("login page", () -> pages.startNextIfAny(LoginActivity.class) != null);
        assertFalse(UserPrefs.getInstance().isLoggedIn());

        Dialog popup = popupWith(R.id.limit_login_dialog_title);
        assertNotNull("limit popup", popup);
        assertEquals("限制登录", text(popup, R.id.limit_login_dialog_title));
        assertEquals("您的账号因违反用户协议已被限制使用，如有疑问请联系客服", text(popup, R.id.limit_login_dialog_content));
        // The "mine" page shows its go-to-login entry once the session is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_goto_login).getVisibility());
    }

    @Test
    public void loginOnAnotherDeviceShowsOfflinePopupThenLogin() throws Exception {
        String phone = "13700137002";
        AccountTestSupport.login(phone);
        // Another login for the same phone makes this device's session the one answered as logged
        // in elsewhere.
        AccountTestSupport.loginOnAnotherDevice(phone);
        MainActivity main = mainOnMineTab();
        // Only the session reset is awaited, because the login page opens after the popup is
        // confirmed.
        await("session reset", () -> !UserPrefs.getInstance().isLoggedIn());

        Dialog popup = popupWith(R.id.confirm_popup_title);
        assertNotNull("offline popup", popup);
        assertEquals("下线提醒", text(popup, R.id.confirm_popup_title));
        assertEquals("您的账号已在其他设备登录，如非本人操作，请尽快联系客服", text(popup, R.id.confirm_popup_des));

        // 确认后才回到登录页,"我的"回到未登录
        popup.findViewById(R.id.confirm_popup_confirm).performClick();
        // startNext asserts that the login page is the next activity started after the confirm
        // click.
        pages.startNext(LoginActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_goto_login).getVisibility());
    }
}
