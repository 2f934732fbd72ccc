/*
 * Sends the caller's parameters to s/order/mycourseList and passes the decoded PayCourseBean, or
 * the failure code and message, back through the caller's callback.
 */
package app.college.bean;

import com.dralano.nut.college.bean.PayCourseBean;

import java.util.HashMap;

import app.college.contract.PayCourseContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class OrderCourseRequest extends DisposePresenter implements PayCourseContract.OrderCourseApi {

    @Override
    public void orderCourse(HashMap<String, String> param, final HttpCallback<PayCourseBean> callback) {
        // Each call issues its own request and nothing is kept, so repeated calls send repeated
        // requests.
        HttpManager.send(new ApiRequest("s/order/mycourseList").params(param)).enqueue(new HttpCallback<PayCourseBean>() {
            @Override
            public void onSuccess(PayCourseBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
