/*
 * Contract for paying for a course. The presenter submits order data, OrderCourseApi returns a
 * PayCourseBean through an HttpCallback, and the view shows that bean.
 */
package app.college.contract;

import com.dralano.nut.college.bean.PayCourseBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;

public class PayCourseContract {

    //支付相关
    public interface PayCoursePresenter extends Marker {
        void payCourse(HashMap<String, String> data);
    }

    /**
     * Unlike the other model interfaces in this package, this one does not extend Releasable.
     */
    public interface OrderCourseApi {
        void orderCourse(HashMap<String, String> data, final HttpCallback<PayCourseBean> callback);

    }

    public interface PayCourseView extends LoadView {
        void showPayCourse(PayCourseBean data);
    }

}
