/*
 * Loads the account's balance icons through AccountIconsApi and passes the list, or the failure
 * code and message, to the attached view, dropping the result when the view has gone. It also
 * opens a BuyDesPopup over the view's activity and answers a pay request with a short toast.
 */
package app.college.presenter;

import android.app.Activity;
import android.content.Context;

import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.bean.AccountBalanceIconsBean;
import com.dralano.nut.college.widget.popup.BuyDesPopup;

import java.util.HashMap;
import java.util.List;

import app.college.bean.AccountIconsApi;
import app.college.contract.AccountBalanceContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;

public class AccountBalancePresenter extends ViewPresenter<AccountBalanceContract.View>
        implements AccountBalanceContract.Presenter {
    public AccountIconsApi model = new AccountIconsApi();

    /**
     * 显示 BuyDesPopup 弹框
     */
    @Override
    public void showBuyDialog() {
        // The view is cast to Activity, so this throws ClassCastException unless the attached view
        // is an Activity; XPopup and BuyDesPopup both take it as their context.
        Activity activity = (Activity) getView();
        new com.lxj.xpopup.XPopup.Builder(activity)
                .asCustom(new BuyDesPopup(activity))
                .show();
    }

    @Override
    public void pay(HashMap<String, String> order_data) {
        // The view is cast to Context for the toast, so the attached view must be a Context when
        // this runs.
        ToastUtils.showShort((Context) getView(),"去支付");
    }

    @Override
    public void loadBalanceIcons() {
        model.loadBalanceIcons(new HttpCallback<List<AccountBalanceIconsBean>>() {
            @Override
            public void onSuccess(List<AccountBalanceIconsBean> data) {
                // The response can arrive after the view has detached, and this check drops it
                // then.
                if (getView() != null) {
                    getView().showBalanceIcons(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().onFail(code, msg);
                }
            }
        });
    }
}
