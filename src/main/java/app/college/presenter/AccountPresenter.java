package app.college.presenter;

import android.content.Context;

import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.widget.popup.LimitLoginPopup;

import java.util.HashMap;

import app.college.bean.UserInfoRequest;
import app.college.contract.UserInfoContract;
import app.core.http.HttpCallback;
import app.mvp.ViewPresenter;
import app.navigation.util.AccountUtils;
import p.l.b.a;

/**
 * Presenter for account screens. Every network callback checks getView() for null first, because
 * the response can arrive after the view has detached.
 */
public class AccountPresenter  extends ViewPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    public final UserInfoRequest model = new UserInfoRequest();

    @Override
    public void showContactPopup(Context context) {
        new a.b(context)
                .a(new LimitLoginPopup(context, context.getString(R.string.contact_customer_service),null,null))
                .y();
    }

    @Override
    public void getText() {
        // The agreement text is requested with the single parameter "t" set to "au".
        HashMap<String, String> map = new HashMap<>();
        map.put("t", "au");
        model.getAgreementText(map, new HttpCallback<CommonAgreementTextBean>() {
            @Override
            public void onSuccess(CommonAgreementTextBean data) {

                if (getView() != null) {
                    getView().showAgreementText(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().onAgreementTextFail(status, msg);
                }
            }
        });
    }

    @Override
    public void loadUserInfo() {

        // Without a login there is no request, so the view gets neither showUserInfo nor
        // onUserInfoFail.
        if (!AccountUtils.isLogin()) {
            return;
        }

        model.getUserInfo(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {

                if (getView() != null) {
                    getView().showUserInfo(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().onUserInfoFail(status, msg);
                }
            }
        });
    }
}
