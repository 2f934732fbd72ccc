/*
 * Places a course order by passing the given parameters to OrderCourseRequest.orderCourse, then
 * hands the PayCourseBean or the failure status and message to the view.
 */
package app.college.presenter;

import com.dralano.nut.college.bean.PayCourseBean;

import java.util.HashMap;

import app.college.bean.OrderCourseRequest;
import app.college.contract.PayCourseContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;

public class PayCoursePresenter extends ViewPresenter<PayCourseContract.PayCourseView> implements PayCourseContract.PayCoursePresenter {

    public OrderCourseRequest model = new OrderCourseRequest();

    @Override
    public void payCourse(HashMap<String, String> map) {
        // The parameter map is passed to orderCourse unchanged.
        model.orderCourse(map, new HttpCallback<PayCourseBean>() {
            @Override
            public void onSuccess(PayCourseBean data) {

                // Progress is dismissed on both success and failure, and nothing reaches a view
                // that has already been detached.
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().showPayCourse(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onFail(status, msg);
                }
            }
        });
    }
}
