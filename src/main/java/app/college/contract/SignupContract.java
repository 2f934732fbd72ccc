/*
 * Contract for signing up. SignupApi loads address options and submits signup data through
 * HttpCallbacks. SignupView shows those options, the signup result or a coded error, and the
 * chosen province, city and county.
 */
package app.college.contract;

import com.dralano.nut.college.bean.SignupBean;
import com.dralano.nut.college.bean.UserOptionsBean;

import java.util.HashMap;
import java.util.List;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class SignupContract {


    public interface SignupPresenter extends Marker {

    }

    public interface SignupApi extends Releasable {

        /**
         * Yields a list of the deeply nested address option type, the same element type that
         * SignupView.showAddressOptions accepts.
         */
        void loadAddressOptions(final HttpCallback<List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX>> callback);

        void signup(HashMap<String, String> map, final HttpCallback<SignupBean> callback);
    }

    public interface SignupView extends LoadView {

        void showAddressOptions(List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> list);

        void showSignupError(int code, String msg);

        void showSignupResult(SignupBean data);

        /**
         * The three address levels arrive as separate ChildrenBean values, in province, city,
         * county order.
         */
        void showSelectedAddress(UserOptionsBean.ChildrenBean province, UserOptionsBean.ChildrenBean city, UserOptionsBean.ChildrenBean county);
    }
}
