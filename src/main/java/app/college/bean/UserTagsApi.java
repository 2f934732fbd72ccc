/*
 * Model for the follow-area contract. loadFollowAreas reads from s/user/tags and modifyUser sends
 * changes to s/user/modify; each forwards the bean, or the failure code and message, to the
 * caller's callback unchanged.
 */
package app.college.bean;

import app.college.contract.FollowAreaContract;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.FollowAreasBean;

import java.util.HashMap;
import java.util.Map;

/**
 *<pre>
 *     desc   :关注领域中心
 *</pre>
 */
public class UserTagsApi extends DisposePresenter implements FollowAreaContract.FollowAreaModel {
    @Override
    public void loadFollowAreas(HttpCallback<FollowAreasBean> callback) {
        // Takes no caller parameters. A null map is cast so it binds to the Map overload of
        // params.
        HttpManager.execute(new ApiRequest("s/user/tags"))
                .params((Map<String, String>) null)
                .enqueue(new HttpCallback<FollowAreasBean>() {
                    @Override
                    public void onSuccess(FollowAreasBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }

    public void modifyUser(HashMap<String, String> map, HttpCallback<DataBean> callback) {
        // Shares the s/user/modify path with UserApi.modifyUser. The map is applied after execute
        // wraps the request, and a success returns only a generic DataBean.
        HttpManager.execute(new ApiRequest("s/user/modify"))
                .params(map)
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
