/*
 * Wraps the account endpoints: login, SMS code, phone change, bindWechat and unbindWechat,
 * getWechatUserInfo and user state. Each method sends one ApiRequest with a fixed path through
 * HttpManager. It forwards the decoded bean, or the failure code and message, to the caller's
 * callback unchanged. The class keeps no fields, so nothing from a reply is stored here.
 */
package app.college.bean;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.WechatUserInfoBean;

import java.util.HashMap;
import java.util.Map;

import app.college.contract.UserContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class UserAccountRequest extends DisposePresenter implements UserContract.UserAccountApi {

    @Override
    public void login(HashMap<String, String> params, final HttpCallback<UserInfoBean> callback) {
        // The reply is decoded into UserInfoBean, the same type that unbindWechat, changePhone,
        // bindWechat and getUserState return.
        HttpManager.send(new ApiRequest("s/member/login").params(params)).enqueue(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                callback.onSuccess(data);
            }

            // Failures go to the caller with the server code and message; nothing here shows them
            // or retries.
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void sendSmsCode(HashMap<String, String> params, final HttpCallback<DataBean> callback) {
        // The reply is the shared DataBean type rather than a type specific to this request.
        HttpManager.send(new ApiRequest("s/sms/getappsmscode").params(params)).enqueue(new HttpCallback<DataBean>() {
            @Override
            public void onSuccess(DataBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public void unbindWechat(final HttpCallback<UserInfoBean> callback) {
        HttpManager.send(new ApiRequest("s/member/unbindwechat").params((Map<String, String>) null)).enqueue(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void changePhone(HashMap<String, String> params, final HttpCallback<UserInfoBean> callback) {
        // Decodes into UserInfoBean, so a successful change hands back a user bean rather than a
        // bare status.
        HttpManager.send(new ApiRequest("s/user/changephone").params(params)).enqueue(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends the caller's map unchanged; whatever the bind needs must already be in params.
     */
    public void bindWechat(HashMap<String, String> params, final HttpCallback<UserInfoBean> callback) {
        HttpManager.send(new ApiRequest("s/member/bindwechat").params(params)).enqueue(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Returns WechatUserInfoBean rather than UserInfoBean; it is the only method in this class
     * with that reply type.
     */
    public void getWechatUserInfo(HashMap<String, String> params, final HttpCallback<WechatUserInfoBean> callback) {
        HttpManager.send(new ApiRequest("s/user/wechatinfo").params(params)).enqueue(new HttpCallback<WechatUserInfoBean>() {
            @Override
            public void onSuccess(WechatUserInfoBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getUserState(final HttpCallback<UserInfoBean> callback) {
        // Same path and reply type as UserInfoRequest.getUserState, sent with a null parameter
        // map.
        HttpManager.send(new ApiRequest("s/user/state").params((Map<String, String>) null)).enqueue(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
