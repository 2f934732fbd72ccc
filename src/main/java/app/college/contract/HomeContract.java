/*
 * Contract for the home screen, split across a presenter, two view interfaces and a HomeApi model.
 * The presenter triggers loads for banners, categories, and beginning, open, recommended and
 * offline courses. HomeApi performs each fetch asynchronously and reports through an HttpCallback
 * typed to its bean. View and HomeContractView both extend LoadView and overlap in methods such as
 * showBeginsCourses, showOpenCourses and showOfflineCourses, but they name their error callbacks
 * differently.
 */
package app.college.contract;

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

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class HomeContract {

    //首页相关
    public interface HomeContractPresenter extends Marker {
        void loadHomeList();

        /**
         * The beginning-course, recommended and offline loads take a HashMap, while
         * loadOpenCourses accepts any Map.
         */
        void loadBeginsCourses(HashMap<String, String> data);

        void loadOpenCourses(Map<String, String> data);

        void loadCategories();

        void loadRecommendCourses(HashMap<String, String> data);

        void loadOfflineCourses(HashMap<String, String> data);
    }

    //首页页面
    public interface View extends LoadView {
        void showBanners(List<HomeListBean> data);

        void showAreas(List<DataListBean> data);

        void showBeginsCourses(List<BeginsCourseBean> data);

        void showOpenCourses(HomeOpenCourseListBean data);

        void showOfflineCourses(HomeOfflineCourseListBean data);

        void showRecommendCourses(HomeRecommendCourseListBean data);

        void showSubscribeText(CommonAgreementTextBean bean);

        /**
         * Takes a visibility flag plus the count as a String, not an int.
         */
        void showTip(boolean isVisible, String num);

        void onLoadError(int code, String msg);

        void onOpenError(int code, String msg);

        void onOfflineError(int code, String msg);

        void onSubscribeError(int code, String msg);
    }

    public interface HomeContractView extends LoadView {
        void showDataListError(int code, String msg);

        void showDataList(List<DataListBean> data);

        void showOfflineCourses(HomeOfflineCourseListBean data);

        void showOfflineCoursesError(int code, String msg);

        void showHomeList(List<HomeListBean> data);

        /**
         * Ends a load with a flag saying whether it was a refresh, plus a message.
         */
        void onLoadFinished(boolean isRefresh, String msg);

        void showBeginsCourses(List<BeginsCourseBean> data);


        void showOpenCourses(HomeOpenCourseListBean data);

        void showOpenCoursesError(int code, String msg);

        void showAgreementText(CommonAgreementTextBean data);

        void showRecommendCoursesError(int code, String msg);

        void showRecommendCourses(HomeRecommendCourseListBean data);

    }

    public interface HomeApi extends Releasable {
        /**
         * Each fetch returns void; its result arrives through the callback parameter, which is
         * typed to the response bean.
         */
        void fetchSlideShowList(final HttpCallback<List<HomeListBean>> callback);

        void fetchBeginsCourses(HashMap<String, String> data, final HttpCallback<List<BeginsCourseBean>> callback);

        void fetchAreaList(final HttpCallback<List<DataListBean>> callback);

        /**
         * The recommended, open and offline fetches accept any Map, while fetchBeginsCourses
         * requires a HashMap.
         */
        void fetchRecommendCourses(Map<String, String> data, final HttpCallback<HomeRecommendCourseListBean> callback);

        void fetchOpenCourses(Map<String, String> data, final HttpCallback<HomeOpenCourseListBean> callback);

        void fetchOfflineCourses(Map<String, String> data, final HttpCallback<HomeOfflineCourseListBean> callback);
    }
}
