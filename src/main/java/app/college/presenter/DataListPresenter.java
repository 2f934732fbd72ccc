/*
 * Loads a list of DataListBean through CourseAreaApi.loadAreaList with the caller's parameters and
 * shows it on the attached view. The progress indicator is closed first on both success and
 * failure.
 */
package app.college.presenter;

import com.dralano.lib_common.bean.DataListBean;

import java.util.List;
import java.util.Map;

import app.college.bean.CourseAreaApi;
import app.college.contract.DataListContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;

public class DataListPresenter extends ViewPresenter<DataListContract.View>
        implements DataListContract.Presenter {
    public CourseAreaApi model = new CourseAreaApi();

    @Override
    public void loadDataList(Map<String,String> params) {
        model.loadAreaList(params, new HttpCallback<List<DataListBean>>() {
            @Override
            public void onSuccess(List<DataListBean> data) {
                // Progress is dismissed before the data is shown, and nothing happens if the view
                // has already detached.
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().showDataList(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onFail(code, msg);
                }
            }
        });
    }
}
