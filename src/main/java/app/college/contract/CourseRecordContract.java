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

        void requestCourseDetails(Map<String, String> map);

        void saveStudyRecord(Map<String, String> map);

        void requestRecordCount(Map<String, String> stringStringMap);
    }

    public interface CourseRecordView extends LoadView {

        void showSaveRecord(SaveRecordBean record);

        void showHasCoupon(HasCouponBean data);

        void showRecordCount(Integer data);

        void showCourseDetailsError(int code, String msg);

        void showCourseDetails(CourseDetailsBean data);

    }


    public interface StudyApi extends Releasable {
        void loadCourseDetails(Map<String, String> stringStringMap, final HttpCallback<CourseDetailsBean> callback);


        void loadRecordCount(Map<String, String> stringStringMap, final HttpCallback<Integer> callback);

        void saveStudyRecord(Map<String, String> stringStringMap, final HttpCallback<SaveRecordBean> callback);
    }
}
