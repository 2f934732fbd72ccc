/*
 * Contract for login and account handling. The presenter sends verification codes, logs in with
 * phone data or through WeChat with a Context, changes the phone number and loads user info.
 * UserAccountApi performs the SMS, login, user-state and phone-change requests through
 * HttpCallbacks, and the View receives each success or a coded failure.
 */
package app.college.contract;

import android.content.Context;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.WechatUserInfoBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class UserContract {
    public interface Presenter extends Marker {
        void sendCode(HashMap<String, String> data);

        /**
         * Takes an Android Context, unlike the other presenter methods, which take string maps or
         * nothing.
         */
        void loginWithWechat(Context context);

        void login(HashMap<String, String> data);

        void changePhone(HashMap<String, String> data);

        void loadUserInfo();
    }


    public interface View extends LoadView {

        void showLoginError(int code, String msg);

        void onWechatUserInfo(WechatUserInfoBean data);

        void onLoginSuccess(UserInfoBean data);

        void onUserInfoFailed(int code, String msg);

        void onUnbindSuccess(UserInfoBean data);

        void onUserInfoLoaded(UserInfoBean data);

        void onRequestFailed(int code, String msg);

        void onCodeSent(DataBean data);

        void onBindSuccess(UserInfoBean data);

        void onUserInfoSaved(UserInfoBean data);
    }


    public interface UserAccountApi extends Releasable {

        void sendSmsCode(HashMap<String, String> map, final HttpCallback<DataBean> callback);

        void login(HashMap<String, String> map, final HttpCallback<UserInfoBean> callback);

        /**
         * Login, user state and phone change all deliver a UserInfoBean; only the SMS code request
         * yields a DataBean.
         */
        void getUserState(final HttpCallback<UserInfoBean> callback);

        void changePhone(HashMap<String, String> map, final HttpCallback<UserInfoBean> callback);

    }
}
