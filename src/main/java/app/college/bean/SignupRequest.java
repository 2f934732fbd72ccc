/*
 * Loads the address options list from s/user/getarealist and submits sign-up data to
 * s/discount/signupdetail, relaying each decoded reply or the failure code and message to the
 * caller's callback. Unlike the other request classes in this package, both methods apply params
 * to the object that HttpManager.send returns rather than to the ApiRequest before sending.
 */
package app.college.bean;

import com.dralano.nut.college.bean.SignupBean;
import com.dralano.nut.college.bean.UserOptionsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.college.contract.SignupContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class SignupRequest extends DisposePresenter implements SignupContract.SignupApi {


    @Override
    public void loadAddressOptions(final HttpCallback<List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX>> callback) {
        // No caller input is taken; a null map is passed, and the reply is decoded straight into a
        // list of the nested option type.
        HttpManager.send(new ApiRequest("s/user/getarealist")).params((Map<String, String>) null)
                .enqueue(new HttpCallback<List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX>>() {
                    @Override
                    public void onSuccess(List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    @Override
    public void signup(HashMap<String, String> param, final HttpCallback<SignupBean> callback) {
        // The caller's map goes in unchanged, so all sign-up fields must be set before the call.
        HttpManager.send(new ApiRequest("s/discount/signupdetail")).params(param).enqueue(new HttpCallback<SignupBean>() {
            @Override
            public void onSuccess(SignupBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
