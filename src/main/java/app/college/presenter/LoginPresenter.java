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
import app.core.http.HttpCallback;
import app.core.util.LogUtils;
import app.mvp.ViewPresenter;

/**
 * Presenter for account actions. Only loadUserInfo dismisses progress; the other callbacks leave
 * that to the view.
 */
public class LoginPresenter extends ViewPresenter<UserContract.View2> implements UserContract.Presenter {
    public UserAccountRequest model = new UserAccountRequest();

    @Override
    public void loadUserInfo() {
        model.getUserInfo(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean json) {
                if (null != getView()) {
                    getView().dismissProgress();
                    getView().showUserInfo(json);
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
        // The application context is used so the API object does not hold the calling context. The
        // same app id must appear both here and in registerApp.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // When WeChat is not installed, no request is sent and the user is shown a toast instead.
        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state value is returned by WeChat with the auth response, so the receiving side
            // can match it against this constant.
            req.state = "com.dralano.nut.college";
            // This logs the caller's class name together with the state string.
            LogUtils.log(context.getClass().getName(), "com.dralano.nut.college");
            wxApi.sendReq(req);
        } else {
            // Other callbacks in this class have no visible failure path for this case, so the
            // toast is the only feedback.
            ToastUtils.showShort(context, context.getString(R.string.not_install_wechat_app));
        }
    }

    @Override
    public void bindAccount(HashMap<String, String> params) {
        model.bindAccount(params, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean json) {
                if (null != getView()) {
                    getView().showBindAccount(json);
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
    public void saveProfile(HashMap<String, String> params) {
        model.saveProfile(params, new HttpCallback<DataBean>() {
            @Override
            public void onSuccess(DataBean json) {
                if (null != getView()) {
                    getView().showSaveProfile(json);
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
    public void loginWithAccount(HashMap<String, String> params) {
        model.loginWithAccount(params, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (null != getView()) {
                    getView().showLoginSuccess(userInfoBean);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    // Login failures go to showLoginError rather than the generic onFail, so the
                    // view can handle them separately.
                    getView().showLoginError(code, errorMsg);
                }
            }
        });
    }

    /**
     * Despite the method name, this calls model.unbindWechat, and the result is delivered to
     * showUserProfile.
     */
    public void loadUserProfile() {
        model.unbindWechat(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (null != getView()) {
                    getView().showUserProfile(userInfoBean);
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

    /**
     * Despite the method name, this calls model.bindWechat, and failures go to showUpdateError.
     */
    public void updateUserProfile(HashMap<String, String> params) {
        model.bindWechat(params, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (null != getView()) {
                    getView().showUpdateProfile(userInfoBean);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().showUpdateError(code, errorMsg);
                }
            }
        });
    }

    public void loginWithWechatCode(String jsCode) {
        // The map holds one entry, so its capacity is set to 1.
        HashMap<String, String> params = new HashMap<>(1);
        // The code is sent under the key "jscode".
        params.put("jscode", jsCode);
        model.getWechatUserInfo(params, new HttpCallback<WechatUserInfoBean>() {
            @Override
            public void onSuccess(WechatUserInfoBean weChatUserInfoBean) {
                if (null != getView()) {
                    getView().showWechatUserInfo(weChatUserInfoBean);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().showWechatError(code, errorMsg);
                }
            }
        });

    }
}
