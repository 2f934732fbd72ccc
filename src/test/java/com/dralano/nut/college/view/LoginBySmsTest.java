/*
 * Walks the SMS login path end to end with a number of its own. Starting MainActivity while logged
 * out brings LoginActivity on top. There an unchecked agreement first shows a popup, and a short
 * number is refused with a toast. A valid number opens GetVerificationCodeActivity, which sends a
 * code when it opens. The test reads that code from TestApp.server, checks the resend countdown,
 * tries a wrong code and then the right one. It ends by checking that both pages finish, that the
 * complete-info page is started, and that the mine tab shows the phone.
 */
package com.dralano.nut.college.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.pass;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 手机号 + 短信验证码登录:主页之上的登录页 -> 同意协议、号码要对 -> 验证码页(打开即发码,60 秒后可重发,
 * 错码显示服务端的提示) -> 登录成功:保存 token,登录事件让主页的"我的"刷新为已登录,新用户转去完善资料。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBySmsTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void smsLoginFromLoginPageEndsLoggedIn() throws Exception {
        String phone = "13700137001";
        MainActivity main = pages.start(MainActivity.class, null);
        LoginActivity login = pages.startNext(LoginActivity.class);

        // 协议未勾选:先出协议弹窗;同意后照常检查手机号,号码不对时不往下走
        EditText phoneEdit = login.findViewById(R.id.login_input_phone_num_edit);
        View getCode = login.findViewById(R.id.login_get_verification_code_btn);
        // Seven digits are too short, so the button is disabled, yet performClick still runs its
        // listener, which is how the popup appears.
        phoneEdit.setText("1370013");
        assertFalse(getCode.isEnabled());
        getCode.performClick();
        Dialog agreement = shownDialog();
        assertNotNull("agreement popup", agreement);
        agreement.findViewById(R.id.common_center_popup_confirm_btn).performClick();
        // Confirming the agreement continues the same click, so the number check runs and toasts.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        phoneEdit.setText(phone);
        assertTrue(getCode.isEnabled());
        Thread.sleep(1100); // 按钮一秒内只响应一次
        getCode.performClick();
        GetVerificationCodeActivity verify = pages.startNext(GetVerificationCodeActivity.class);
        // The phone typed on the login page is carried to the code page.
        assertEquals(phone, verify.phone);

        // 打开即发码;60 秒倒计时后才能重新发送,重发后倒计时重来
        await("sms code", () -> TestApp.server.lastSmsCode(phone) != null);
        TextView resend = verify.findViewById(R.id.verification_code_resend);
        assertFalse(resend.isEnabled());
        // 61_000 ms is just past the 60-second countdown.
        pass(61_000);
        assertTrue(resend.isEnabled());
        // Clearing old toasts lets the wait below match only the toast from this resend.
        ShadowToast.reset();
        resend.performClick();
        await("code sent again", () -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(resend.isEnabled());
        // Read after the resend, because the resend may have issued a new code.
        String code = TestApp.server.lastSmsCode(phone);

        // 错码:显示服务端的提示,仍未登录
        EditText input = verify.findViewById(R.id.editCode);
        // Builds a wrong code that is still four digits: add 1 and wrap at 10000, so 1234 becomes
        // 1235 and 9999 becomes 0000.
        input.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        verify.findViewById(R.id.verification_code_btn).performClick();
        await("wrong-code message", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserPrefs.getInstance().isLoggedIn());

        // 删掉错码,输入正确的码
        Thread.sleep(1100);
        // Four delete keys clear the four-digit wrong code the way typing would, before the right
        // code is set.
        for (int i = 0; i < 4; i++) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        input.setText(code);
        verify.findViewById(R.id.verification_code_btn).performClick();
        await("logged in", () -> UserPrefs.getInstance().isLoggedIn());
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());

        // 新用户转去完善资料页
        Intent complete = nextStarted();
        assertNotNull(complete);
        assertEquals("com.dralano.nut.college.view.EditUserInfoActivity", complete.getComponent().getClassName());

        // 登录事件:主页的"我的"重新取用户信息,显示已登录
        TextView minePhone = main.findViewById(R.id.mine_phone);
        // The mine tab fetches the user again after the login event, so the phone label is
        // awaited.
        await("mine tab refreshed", () -> phone.equals(minePhone.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_settings).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_goto_login).getVisibility());
    }
}
