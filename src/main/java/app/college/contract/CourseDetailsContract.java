/*
 * Declares the course details presenter, view and model. Each presenter call takes a parameter
 * map, the model forwards it with a typed HttpCallback, and the presenter sends success to a show
 * method and failure to an error method. Theme and package requests return the same bean types,
 * CourseListDataBean for lists and CourseDetailsBean for details.
 */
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

public class CourseDetailsContract {
    public interface CoursePresenter extends Marker {
        void loadThemeCourseList(Map<String, String> map);

        /**
         * Implemented through the model's updateNewStatus, whose DataBean result goes to
         * onNewStatusCleared.
         */
        void clearNewStatus(Map<String, String> map);

        void loadThemeDetails(Map<String, String> map);

        void loadPackageCourseList(Map<String, String> map);

        void loadPackageDetails(Map<String, String> map);
    }

    public interface CourseView extends LoadView {

        void showThemeCourseList(CourseListDataBean data);

        void onCourseError(int code, String msg);

        void onNewStatusCleared(DataBean data);

        void onPackageError(int code, String msg);

        void showThemeDetails(CourseDetailsBean data);

        void showSystemCourseList(CourseListDataBean data);

        void showSystemDetails(CourseDetailsBean data);

        /**
         * No presenter method here calls this; CourseDetailsPresenter.checkCoupon calls it with a
         * HasCouponBean from the coupon API.
         */
        void showCoupon(HasCouponBean data);
    }

    public interface CourseModel extends Releasable {

        void themeCourseList(Map<String, String> map, final HttpCallback<CourseListDataBean> callback);

        void updateNewStatus(Map<String, String> map, final HttpCallback<DataBean> callback);

        void courseThemeInfo(Map<String, String> map, final HttpCallback<CourseDetailsBean> callback);

        void packageCourseList(Map<String, String> map, final HttpCallback<CourseListDataBean> callback);

        void coursePackageInfo(Map<String, String> map, final HttpCallback<CourseDetailsBean> callback);
    }
}
