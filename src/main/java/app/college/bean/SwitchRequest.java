/*
 * Reads the switch list from s/user/switchlist and sets one through s/user/setswitch. It forwards
 * each decoded SwitchDataBean result, or the failure code and message, to the caller's callback.
 */
package app.college.bean;

import com.dralano.nut.college.bean.SwitchDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.college.contract.SwitchDataContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class SwitchRequest extends DisposePresenter implements SwitchDataContract.SwitchApi {

    @Override
    public void loadSwitchDataList(final HttpCallback<List<SwitchDataBean>> callback) {
        // The list request sends a null parameter map and decodes the reply as a list.
        HttpManager.send(new ApiRequest("s/user/switchlist").params((Map<String, String>) null)).enqueue(new HttpCallback<List<SwitchDataBean>>() {
            @Override
            public void onSuccess(List<SwitchDataBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void loadSwitchData(HashMap<String, String> params, final HttpCallback<SwitchDataBean> callback) {
        // Posts the caller's map to the setswitch path and gets back a single SwitchDataBean, the
        // same type as each entry of the list call.
        HttpManager.send(new ApiRequest("s/user/setswitch").params(params)).enqueue(new HttpCallback<SwitchDataBean>() {
            @Override
            public void onSuccess(SwitchDataBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
