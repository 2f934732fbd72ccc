/*
 * Contract for offline course details. The presenter passes a parameter map, and OfflineCourseApi
 * loads an OfflineCourseDetailsBean with it through an HttpCallback. The view shows the details
 * and the coupon availability.
 */
package app.college.contract;

import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.OfflineCourseDetailsBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class OfflineCourseContract {

    public interface OfflineCourseApi extends Releasable {
        void loadOfflineCourseDetails(HashMap<String, String> map, final HttpCallback<OfflineCourseDetailsBean> callback);
    }

    public interface OfflineCourseView extends LoadView {
        void showOfflineCourseDetails(OfflineCourseDetailsBean data);

        /**
         * Coupon state reaches the view through its own call, separate from the course details.
         */
        void showHasCoupon(HasCouponBean data);
    }


    public interface OfflineCoursePresenter extends Marker {
        void loadOfflineCourse(HashMap<String, String> map);
    }
}
