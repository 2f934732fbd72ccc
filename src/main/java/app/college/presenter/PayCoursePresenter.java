package app.college.presenter;

import com.dralano.nut.college.bean.PayCourseBean;

import java.util.HashMap;

import app.college.bean.OrderCourseRequest;
import app.college.contract.OrderCourseContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;

/**
 * Presenter that submits a course payment and always dismisses progress before it reports the
 * result.
 */
public class PayCoursePresenter extends ViewPresenter<OrderCourseContract.PayCourseView> implements OrderCourseContract.Presenter {

    public OrderCourseRequest model = new OrderCourseRequest();

    @Override
    public void payCourse(HashMap<String, String> map) {
        // The parameter map is passed to submitPayment unchanged.
        model.submitPayment(map, new HttpCallback<PayCourseBean>() {
            @Override
            public void onSuccess(PayCourseBean data) {

                if (getView() != null) {
                    getView().dismissProgress();
                    getView().showPayResult(data);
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
