/*
 * Contract for a recommendation switch. The presenter loads the switches and turns one on or off.
 * SwitchApi fetches either a list of SwitchDataBean or a single bean for a parameter map, and
 * RecommendView reports loaded data and update outcomes.
 */
package app.college.contract;

import com.dralano.nut.college.bean.SwitchDataBean;

import java.util.HashMap;
import java.util.List;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class SwitchDataContract {



    public interface SwitchDataPresenter extends Marker {
        void loadRecommendSwitches();

        void setRecommendSwitch(boolean isRecommended);
    }

    public interface RecommendView extends LoadView {
        /**
         * Carries a success flag alongside the bean, so a failed update still delivers a
         * SwitchDataBean argument.
         */
        void onSwitchUpdated(boolean isSuccess, SwitchDataBean data);

        void onSwitchDataLoaded(SwitchDataBean data);
    }


    public interface SwitchApi extends Releasable {
        void loadSwitchDataList(final HttpCallback<List<SwitchDataBean>> callback);

        void loadSwitchData(HashMap<String, String> map, final HttpCallback<SwitchDataBean> callback);

    }
}
