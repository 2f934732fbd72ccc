/*
 * Model for the instructor contract. loadInstructorInfo sends the caller's HashMap to
 * s/instructor/instructorInfo and relays the resulting InstructorInfoBean, or the failure code and
 * message, to the caller's callback.
 */
package app.college.bean;

import app.college.contract.InstructorContract;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.nut.college.bean.InstructorInfoBean;

import java.util.HashMap;

/**
 *<pre>
 *     desc   :讲师信息
 *</pre>
 */
public class InstructorInfoApi extends DisposePresenter implements InstructorContract.InstructorModel {
    @Override
    public void loadInstructorInfo(HashMap<String, String> map, HttpCallback<InstructorInfoBean> callback) {
        // The map is attached to the request before execution. No fields are added or validated
        // here, so whatever the caller puts in the map is what the request carries.
        HttpManager.execute(new ApiRequest("s/instructor/instructorInfo")
                .params(map))
                .enqueue(new HttpCallback<InstructorInfoBean>() {
                    @Override
                    public void onSuccess(InstructorInfoBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }
}
