/*
 * Declares a presenter that loads a list from request parameters and a loading-aware view that
 * receives it as DataListBean items.
 */
package app.college.contract;

import com.dralano.lib_common.bean.DataListBean;

import java.util.List;
import java.util.Map;

import app.mvp.LoadView;
import app.mvp.Marker;

public class DataListContract {
    public interface Presenter extends Marker {
        void loadDataList(Map<String, String> params);
    }

    public interface View extends LoadView {

        void showDataList(List<DataListBean> data);
    }
}
