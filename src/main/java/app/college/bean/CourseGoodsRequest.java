/*
 * Fetches course goods info from the s/opencourse/coursegoodinfo endpoint with the caller's
 * parameter map. It hands the decoded CourseGoodInfoBean, or the failure code and message,
 * straight to the caller's callback.
 */
package app.college.bean;

import com.dralano.nut.college.bean.CourseGoodInfoBean;

import java.util.HashMap;

import app.college.contract.CourseGoodsContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;

public class CourseGoodsRequest extends DisposePresenter implements CourseGoodsContract.CourseGoodsApi {

    @Override
    public void loadCourseGoodsInfo(HashMap<String, String> params, final HttpCallback<CourseGoodInfoBean> callback) {
        HttpManager.send(new ApiRequest("s/opencourse/coursegoodinfo").params(params)).enqueue(new HttpCallback<CourseGoodInfoBean>() {
            @Override
            public void onSuccess(CourseGoodInfoBean data) {
                callback.onSuccess(data);
            }

            // Failures pass through unchanged; unlike ProductListRequest, no toast is shown here.
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
