/*
 * Contract for choosing followed areas. The presenter loads and saves selections, and the model
 * fetches them via an HttpCallback. The view gets the loaded data, a save success or a coded
 * error.
 */
package app.college.contract;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.FollowAreasBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class FollowAreaContract {
    public interface FollowAreaPresenter extends Marker {
        void loadFollowAreas();

        void saveFollowAreas(HashMap<String, String> stringStringHashMap);
    }


    public interface FollowAreaView extends LoadView {
        /**
         * The save result uses the DataBean type from the common library instead of a
         * college-specific bean.
         */
        void onSaveSuccess(DataBean data);

        void onDataLoaded(FollowAreasBean data);

        void onError(int code, String msg);
    }


    public interface FollowAreaModel extends Releasable {
        void loadFollowAreas(final HttpCallback<FollowAreasBean> callback);

    }
}
