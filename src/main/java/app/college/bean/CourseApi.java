/*
 * Course model for the course details contract. Each of its five methods attaches the caller's
 * parameter map to an ApiRequest for one s/course path before HttpManager.execute runs it. It then
 * forwards the decoded bean, or the failure code and message, to the caller's callback without
 * change. The list calls deliver CourseListDataBean, the detail calls CourseDetailsBean, and
 * s/course/updateNewStatus a generic DataBean.
 */
package app.college.bean;

import app.college.contract.CourseDetailsContract;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.CourseListDataBean;

import java.util.Map;

/**
 *<pre>
 *     desc   :课程api，用来请求服务器数据
 *</pre>
 */
public class CourseApi extends DisposePresenter implements CourseDetailsContract.CourseModel {
    @Override
    public void themeCourseList(Map<String, String> params, HttpCallback<CourseListDataBean> callback) {
        // Theme list request. packageCourseList uses the same response type, CourseListDataBean,
        // against a different path.
        HttpManager.execute(new ApiRequest("s/course/themeCourseList")
                .params(params))
                .enqueue(new HttpCallback<CourseListDataBean>() {
                    @Override
                    public void onSuccess(CourseListDataBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * The callback is declared final, which older Java source levels require for the anonymous
     * inner callback to capture it. The other methods rely on their callback being effectively
     * final.
     */
    @Override
    public void updateNewStatus(Map<String, String> params,final HttpCallback<DataBean> callback) {
        HttpManager.execute(new ApiRequest("s/course/updateNewStatus")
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

    /**
     * Detail lookup for a theme. coursePackageInfo returns the same CourseDetailsBean type from
     * its own path.
     */
    @Override
    public void courseThemeInfo(Map<String, String> params, HttpCallback<CourseDetailsBean> callback) {
        HttpManager.execute(new ApiRequest("s/course/courseThemeInfo")
                                    .params(params))
                .enqueue(new HttpCallback<CourseDetailsBean>() {
                    @Override
                    public void onSuccess(CourseDetailsBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Package list request. The map's contents are not checked here, so a null or empty map is
     * passed to params as is.
     */
    @Override
    public void packageCourseList(Map<String, String> params, HttpCallback<CourseListDataBean> callback) {
        HttpManager.execute(new ApiRequest("s/course/packageCourseList")
                                    .params(params))
                .enqueue(new HttpCallback<CourseListDataBean>() {
                    @Override
                    public void onSuccess(CourseListDataBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Package detail request. Failures reach the caller with the code and message received from
     * the request layer, and no retry is attempted here.
     */
    @Override
    public void coursePackageInfo(Map<String, String> params, HttpCallback<CourseDetailsBean> callback) {
        HttpManager.execute(new ApiRequest("s/course/coursePackageInfo")
                                    .params(params))
                .enqueue(new HttpCallback<CourseDetailsBean>() {
                         @Override
                         public void onSuccess(CourseDetailsBean dataBean) {
                             callback.onSuccess(dataBean);
                         }

                         @Override
                         public void onFailure(int code, String msg) {
                             callback.onFailure(code,msg);
                         }
                     });
    }
}
