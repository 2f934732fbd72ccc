/*
 * Declares a releasable model with two course list requests; each takes a parameter map and
 * delivers a DataBean to its callback.
 */
package app.college.contract;

import com.dralano.lib_common.bean.DataBean;

import java.util.Map;

import app.core.http.callback.HttpCallback;
import app.mvp.Releasable;

public class InstructorCourseContract {
    public interface InstructorCourseModel extends Releasable {
        void instructorCourseList(Map<String, String> params, HttpCallback<DataBean> callback);

        void courseList(Map<String, String> params, HttpCallback<DataBean> callback);
    }
}
