/*
 * Tests the backend stub's login and token rules through the app's own HttpManager.
 * AccountTestSupport.call blocks on each request and returns a {code, message-or-data} pair for
 * the asserts. The first test takes one phone through login with no code, a wrong code, the right
 * code and a replayed code. The second checks that the user-info endpoint refuses an unknown
 * token, and refuses the older token once the same phone logs in again.
 */
package com.dralano.nut.college;

import com.dralano.nut.college.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.client.common.http.request.ApiRequest;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 登录所依赖的后端替身规则,经应用自己的网络层验证:验证码要对,token 要有效。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {

    /**
     * Builds a new SMS-mode login request on each call, so parameters set for one attempt are not
     * shared with the next.
     */
    private static ApiRequest login(String phone, String code) {
        return new ApiRequest("s/member/login").param("mode", "sms").param("phone", phone).param("code", code);
    }

    @Test
    public void loginNeedsTheCodeLastSentToThatPhone() {
        String phone = "13700137010";
        assertEquals("请先获取验证码", call(login(phone, "1234"))[1]);

        String code = AccountTestSupport.sendCode(phone);
        assertTrue(code.matches("\\d{4}"));
        // Makes a code that must differ from the sent one by taking the next value mod 10000,
        // zero-padded. "0042" becomes 43 and then "0043"; "9999" wraps to 0 and then "0000".
        Object[] wrong = call(login(phone, String.format("%04d", (Integer.parseInt(code) + 1) % 10000)));
        assertEquals(1, wrong[0]);
        assertEquals("验证码错误", wrong[1]);

        Object[] right = call(login(phone, code));
        assertEquals(0, right[0]);
        UserInfoBean user = (UserInfoBean) right[1];
        // The first successful login of this number reports a new user (isnew is 1) and carries a
        // non-empty token.
        assertEquals(1, user.getIsnew());
        assertTrue(user.getToken().length() > 0);
        // 验证码只能用一次
        assertEquals("请先获取验证码", call(login(phone, code))[1]);
    }

    @Test
    public void loginOnlyEndpointsRefuseUnknownAndReplacedTokens() {
        Object[] unknown = call(new ApiRequest("s/user/info").param("token", "5eed0000000000000000000000000000"));
        assertEquals(10004, unknown[0]);

        String phone = "13700137011";
        String first = ((UserInfoBean) call(login(phone, AccountTestSupport.sendCode(phone)))[1]).getToken();
        assertEquals(0, call(new ApiRequest("s/user/info").param("token", first))[0]);

        // 同一账号再次登录(另一台设备):先前的 token 答 19991,新的可用
        String second = ((UserInfoBean) call(login(phone, AccountTestSupport.sendCode(phone)))[1]).getToken();
        assertEquals(19991, call(new ApiRequest("s/user/info").param("token", first))[0]);
        assertEquals(0, call(new ApiRequest("s/user/info").param("token", second))[0]);
    }
}
