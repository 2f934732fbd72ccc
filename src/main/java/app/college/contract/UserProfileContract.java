/*
 * Contract for editing the user profile. The presenter loads user info, an upload token and user
 * option lists, and it opens date, option and address pickers plus an edit popup. UserProfileModel
 * fetches the three data sets through HttpCallbacks. The view receives the loaded data and the
 * option and address selections, with separate fetch, request and save error callbacks.
 */
package app.college.contract;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.UploadTokenBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.UserOptionsBean;

import java.util.Calendar;
import java.util.List;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class UserProfileContract {
    public interface UserProfilePresenter extends Marker {
        void showTimePicker(Calendar calendar);

        void loadUserInfo();

        void loadUploadToken();

        void showEditUserInfoPopup(String key, String jsonData, String data, int selected);

        void showOptionsPicker(int type, String data, List<UserOptionsBean.OptionsBean> list, int selected);

        void loadUserOptions();

        /**
         * Takes a parent id with the nested address option list; the view side receives address
         * picks as three ChildrenBean values in onAddressSelected.
         */
        void showAddressPicker(String id, List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> childrenBeanList);
    }

    public interface UserProfileView extends LoadView {
        void onFetchError(int code, String msg);

        void onUploadTokenLoaded(UploadTokenBean data);

        void onRequestError(int code, String msg);

        void onTimeSelected(String filePath);

        void onUserInfoLoaded(UserInfoBean data);

        void onUserOptionsLoaded(UserOptionsBean data);

        void onSaveError(int code, String msg);

        void onSaveSuccess(DataBean data);

        /**
         * Reports both the selected index and the chosen option bean.
         */
        void onOptionSelected(int selected, UserOptionsBean.OptionsBean data);

        void onAddressSelected(UserOptionsBean.ChildrenBean childrenBean, UserOptionsBean.ChildrenBean in, UserOptionsBean.ChildrenBean bean);
    }


    public interface UserProfileModel extends Releasable {
        void getUserInfo(HttpCallback<UserInfoBean> callback);

        void uploadToken(HttpCallback<UploadTokenBean> callback);

        void getUserOptions(HttpCallback<UserOptionsBean> callback);


    }


}
