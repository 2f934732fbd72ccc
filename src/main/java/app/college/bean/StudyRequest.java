/*
 * Loads course info, updates the study position and saves a study record. Each goes through one
 * request to a fixed path, sent with the caller's map. Results and failure codes go to the
 * caller's callback unchanged. No state is kept, so ordering between the calls is left to the
 * caller.
 */
package app.college.bean;

import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.SaveRecordBean;

import java.util.Map;

import app.college.contract.CourseRecordContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class StudyRequest extends DisposePresenter implements CourseRecordContract.StudyApi {

    @Override
    public void getCourseInfo(Map<String, String> params, final HttpCallback<CourseDetailsBean> callback) {
        HttpManager.send(new ApiRequest("s/course/courseInfo").params(params)).enqueue(new HttpCallback<CourseDetailsBean>() {
            @Override
            public void onSuccess(CourseDetailsBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void updatePosition(Map<String, String> params, final HttpCallback<Integer> callback) {
        // The reply is delivered as an Integer rather than a bean, so the caller receives just
        // that number.
        HttpManager.send(new ApiRequest("s/study/upPosition").params(params)).enqueue(new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void saveRecord(Map<String, String> params, final HttpCallback<SaveRecordBean> callback) {
        // Sends the caller's map to s/study/saveRecord. Nothing is queued or retried here, so a
        // failed save is reported only through onFailure.
        HttpManager.send(new ApiRequest("s/study/saveRecord").params(params)).enqueue(new HttpCallback<SaveRecordBean>() {
            @Override
            public void onSuccess(SaveRecordBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
