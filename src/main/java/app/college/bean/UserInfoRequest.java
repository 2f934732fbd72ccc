/*
 * Fetches user info from s/user/info, user state from s/user/state and a common text from
 * s/common/text. Each decoded bean, or the failure code and message, goes to the caller's callback
 * without change. The state and text calls send the same requests as
 * UserAccountRequest.getUserState and HomeRequest.getCommonText.
 */
package app.college.bean;

import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import app.college.contract.UserInfoContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class UserInfoRequest extends DisposePresenter implements UserInfoContract.UserInfoApi {

    public void getUserInfo(final HttpCallback<UserInfoBean> callback) {
        HttpManager.send(new ApiRequest("s/user/info").params((Map<String, String>) null)).enqueue(new HttpCallback<UserInfoBean>() {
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
    public void getUserState(final HttpCallback<UserInfoBean> callback) {
        // No caller input; the request is sent with a null parameter map and decoded into
        // UserInfoBean.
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

    @Override
    public void getCommonText(HashMap<String, String> param, final HttpCallback<CommonAgreementTextBean> callback) {
        // The caller's HashMap is the only input sent with this request.
        HttpManager.send(new ApiRequest("s/common/text").params(param)).enqueue(new HttpCallback<CommonAgreementTextBean>() {
            @Override
            public void onSuccess(CommonAgreementTextBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
