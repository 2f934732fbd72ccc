/*
 * Contract for a group list. The presenter takes a parameter map, GroupModel loads a list of
 * DataListBean into an HttpCallback using that map, and GroupView shows the list.
 */
package app.college.contract;

import com.dralano.lib_common.bean.DataListBean;

import java.util.List;
import java.util.Map;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class GroupContract {


    public interface GroupView extends LoadView {


        void showGroupList(List<DataListBean> data);
    }


    public interface GroupPresenter extends Marker {
        void requestGroupList(Map<String, String> data);
    }


    public interface GroupModel extends Releasable {

        void loadGroupList(Map<String, String> data, final HttpCallback<List<DataListBean>> callback);


    }
}
