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
        void requestHomeList();

        void requestBeginsCourses(HashMap<String, String> data);

        void requestOpenCourses(HashMap<String, String> data);

        void requestDataList();

        void requestRecommendCourses(HashMap<String, String> data);

        void requestOfflineCourses(Map<String, String> data);
    }

    public interface HomeContractView extends LoadView {
        void showDataListError(int code, String msg);

        void showDataList(List<DataListBean> data);

        void showOfflineCourses(HomeOfflineCourseListBean data);

        void showOfflineCoursesError(int code, String msg);

        void showHomeList(List<HomeListBean> data);

        void onLoadFinished(boolean isRefresh, String msg);

        void showBeginsCourses(List<BeginsCourseBean> data);


        void showOpenCourses(HomeOpenCourseListBean data);

        void showOpenCoursesError(int code, String msg);

        void showAgreementText(CommonAgreementTextBean data);

        void showRecommendCoursesError(int code, String msg);

        void showRecommendCourses(HomeRecommendCourseListBean data);

    }

    public interface HomeApi extends Releasable {
        void loadHomeList(final HttpCallback<List<HomeListBean>> callback);

        void loadBeginsCourses(HashMap<String, String> data, final HttpCallback<List<BeginsCourseBean>> callback);

        void loadDataList(final HttpCallback<List<DataListBean>> callback);

        void loadRecommendCourses(Map<String, String> data, final HttpCallback<HomeRecommendCourseListBean> callback);

        void loadOpenCourses(Map<String, String> data, final HttpCallback<HomeOpenCourseListBean> callback);

        void loadOfflineCourses(Map<String, String> data, final HttpCallback<HomeOfflineCourseListBean> callback);
    }
}
