/*
 * Contract for the membership page. The presenter declares no methods, and MemberModel only
 * fetches goods info through an HttpCallback. MemberView accepts goods info, subscribed courses,
 * open-course playback and user info, each with its own error method, plus coupon state, which has
 * no error method.
 */
package app.college.contract;

import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.MemberGoodsInfoBean;
import com.dralano.nut.college.bean.MemberOpenCoursePlaybackBean;
import com.dralano.nut.college.bean.MemberSubscribeCourseListBean;
import com.dralano.nut.college.bean.UserInfoBean;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class MemberContract {
    public interface MemberPresenter extends Marker {

    }

    public interface MemberModel extends Releasable {
        /**
         * Takes no request parameters; the goods info arrives asynchronously through the callback.
         */
        void goodsInfo(final HttpCallback<MemberGoodsInfoBean> callback);
    }


    public interface MemberView extends LoadView {

        void showMemberGoodsInfo(MemberGoodsInfoBean data);

        void showMemberGoodsInfoError(int code, String msg);

        void showHasCoupon(HasCouponBean data);

        void showSubscribeCourseList(MemberSubscribeCourseListBean data);

        void showUserInfo(UserInfoBean data);

        void showSubscribeCourseListError(int code, String msg);

        void showOpenCoursePlayback(MemberOpenCoursePlaybackBean data);

        void showOpenCoursePlaybackError(int code, String msg);

        void showUserInfoError(int code, String msg);
    }
}
