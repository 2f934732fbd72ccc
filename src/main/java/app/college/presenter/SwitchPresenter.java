/*
 * Reads and sets the "recommend" switch through SwitchRequest. setRecommendSwitch posts key
 * "recommend" with value 1 or 0. loadRecommendSwitches fetches all switches and reports only those
 * that isRecommendSwitch accepts. Both dismiss the view's progress on success and failure.
 */
package app.college.presenter;

import com.dralano.nut.college.bean.SwitchDataBean;

import java.util.HashMap;
import java.util.List;

import app.college.bean.SwitchRequest;
import app.college.contract.SwitchDataContract;
import app.core.http.callback.HttpCallback;
import app.core.common.util.ListUtil;
import app.mvp.ViewPresenter;

public class SwitchPresenter extends ViewPresenter<SwitchDataContract.RecommendView> implements SwitchDataContract.SwitchDataPresenter {

    public SwitchRequest model = new SwitchRequest();

    @Override
    public void setRecommendSwitch(boolean isRecommended) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("key", "recommend");
        // The boolean becomes "1" for true and "0" for false.
        map.put("value", String.valueOf(isRecommended ? 1 : 0));
        model.loadSwitchData(map, new HttpCallback<SwitchDataBean>() {
            @Override
            public void onSuccess(SwitchDataBean data) {

                if (getView() != null) {
                    getView().dismissProgress();
                    // The requested value is passed back alongside the server reply, so the view
                    // learns which state was set.
                    getView().onSwitchUpdated(isRecommended, data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onFail(status, msg);
                }
            }
        });
    }

    @Override
    public void loadRecommendSwitches() {
        model.loadSwitchDataList(new HttpCallback<List<SwitchDataBean>>() {
            @Override
            public void onSuccess(List<SwitchDataBean> data) {

                if (getView() != null) {
                    getView().dismissProgress();
                    // Progress is already dismissed, so an empty reply ends without any
                    // onSwitchDataLoaded call.
                    if (ListUtil.isEmpty(data)) {
                        return;
                    }
                    for (SwitchDataBean datum : data) {
                        // Each matching entry gets its own onSwitchDataLoaded call, so the view
                        // may be called several times or not at all.
                        if (datum.isRecommendSwitch(datum.getKey())){
                            getView().onSwitchDataLoaded(datum);
                        }
                    }
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onFail(status, msg);
                }
            }
        });
    }
}
