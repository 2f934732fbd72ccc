/*
 * Drives account actions for a user view, from loading the user state and logging in to binding
 * WeChat and starting WeChat authorisation. Every network action goes through one shared
 * UserAccountRequest and answers through an anonymous callback that checks the view is still
 * attached before calling it. Only loadUserInfo hides the progress indicator; the other callbacks
 * deliver directly. loginWithWechat does not use the model at all but hands an authorisation
 * request to the WeChat SDK. loginWithWechatCode is a separate call that sends a code to the
 * model.
 */
package app.college.presenter;

import android.content.Context;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.WechatUserInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import app.college.bean.UserAccountRequest;
import app.college.contract.UserContract;
import app.core.http.callback.HttpCallback;
import app.file.LogUtils;
import app.mvp.ViewPresenter;

public class LoginPresenter extends ViewPresenter<UserContract.View> implements UserContract.Presenter {
    public UserAccountRequest model = new UserAccountRequest();

    @Override
    public void loadUserInfo() {
        // Unlike the other requests here, this one dismisses progress on both outcomes before
        // delivering the user info or the error.
        model.getUserState(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean json) {
                if (null != getView()) {
                    getView().dismissProgress();
                    getView().onUserInfoLoaded(json);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().dismissProgress();
                    getView().onFail(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void loginWithWechat(Context context) {
        // The API is built from the application context and registered under the same app id
        // before any request is sent.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Without the WeChat app installed, no request is sent and only a short toast is shown, so
        // the view receives no callback in that case.
        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state string is fixed to the package name and logged under the caller's class
            // name before sending.
            req.state = "com.dralano.nut.college";
            LogUtils.log(context.getClass().getName(), "com.dralano.nut.college");
            // sendReq only dispatches the request; no result comes back to this method.
            wxApi.sendReq(req);
        } else {
            ToastUtils.showShort(context, context.getString(R.string.not_install_wechat_app));
        }
    }

    @Override
    public void changePhone(HashMap<String, String> params) {
        // Neither callback here dismisses progress; success goes to onUserInfoSaved and failure to
        // the general onFail.
        model.changePhone(params, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean json) {
                if (null != getView()) {
                    getView().onUserInfoSaved(json);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().onFail(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void sendCode(HashMap<String, String> params) {
        // The SMS code result is delivered as a plain DataBean to onCodeSent, without dismissing
        // progress.
        model.sendSmsCode(params, new HttpCallback<DataBean>() {
            @Override
            public void onSuccess(DataBean json) {
                if (null != getView()) {
                    getView().onCodeSent(json);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().onFail(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void login(HashMap<String, String> params) {
        model.login(params, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (null != getView()) {
                    getView().onLoginSuccess(userInfoBean);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    // Login failures go to showLoginError instead of onFail, so the view handles
                    // them apart from other request errors.
                    getView().showLoginError(code, errorMsg);
                }
            }
        });
    }

    /**
     * Calls model.unbindWechat, and the result is delivered to onUnbindSuccess.
     */
    public void unbindWechat() {
        model.unbindWechat(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (null != getView()) {
                    getView().onUnbindSuccess(userInfoBean);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    // Failures use the general onFail, unlike bindWechat below.
                    getView().onFail(code, errorMsg);
                }
            }
        });
    }

    /**
     * Calls model.bindWechat, and failures go to onRequestFailed.
     */
    public void bindWechat(HashMap<String, String> params) {
        model.bindWechat(params, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (null != getView()) {
                    getView().onBindSuccess(userInfoBean);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().onRequestFailed(code, errorMsg);
                }
            }
        });
    }

    public void loginWithWechatCode(String jsCode) {
        // Capacity 1 matches the single entry; the code is sent under the key jscode.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("jscode", jsCode);
        model.getWechatUserInfo(params, new HttpCallback<WechatUserInfoBean>() {
            @Override
            public void onSuccess(WechatUserInfoBean weChatUserInfoBean) {
                if (null != getView()) {
                    getView().onWechatUserInfo(weChatUserInfoBean);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    // Failures here go to onUserInfoFailed rather than onFail.
                    getView().onUserInfoFailed(code, errorMsg);
                }
            }
        });

    }
}
