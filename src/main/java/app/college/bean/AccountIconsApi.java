/*
 * Model for the account balance contract that fetches a list of icon beans from the
 * s/order/geticons endpoint. It hands the outcome to the caller's callback without changing it.
 */
package app.college.bean;

import app.college.contract.AccountBalanceContract;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.nut.college.bean.AccountBalanceIconsBean;

import java.util.List;
import java.util.Map;

/**
 *<pre>
 *     desc   :账户模块api，用来请求服务器数据
 *</pre>
 */
public class AccountIconsApi extends DisposePresenter implements AccountBalanceContract.IconsModel {

    @Override
    public void loadBalanceIcons(HttpCallback<List<AccountBalanceIconsBean>> callback) {
        // No request parameters are sent. The cast on null fixes which params overload the
        // argument binds to. The inner callback forwards the success list, or the failure code and
        // message, exactly as they arrive.
        HttpManager.execute(new ApiRequest("s/order/geticons"))
                .params((Map<String, String>) null)
                .enqueue(new HttpCallback<List<AccountBalanceIconsBean>>() {
                    @Override
                    public void onSuccess(List<AccountBalanceIconsBean> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }
}
