/*
 * Contract for instructor details. The presenter takes a parameter map, InstructorModel loads an
 * InstructorInfoBean with that map into an HttpCallback, and InstructorView displays the result.
 */
package app.college.contract;

import com.dralano.nut.college.bean.InstructorInfoBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class InstructorContract {


    public interface InstructorView extends LoadView {

        void showInstructorInfo(InstructorInfoBean data);
    }


    public interface InstructorPresenter extends Marker {

        void loadInstructorInfo(HashMap<String, String> map);
    }

    public interface InstructorModel extends Releasable {

        void loadInstructorInfo(HashMap<String, String> map, final HttpCallback<InstructorInfoBean> callback);

    }
}
