/*
 * Talks to the discussion endpoints: it fetches an upload token, lists topics and posts to
 * s/topic/add. Each method sends one ApiRequest through HttpManager and relays the decoded bean,
 * or the failure code and message, to the caller's callback. The token request takes no
 * parameters; the other two send the caller's map as given.
 */
package app.college.bean;

import com.dralano.nut.college.bean.SingleClassDiscussionListBean;
import com.dralano.nut.college.bean.UploadTokenBean;

import java.util.Map;

import app.college.contract.DiscussionContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class DiscussionRequest extends DisposePresenter implements DiscussionContract.DiscussionApi {

    @Override
    public void loadUploadToken(final HttpCallback<UploadTokenBean> callback) {
        // The upload token is requested with a null parameter map, so nothing from the caller goes
        // into this request.
        HttpManager.send(new ApiRequest("s/common/uptoken").params((Map<String, String>) null)).enqueue(new HttpCallback<UploadTokenBean>() {
            @Override
            public void onSuccess(UploadTokenBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void loadDiscussionList(Map<String, String> params, final HttpCallback<SingleClassDiscussionListBean> callback) {
        HttpManager.send(new ApiRequest("s/topic/lists").params(params)).enqueue(new HttpCallback<SingleClassDiscussionListBean>() {
            @Override
            public void onSuccess(SingleClassDiscussionListBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void loadDiscussionData(Map<String, String> params, final HttpCallback<SingleClassDiscussionListBean.DataBean> callback) {
        // Decodes the reply as one SingleClassDiscussionListBean.DataBean, the entry type of the
        // list that loadDiscussionList returns, rather than as a whole list.
        HttpManager.send(new ApiRequest("s/topic/add").params(params)).enqueue(new HttpCallback<SingleClassDiscussionListBean.DataBean>() {
            @Override
            public void onSuccess(SingleClassDiscussionListBean.DataBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
