/*
 * Declares the releasable model that turns a parameter map into a list of DataListBean area items
 * through a callback.
 */
package app.college.contract;

import com.dralano.lib_common.bean.DataListBean;

import java.util.List;
import java.util.Map;

import app.core.http.callback.HttpCallback;
import app.mvp.Releasable;

public class CourseAreaContract {
    public interface CourseAreaModel extends Releasable {
        void loadAreaList(Map<String, String> params, HttpCallback<List<DataListBean>> callback);
    }
}
