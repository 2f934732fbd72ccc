/*
 * Follows a WeChat login for an account that has no phone bound yet. Main opens the login page,
 * and the test ticks the agreement box and presses the WeChat button. AppHost then plays WeChat's
 * code reply, and the bind-phone and verification pages run against the test server. The code the
 * server last sent for the phone is read back and typed in. The bind page passes its unionId to
 * the verification page, and its headImgUrl ends up as the account's avatar.
 */
package com.dralano.nut.college.view;

import android.widget.EditText;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.AppHost;
import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 微信登录:登录页的微信按钮经 SDK 发授权请求(本机无微信,提示未安装) -> 微信发回授权码到 WXEntryActivity ->
 * 换取微信资料、wx 登录答 11001 -> 绑定手机号页 -> 验证码页(wsms) -> 登录成功,账号带上微信头像。
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginBindPhoneTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void unboundWechatBindsPhoneAndLogsIn() {
        String phone = "13700137201";
        pages.start(MainActivity.class, null);
        LoginActivity login = pages.startNext(LoginActivity.class);
        login.findViewById(R.id.login_privacy_agreement_check_box).performClick();
        login.findViewById(R.id.login_wechat_onekey_login_btn).performClick();
        // No WeChat is installed here, so the SDK request only raises this toast. The flow goes on
        // only because AppHost plays the reply.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        AppHost.wechatAuthorized("wx-bind-phone");
        WXEntryActivity entry = pages.startNext(WXEntryActivity.class);
        assertTrue(entry.isFinishing());
        BindPhoneActivity[] bind = {null};
        // The bind page starts after an asynchronous exchange with the server, so the test polls
        // for it. The one-slot array keeps the page for later use.
        await("bind phone page", () -> (bind[0] = pages.startNextIfAny(BindPhoneActivity.class)) != null);

        ((EditText) bind[0].findViewById(R.id.bind_phone_input_phone_num_edit)).setText(phone);
        bind[0].findViewById(R.id.bind_phone_get_verification_code_btn).performClick();
        GetVerificationCodeActivity verify = pages.startNext(GetVerificationCodeActivity.class);
        assertTrue(verify.isBindPhone);
        assertEquals(bind[0].unionId, verify.unionid);
        // The server records each code it sends. Waiting for one confirms the code request went
        // out before the code is typed.
        await("sms code", () -> TestApp.server.lastSmsCode(phone) != null);
        ((EditText) verify.findViewById(R.id.editCode)).setText(TestApp.server.lastSmsCode(phone));
        verify.findViewById(R.id.verification_code_btn).performClick();

        await("logged in", () -> UserPrefs.getInstance().isLoggedIn());
        assertTrue(verify.isFinishing());
        // After a successful login, both the verification page and the original login page close.
        assertTrue(login.isFinishing());
        assertEquals(phone, UserPrefs.getInstance().getTel());
        assertEquals(bind[0].headImgUrl, UserPrefs.getInstance().getAvatar());
    }
}
