/*
 * Fetches offline course details from s/offline/courseinfo, sending the caller's parameter map as
 * given. It relays the decoded OfflineCourseDetailsBean, or the failure code and message, to the
 * caller's callback.
 */
package app.college.bean;

import com.dralano.nut.college.bean.OfflineCourseDetailsBean;

import java.util.HashMap;

import app.college.contract.OfflineCourseContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class OfflineCourseRequest extends DisposePresenter implements OfflineCourseContract.OfflineCourseApi {

    @Override
    public void loadOfflineCourseDetails(HashMap<String, String> params, final HttpCallback<OfflineCourseDetailsBean> callback) {
        // Whatever identifies the course must already be in params; this method adds no keys of
        // its own.
        HttpManager.send(new ApiRequest("s/offline/courseinfo").params(params)).enqueue(new HttpCallback<OfflineCourseDetailsBean>() {
            @Override
            public void onSuccess(OfflineCourseDetailsBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
