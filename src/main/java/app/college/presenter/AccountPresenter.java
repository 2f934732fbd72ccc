/*
 * Backs an account screen with a customer-service popup and two network loads from the shared
 * UserInfoRequest model: the agreement text and the signed-in user's info. Each callback looks up
 * the view again and delivers only when it is non-null, so a reply that arrives after the view is
 * gone is dropped. The user-info request is sent only when AccountUtils reports a login, while the
 * agreement text is requested in every case.
 */
package app.college.presenter;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.widget.popup.LimitLoginPopup;

import java.util.HashMap;

import app.college.bean.UserInfoRequest;
import app.college.contract.UserInfoContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;
import app.user.info.AccountUtils;

public class AccountPresenter  extends ViewPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    public final UserInfoRequest model = new UserInfoRequest();

    @Override
    public void showContactPopup(Context context) {
        // The popup is built on the given context, and its message comes from that context's
        // string resources. The two null arguments are passed to LimitLoginPopup as they are.
        new XPopup.Builder(context)
                .asCustom(new LimitLoginPopup(context, context.getString(R.string.contact_customer_service),null,null))
                .show();
    }

    @Override
    public void getText() {
        HashMap<String, String> map = new HashMap<>();
        // The request carries one query parameter, "t" set to "au", and getCommonText receives it
        // in this map.
        map.put("t", "au");
        model.getCommonText(map, new HttpCallback<CommonAgreementTextBean>() {
            @Override
            public void onSuccess(CommonAgreementTextBean data) {

                // The view is looked up again here, not captured at call time, because the reply
                // can come after the presenter has been detached.
                if (getView() != null) {
                    getView().onAgreementTextLoaded(data);
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                if (getView() != null) {
                    getView().onAgreementTextError(status, msg);
                }
            }
        });
    }

    @Override
    public void loadUserInfo() {

        // Without a login there is no request, so the view gets neither onUserInfoLoaded nor
        // onUserInfoError.
        if (!AccountUtils.isLogin()) {
            return;
        }

        model.getUserInfo(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {

                if (getView() != null) {
                    getView().onUserInfoLoaded(data);
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                // A failure reports the status and message from the callback unchanged to
                // onUserInfoError.
                if (getView() != null) {
                    getView().onUserInfoError(status, msg);
                }
            }
        });
    }
}
