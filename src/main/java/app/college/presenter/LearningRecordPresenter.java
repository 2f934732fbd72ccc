/*
 * Loads a learning record through a LearningRecordRequest and passes the outcome to the attached
 * view, hiding progress first on both success and failure.
 */
package app.college.presenter;

import com.dralano.nut.college.bean.LearningRecordBean;

import java.util.HashMap;

import app.college.bean.LearningRecordRequest;
import app.college.contract.LearningRecordContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;

public class LearningRecordPresenter extends ViewPresenter<LearningRecordContract.View> implements LearningRecordContract.Presenter {
    public LearningRecordRequest model = new LearningRecordRequest();

    /**
     * The map goes to the model as given; the result or error is dropped when getView returns null
     * by the time the response arrives.
     */
    @Override
    public void loadLearningRecord(HashMap<String, String> map) {
        model.loadLearningRecord(map, new HttpCallback<LearningRecordBean>() {
            @Override
            public void onSuccess(LearningRecordBean json) {
                if (null != getView()) {
                    getView().dismissProgress();
                    getView().showLearningRecord(json);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().dismissProgress();
                    getView().onFail(code, errorMsg);
                }
            }
        });
    }
}
