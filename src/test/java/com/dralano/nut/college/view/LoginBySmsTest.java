package com.dralano.nut.college.view;

import android.app.Dialog;
import android.content.Intent;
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
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 手机号 + 短信验证码登录:主页之上的登录页 -> 同意协议 -> 验证码页(打开即发码,错码显示服务端的提示)
 * -> 登录成功:保存 token,登录事件让主页的"我的"刷新为已登录,新用户转去完善资料。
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

        // 协议未勾选:点"获取验证码"先出协议弹窗,同意后才去验证码页
        ((EditText) login.findViewById(R.id.login_input_phone_num_edit)).setText(phone);
        login.findViewById(R.id.login_get_verification_code_btn).performClick();
        Dialog agreement = shownDialog();
        assertNotNull("agreement popup", agreement);
        assertNull(nextStarted());
        agreement.findViewById(R.id.common_center_popup_confirm_btn).performClick();
        GetVerificationCodeActivity verify = pages.startNext(GetVerificationCodeActivity.class);
        assertEquals(phone, verify.phone);

        // 打开即发码,重新发送要等 60 秒倒计时
        await("sms code", () -> TestApp.server.lastSmsCode(phone) != null);
        String code = TestApp.server.lastSmsCode(phone);
        assertFalse(verify.findViewById(R.id.verification_code_resend).isEnabled());

        // 错码:显示服务端的提示,仍未登录
        EditText input = verify.findViewById(R.id.editCode);
        input.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        verify.findViewById(R.id.verification_code_btn).performClick();
        await("wrong-code message", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserPrefs.getInstance().isLoggedIn());

        // 正确的码(提交按钮一秒内只响应一次)
        Thread.sleep(1100);
        for (int i = 0; i < 4; i++) {
            input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        }
        input.setText(code);
        verify.findViewById(R.id.verification_code_btn).performClick();
        await("logged in", () -> UserPrefs.getInstance().isLoggedIn());
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());

        // 新用户转去完善资料(该页属后续议题,尚未编入:只记下启动意图,不崩溃)
        Intent complete = nextStarted();
        assertNotNull(complete);
        assertEquals("com.dralano.nut.college.view.EditUserInfoActivity", complete.getComponent().getClassName());

        // 登录事件:主页的"我的"重新取用户信息,显示已登录
        TextView minePhone = main.findViewById(R.id.mine_phone);
        await("mine tab refreshed", () -> phone.equals(minePhone.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_settings).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_goto_login).getVisibility());
    }
}
