/*
 * Groups the model, view and presenter roles of an account-balance screen. The model fetches
 * balance icons asynchronously for the view to render, and the presenter drives loading, paying
 * and a buy dialog.
 */
package app.college.contract;

import com.dralano.nut.college.bean.AccountBalanceIconsBean;

import java.util.HashMap;
import java.util.List;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class AccountBalanceContract {
    public interface IconsModel extends Releasable {
        /**
         * Returns nothing directly; the icon list arrives later through the callback, which is
         * typed to a list of icon beans.
         */
        void loadBalanceIcons(HttpCallback<List<AccountBalanceIconsBean>> callback);
    }

    public interface View extends LoadView {
        void showBalanceIcons(List<AccountBalanceIconsBean> data);
    }

    public interface Presenter extends Marker {


        void pay(HashMap<String, String> body);

        void showBuyDialog();

        void loadBalanceIcons();
    }
}
