/*
 * Loads four course lists: recommended (hot or new), offline, this week's and open courses. Each
 * method builds one ApiRequest for a fixed path and sends it through HttpManager. It then relays
 * the decoded result, or the failure code and message, to the caller's callback without changing
 * them. No state is kept between calls, so the methods may be called in any order and each call
 * issues its own request.
 */
package app.college.bean;

import androidx.annotation.Nullable;

import com.dralano.nut.college.bean.HomeRecommendCourseListBean;
import com.dralano.nut.college.bean.OpenAndOfflineCourseBean;
import com.dralano.nut.college.bean.ThisWeekCourseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.college.contract.CourseContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class CourseListRequest extends DisposePresenter implements CourseContract.CourseModel {

    /**
     * Type 1 selects the hot course list and any other value, including 0 or negative, selects the
     * new course list.
     */
    @Override
    public void fetchRecommendCourses(int type, @Nullable HashMap<String, String> param, @Nullable final HttpCallback<HomeRecommendCourseListBean> callback) {
        // The type only picks the path; it is not added to the parameters, so the server sees the
        // same map for both lists. For example, type 2 goes to newCourseList.
        HttpManager.send(new ApiRequest(type == 1 ? "s/course/hotCourseList" : "s/course/newCourseList").params(param)).enqueue(new HttpCallback<HomeRecommendCourseListBean>() {
            @Override
            public void onSuccess(HomeRecommendCourseListBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void fetchOfflineCourses(@Nullable Map<String, String> params, @Nullable final HttpCallback<OpenAndOfflineCourseBean> callback) {
        // Same path as HomeRequest.fetchOfflineCourses, but the reply is decoded into
        // OpenAndOfflineCourseBean rather than HomeOfflineCourseListBean.
        HttpManager.send(new ApiRequest("s/offline/courselist").params(params)).enqueue(new HttpCallback<OpenAndOfflineCourseBean>() {
            @Override
            public void onSuccess(OpenAndOfflineCourseBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void fetchThisWeekCourses(@Nullable final HttpCallback<List<ThisWeekCourseBean>> callback) {
        // Takes no caller input. The request carries a null parameter map, and the reply is
        // decoded as a list rather than a wrapper bean.
        HttpManager.send(new ApiRequest("s/course/weekCourseList").params((Map<String, String>) null)).enqueue(new HttpCallback<List<ThisWeekCourseBean>>() {
            @Override
            public void onSuccess(List<ThisWeekCourseBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void fetchOpenCourses(@Nullable Map<String, String> params, @Nullable final HttpCallback<OpenAndOfflineCourseBean> callback) {
        // Shares its path with HomeRequest.fetchOpenCourses and reuses OpenAndOfflineCourseBean,
        // the same reply type as the offline list.
        HttpManager.send(new ApiRequest("s/opencourse/list").params(params)).enqueue(new HttpCallback<OpenAndOfflineCourseBean>() {
            @Override
            public void onSuccess(OpenAndOfflineCourseBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
