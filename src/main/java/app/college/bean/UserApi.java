/*
 * User profile model. It reads user info and user options, obtains an upload token, and submits
 * profile changes. Each method sends one ApiRequest through HttpManager.execute and forwards the
 * typed bean, or the failure code and message, to the caller's callback untouched. The three reads
 * send a null parameter map; only modifyUser takes caller data.
 */
package app.college.bean;

import app.college.contract.UserProfileContract;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.UploadTokenBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.UserOptionsBean;

import java.util.HashMap;
import java.util.Map;

/**
 *<pre>
 *     desc   :用户中心
 *</pre>
 */
public class UserApi extends DisposePresenter implements UserProfileContract.UserProfileModel {
    @Override
    public void getUserInfo(HttpCallback<UserInfoBean> callback) {
        // Same s/user/info path as MemberApi.getUserInfo. Here the null map is applied after
        // execute rather than on the ApiRequest.
        HttpManager.execute(new ApiRequest("s/user/info"))
                .params((Map<String, String>) null)
                .enqueue(new HttpCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }

    @Override
    public void uploadToken(HttpCallback<UploadTokenBean> callback) {
        // Fetches a token from s/common/uptoken. The token bean is passed on as received and
        // nothing is cached here, so each call sends a fresh request.
        HttpManager.execute(new ApiRequest("s/common/uptoken"))
                .params((Map<String, String>) null)
                .enqueue(new HttpCallback<UploadTokenBean>() {
                         @Override
                         public void onSuccess(UploadTokenBean dataBean) {
                             callback.onSuccess(dataBean);
                         }

                         @Override
                         public void onFailure(int code, String msg) {
                             callback.onFailure(code,msg);
                         }
                     }
                );
    }

    @Override
    public void getUserOptions(HttpCallback<UserOptionsBean> callback) {
        // Reads user options with no caller parameters. The UserOptionsBean reaches the callback
        // unchanged.
        HttpManager.execute(new ApiRequest("s/user/options"))
                        .params((Map<String, String>) null)
                        .enqueue(new HttpCallback<UserOptionsBean>() {
                            @Override
                            public void onSuccess(UserOptionsBean dataBean) {
                                callback.onSuccess(dataBean);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                callback.onFailure(code,msg);
                            }
                        });
    }

    /**
     * Sends the changes in the caller's map to s/user/modify, set on the ApiRequest before
     * execute. UserTagsApi.modifyUser targets the same path but applies params after execute. A
     * success yields only a generic DataBean.
     */
    public void modifyUser(HashMap<String, String> map, HttpCallback<DataBean> callback) {
        HttpManager.execute(new ApiRequest("s/user/modify")
                .params(map))
                .enqueue(new HttpCallback<DataBean>() {
                    @Override
                    public void onSuccess(DataBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }

}
