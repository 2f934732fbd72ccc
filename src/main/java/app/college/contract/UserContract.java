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
        void sendVerifyCode(HashMap<String, String> data);

        void wechatLogin(Context context);

        void login(HashMap<String, String> data);

        void bindPhone(HashMap<String, String> data);

        void requestUserInfo();
    }


    public interface View2 extends LoadView {

        void showLoginError(int code, String msg);

        void showWechatUserInfo(WechatUserInfoBean data);

        void onLoginSuccess(UserInfoBean data);

        void showWechatLoginError(int code, String msg);

        void onWechatLoginSuccess(UserInfoBean data);

        void showUserInfo(UserInfoBean data);

        void showVerifyCodeError(int code, String msg);

        void onVerifyCodeSent(DataBean data);

        void onBindSuccess(UserInfoBean data);

        void onUserInfoUpdated(UserInfoBean data);
    }


    public interface UserAccountApi extends Releasable {

        void sendVerifyCode(HashMap<String, String> map, final HttpCallback<DataBean> callback);

        void login(HashMap<String, String> map, final HttpCallback<UserInfoBean> callback);

        void loadUserInfo(final HttpCallback<UserInfoBean> callback);

        void wechatLogin(HashMap<String, String> map, final HttpCallback<UserInfoBean> callback);

    }
}
