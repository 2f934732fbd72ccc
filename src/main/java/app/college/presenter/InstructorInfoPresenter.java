/*
 * Fetches instructor details through InstructorInfoApi, using the key_word map as request
 * parameters. It then closes the view's progress indicator and shows either the InstructorInfoBean
 * or the error code and message, as long as a view is still attached.
 */
package app.college.presenter;

import com.dralano.nut.college.bean.InstructorInfoBean;

import java.util.HashMap;

import app.college.bean.InstructorInfoApi;
import app.college.contract.InstructorContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;

public class InstructorInfoPresenter extends ViewPresenter<InstructorContract.InstructorView>
        implements InstructorContract.InstructorPresenter {
    public InstructorInfoApi model = new InstructorInfoApi();

    @Override
    public void loadInstructorInfo(HashMap<String, String> key_word) {
        model.loadInstructorInfo(key_word, new HttpCallback<InstructorInfoBean>() {
            @Override
            public void onSuccess(InstructorInfoBean data) {
                // Both paths dismiss progress before delivering, so the indicator clears whichever
                // way the request ends.
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().showInstructorInfo(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onFail(code, msg);
                }
            }
        });
    }
}
