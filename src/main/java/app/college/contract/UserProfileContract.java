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
        void onDateSelected(Calendar calendar);

        void requestUserInfo();

        void requestUploadToken();

        void saveUserInfo(String key, String jsonData, String data, int selected);

        void showOptionsPicker(int type, String data, List<UserOptionsBean.OptionsBean> list, int selected);

        void requestUserOptions();

        void showAddressPicker(String id, List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> childrenBeanList);
    }

    public interface UserProfileView extends LoadView {
        void showUserInfoError(int code, String msg);

        void showUploadToken(UploadTokenBean data);

        void showUploadTokenError(int code, String msg);

        void showUploadedImage(String filePath);

        void showUserInfo(UserInfoBean data);

        void showUserOptions(UserOptionsBean data);

        void showUserOptionsError(int code, String msg);

        void showSaveResult(DataBean data);

        void showSelectedOption(int selected, UserOptionsBean.OptionsBean data);

        void showSelectedAddress(UserOptionsBean.ChildrenBean childrenBean, UserOptionsBean.ChildrenBean in, UserOptionsBean.ChildrenBean bean);
    }


    public interface UserProfileModel extends Releasable {
        void loadUserInfo(HttpCallback<UserInfoBean> callback);

        void loadUploadToken(HttpCallback<UploadTokenBean> callback);

        void loadUserOptions(HttpCallback<UserOptionsBean> callback);


    }


}
