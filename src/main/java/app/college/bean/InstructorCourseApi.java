/*
 * Model for the instructor course contract with two list requests, s/course/instructorCourseList
 * and s/course/courseList. Each sends the caller's parameter map and passes a generic DataBean, or
 * the failure code and message, straight to the caller's callback.
 */
package app.college.bean;

import app.college.contract.InstructorCourseContract;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.lib_common.bean.DataBean;

import java.util.Map;

/**
 *<pre>
 *     desc   :讲师课程列表
 *</pre>
 */
public class InstructorCourseApi extends DisposePresenter implements InstructorCourseContract.InstructorCourseModel {

    @Override
    public void instructorCourseList(Map<String, String> params, HttpCallback<DataBean> callback) {
        // Params are set on the ApiRequest before HttpManager.execute receives it. The result type
        // is the untyped DataBean, so callers read the list fields from it themselves.
        HttpManager.execute(new ApiRequest("s/course/instructorCourseList")
                                    .params(params))
                .enqueue(new HttpCallback<DataBean>() {
                    @Override
                    public void onSuccess(DataBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    @Override
    public void courseList(Map<String, String> params, HttpCallback<DataBean> callback) {
        // Same flow as instructorCourseList, differing only in the endpoint path.
        HttpManager.execute(new ApiRequest("s/course/courseList")
                                    .params(params))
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
