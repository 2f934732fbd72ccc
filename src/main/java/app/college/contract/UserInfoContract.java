/*
 * Declares the user info screen's presenter, view and releasable API. The presenter loads the user
 * state and agreement text and shows a contact popup, and the API fetches each with a typed
 * callback. The view receives each bean or an error code and message.
 */
package app.college.contract;

import android.content.Context;

import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.UserInfoBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class UserInfoContract {
    public interface Presenter extends Marker {
        void showContactPopup(Context context);

        void getText();

        void loadUserInfo();
    }

    public interface View extends LoadView {

        void onUserInfoLoaded(UserInfoBean data);

        void onUserInfoError(int code, String msg);

        void onAgreementTextLoaded(CommonAgreementTextBean data);

        void onAgreementTextError(int code, String msg);
    }

    public interface UserInfoApi extends Releasable {

        void getUserState(HttpCallback<UserInfoBean> callback);

        void getCommonText(HashMap<String, String> param, HttpCallback<CommonAgreementTextBean> callback);
    }
}
