/*
 * Checks the stub's WeChat login rules through the app's own HttpManager rather than raw HTTP.
 * wechatInfo exchanges a jscode for WeChat user info and blocks until the callback fills it. login
 * builds an s/member/login request in mode wx, or in wsms with a phone and a code from
 * AccountTestSupport.sendCode. call then returns an array that holds the error code or the payload
 * in its slots.
 */
package com.dralano.nut.college;

import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.WechatUserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;
import app.core.http.callback.HttpCallback;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.call;
import static org.junit.Assert.assertEquals;

/**
 * 微信登录的后端替身规则,经应用自己的网络层验证:未绑定的微信答 11001;手机号已绑定其他微信时 wsms 答 11002;
 * wsms 绑定后同一微信直接登录到该账号。
 */
@RunWith(RobolectricTestRunner.class)
public class WechatServerTest {

    private static WechatUserInfoBean wechatInfo(String code) {
        // The array lets the callback store its result for the polling wait below.
        WechatUserInfoBean[] out = {null};
        HttpManager.send(new ApiRequest("s/user/wechatinfo").param("jscode", code)).enqueue(new HttpCallback<WechatUserInfoBean>() {
            @Override
            public void onSuccess(WechatUserInfoBean data) {
                out[0] = data;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        await("wechat info", () -> out[0] != null);
        return out[0];
    }

    private static ApiRequest login(String mode, WechatUserInfoBean wx, String phone) {
        ApiRequest request = new ApiRequest("s/member/login").param("mode", mode).param("unionid", wx.getUnionid())
                .param("openid", wx.getOpenid()).param("nickname", wx.getNickname()).param("headimgurl", wx.getHeadimgurl());
        return phone == null ? request : request.param("phone", phone).param("code", AccountTestSupport.sendCode(phone));
    }

    @Test
    public void unboundWechatNeedsAPhoneNotBoundToAnotherWechat() {
        WechatUserInfoBean wx = wechatInfo("wx-rules");
        // The same jscode must map to the same unionid on a second call.
        assertEquals(wx.getUnionid(), wechatInfo("wx-rules").getUnionid());
        assertEquals(11001, call(login("wx", wx, null))[0]);

        // 种子账号 13800138000 已绑定另一个微信
        Object[] taken = call(login("wsms", wx, "13800138000"));
        assertEquals(11002, taken[0]);
        assertEquals("该手机号已绑定其他微信", taken[1]);

        // Binding a phone not yet tied to a WeChat succeeds, and the nickname from the WeChat info
        // becomes the profile's.
        UserInfoBean bound = (UserInfoBean) call(login("wsms", wx, "13700137401"))[1];
        assertEquals(wx.getNickname(), bound.getNickname());
        // After binding, mode wx with no phone must log in to the same account.
        UserInfoBean again = (UserInfoBean) call(login("wx", wx, null))[1];
        assertEquals(bound.getId(), again.getId());
    }
}
