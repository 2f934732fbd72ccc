/*
 * Contract for a course study screen. The presenter takes string-keyed parameter maps to fetch
 * course details, save a study record and query a count. The StudyApi model performs the matching
 * requests and hands results to typed HttpCallbacks, and the view consumes those results.
 */
package app.college.contract;

import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.SaveRecordBean;

import java.util.Map;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class CourseRecordContract {

    public interface CourseRecordPresenter extends Marker {

        void getCourseDetails(Map<String, String> map);

        void saveRecord(Map<String, String> map);

        void queryCount(Map<String, String> stringStringMap);
    }

    public interface CourseRecordView extends LoadView {

        void onRecordSaved(SaveRecordBean record);

        void showCoupon(HasCouponBean data);

        /**
         * Receives an Integer, which matches the result type of StudyApi.updatePosition.
         */
        void onRecordUpdated(Integer data);

        /**
         * Takes a numeric code plus a message instead of an exception.
         */
        void showError(int code, String msg);

        void onCourseLoaded(CourseDetailsBean data);

    }


    public interface StudyApi extends Releasable {
        void getCourseInfo(Map<String, String> stringStringMap, final HttpCallback<CourseDetailsBean> callback);


        void updatePosition(Map<String, String> stringStringMap, final HttpCallback<Integer> callback);

        void saveRecord(Map<String, String> stringStringMap, final HttpCallback<SaveRecordBean> callback);
    }
}
