/*
 * Declares the agreement confirmation interfaces. The presenter loads user info and agreement text
 * and confirms, the view receives each result or an error code and message, and UserInfoApi
 * fetches both through callbacks typed UserInfoBean and CommonAgreementTextBean, which set how
 * HttpManager parses the data.
 */
package app.college.contract;

import android.content.Context;

import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.UserInfoBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;

public class AgreementConfirmContract {
    public interface AgreementPresenter extends Marker {

        void requestUserInfo();

        void getText();

        void confirmAgreement(Context context);
    }

    public interface AgreementView extends LoadView {
        void showUserInfoError(int code, String msg);

        void showAgreementText(CommonAgreementTextBean data);

        void showAgreementTextError(int code, String msg);

        void showUserInfo(UserInfoBean data);
    }

    public interface UserInfoApi {

        void loadUserInfo(final HttpCallback<UserInfoBean> callback);

        void loadAgreementText(HashMap<String, String> map, final HttpCallback<CommonAgreementTextBean> callback);
    }
}
