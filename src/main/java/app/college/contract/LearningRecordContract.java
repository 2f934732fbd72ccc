/*
 * Contract for the learning record screen. Presenter receives request parameters,
 * LearningRecordApi loads a LearningRecordBean for them through an HttpCallback, and View shows
 * the loaded bean.
 */
package app.college.contract;

import com.dralano.nut.college.bean.LearningRecordBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class LearningRecordContract {
    public interface View extends LoadView {
        void showLearningRecord(LearningRecordBean data);
    }


    public interface Presenter extends Marker {
        void loadLearningRecord(HashMap<String, String> data);
    }


    public interface LearningRecordApi extends Releasable {
        void loadLearningRecord(HashMap<String, String> data, final HttpCallback<LearningRecordBean> callback);
    }
}
