package app.college.contract;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.CourseListDataBean;
import com.dralano.nut.college.bean.HasCouponBean;

import java.util.Map;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class CourseContract2 {
    public interface CoursePresenter extends Marker {
        void requestCourseList(Map<String, String> map);

        void requestCourseData(Map<String, String> map);

        void requestCourseDetails(Map<String, String> map);

        void requestRecommendCourses(Map<String, String> map);

        void requestCourseDetailsPage(Map<String, String> map);
    }

    public interface CourseView extends LoadView {

        void showCourseList(CourseListDataBean data);

        void showCourseListError(int code, String msg);

        void showCourseData(DataBean data);

        void showCourseDataError(int code, String msg);

        void showCourseDetails(CourseDetailsBean data);

        void showRecommendCourses(CourseListDataBean data);

        void showCourseDetailsPage(CourseDetailsBean data);

        void showHasCoupon(HasCouponBean data);
    }

    public interface CourseModel extends Releasable {

        void loadCourseList(Map<String, String> map, final HttpCallback<CourseListDataBean> callback);

        void loadCourseData(Map<String, String> map, final HttpCallback<DataBean> callback);

        void loadCourseDetails(Map<String, String> map, final HttpCallback<CourseDetailsBean> callback);

        void loadRecommendCourses(Map<String, String> map, final HttpCallback<CourseListDataBean> callback);

        void loadCourseDetailsPage(Map<String, String> map, final HttpCallback<CourseDetailsBean> callback);
    }
}
