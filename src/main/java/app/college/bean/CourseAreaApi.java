/*
 * Model for the course area contract. loadAreaList sends the caller's parameters to
 * s/course/areaList and passes back a list of DataListBean entries, or the failure code and
 * message, through the caller's callback.
 */
package app.college.bean;

import app.college.contract.CourseAreaContract;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.lib_common.bean.DataListBean;

import java.util.List;
import java.util.Map;

/**
 *<pre>
 *     desc   :课程领域列表api，用来请求服务器数据
 *</pre>
 */
public class CourseAreaApi extends DisposePresenter implements CourseAreaContract.CourseAreaModel {
    @Override
    public void loadAreaList(Map<String, String> params, HttpCallback<List<DataListBean>> callback) {

        // The list is forwarded as the same object the request layer handed over, with no
        // filtering or copying here.
        HttpManager.execute(new ApiRequest("s/course/areaList")
                .params(params))
                .enqueue(new HttpCallback<List<DataListBean>>() {
                    @Override
                    public void onSuccess(List<DataListBean> dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }
}
