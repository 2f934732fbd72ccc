/*
 * Requests the open and offline course lists, the slide show, the area list, recommended courses,
 * the begins course list and a common text. Each method sends one ApiRequest with a fixed path
 * through HttpManager. It forwards the decoded result, or the failure code and message, to the
 * caller's callback untouched. Methods without a parameter argument send a null map. No fields are
 * kept, so calls are independent and may run in any order or overlap.
 */
package app.college.bean;

import com.dralano.lib_common.bean.DataListBean;
import com.dralano.nut.college.bean.BeginsCourseBean;
import com.dralano.nut.college.bean.CommonAgreementTextBean;
import com.dralano.nut.college.bean.HomeListBean;
import com.dralano.nut.college.bean.HomeOfflineCourseListBean;
import com.dralano.nut.college.bean.HomeOpenCourseListBean;
import com.dralano.nut.college.bean.HomeRecommendCourseListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.college.contract.HomeContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class HomeRequest extends DisposePresenter implements HomeContract.HomeApi {

    @Override
    public void fetchOpenCourses(Map<String, String> params, final HttpCallback<HomeOpenCourseListBean> callback) {
        // Same path as CourseListRequest.fetchOpenCourses; only the decoded type differs,
        // HomeOpenCourseListBean here.
        HttpManager.send(new ApiRequest("s/opencourse/list").params(params)).enqueue(new HttpCallback<HomeOpenCourseListBean>() {
            @Override
            public void onSuccess(HomeOpenCourseListBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void fetchOfflineCourses(Map<String, String> params, final HttpCallback<HomeOfflineCourseListBean> callback) {
        // Same path as CourseListRequest.fetchOfflineCourses, decoded here into
        // HomeOfflineCourseListBean.
        HttpManager.send(new ApiRequest("s/offline/courselist").params(params)).enqueue(new HttpCallback<HomeOfflineCourseListBean>() {
            @Override
            public void onSuccess(HomeOfflineCourseListBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void fetchSlideShowList(final HttpCallback<List<HomeListBean>> callback) {
        // The slide show and area list calls take no caller input and send a null parameter map;
        // both replies are decoded as lists.
        HttpManager.send(new ApiRequest("s/main/slideShowList").params((Map<String, String>) null)).enqueue(new HttpCallback<List<HomeListBean>>() {
            @Override
            public void onSuccess(List<HomeListBean> data) {
                callback.onSuccess(data);
            }

            // Failures reach the caller with the server's code and message and nothing else is
            // done, so any retry or message display is the caller's job.
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }


    @Override
    public void fetchAreaList(final HttpCallback<List<DataListBean>> callback) {
        HttpManager.send(new ApiRequest("s/course/areaList").params((Map<String, String>) null)).enqueue(new HttpCallback<List<DataListBean>>() {
            @Override
            public void onSuccess(List<DataListBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void fetchRecommendCourses(Map<String, String> params, final HttpCallback<HomeRecommendCourseListBean> callback) {
        // Uses s/main/recommendCourseList, a different path from the hot and new lists that
        // CourseListRequest.fetchRecommendCourses chooses between, though the reply type is the
        // same.
        HttpManager.send(new ApiRequest("s/main/recommendCourseList").params(params)).enqueue(new HttpCallback<HomeRecommendCourseListBean>() {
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

    public void getCommonText(HashMap<String, String> param, final HttpCallback<CommonAgreementTextBean> callback) {
        HttpManager.send(new ApiRequest("s/common/text").params(param)).enqueue(new HttpCallback<CommonAgreementTextBean>() {
            @Override
            public void onSuccess(CommonAgreementTextBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void fetchBeginsCourses(HashMap<String, String> param, final HttpCallback<List<BeginsCourseBean>> callback) {
        // Declared with a HashMap rather than a Map, so callers must pass that concrete type; the
        // reply is decoded as a list of BeginsCourseBean.
        HttpManager.send(new ApiRequest("s/course/beginsCourseList").params(param)).enqueue(new HttpCallback<List<BeginsCourseBean>>() {
            @Override
            public void onSuccess(List<BeginsCourseBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
