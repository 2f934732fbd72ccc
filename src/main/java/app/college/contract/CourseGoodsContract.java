/*
 * Defines the contract for a course goods page. The presenter takes request parameters and a share
 * id, and the model loads goods info into a typed callback. The view receives goods info, coupon
 * state and share results.
 */
package app.college.contract;

import com.dralano.nut.college.bean.CourseGoodInfoBean;
import com.dralano.nut.college.bean.HasCouponBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class CourseGoodsContract {


    public interface CourseGoodsPresenter extends Marker {
        void requestCourseGoodsInfo(HashMap<String, String> map);

        void requestShare(long id);
    }


    public interface CourseGoodsApi extends Releasable {


        void loadCourseGoodsInfo(HashMap<String, String> map, final HttpCallback<CourseGoodInfoBean> callback);
    }


    public interface CourseGoodsView extends LoadView {
        void showShareFailed();

        /**
         * A share outcome reaches the view either through this four-string call or through
         * showShareFailed.
         */
        void showShareInfo(String cover, String path, String title, String minMiniProgramImg);

        void showHasCoupon(HasCouponBean data);

        void showCourseGoodsInfo(CourseGoodInfoBean data);
    }
}
