/*
 * Fetches the learning record list from s/study/recordList with the caller's parameters. It
 * forwards the decoded LearningRecordBean, or the failure code and message, to the caller's
 * callback unchanged.
 */
package app.college.bean;

import com.dralano.nut.college.bean.LearningRecordBean;

import java.util.HashMap;

import app.college.contract.LearningRecordContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class LearningRecordRequest extends DisposePresenter implements LearningRecordContract.LearningRecordApi {

    @Override
    public void loadLearningRecord(HashMap<String, String> params, final HttpCallback<LearningRecordBean> callback) {
        HttpManager.send(new ApiRequest("s/study/recordList").params(params)).enqueue(new HttpCallback<LearningRecordBean>() {
            @Override
            public void onSuccess(LearningRecordBean data) {
                callback.onSuccess(data);
            }

            // Nothing here retries or shows the error; the caller decides how to react.
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
