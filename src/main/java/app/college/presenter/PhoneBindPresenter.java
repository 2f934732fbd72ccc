/*
 * Drives phone binding for a view. sendCode posts the given params through instructorCourseList
 * and bindPhone posts them through courseList, both on one shared InstructorCourseApi. Each
 * result, or failure code and message, goes to a view callback. Callbacks check getView() first,
 * so responses that arrive after the view is detached are dropped. Failures of bindPhone reach the
 * generic onFail, while sendCode failures have their own onSendCodeFail.
 */
package app.college.presenter;

import com.dralano.lib_common.bean.DataBean;

import java.util.Map;

import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;
import app.college.bean.InstructorCourseApi;
import app.college.contract.PhoneBindContract;

public class PhoneBindPresenter  extends ViewPresenter<PhoneBindContract.View> implements PhoneBindContract.Presenter {

    /**
     * A single instance serves both the send-code and the bind request.
     */
    public InstructorCourseApi model = new InstructorCourseApi();

    @Override
    public void sendCode(Map<String, String> params) {

        model.instructorCourseList(params,new HttpCallback<DataBean>() {
            @Override
            public void onSuccess(DataBean data) {
                if (getView() != null) {
                    getView().onSendCodeSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().onSendCodeFail(code, message);
                }
            }

        });
    }

    @Override
    public void bindPhone(Map<String, String> params) {

        model.courseList(params,new HttpCallback<DataBean>() {
            @Override
            public void onSuccess(DataBean data) {
                if (getView() != null) {
                    getView().onBindPhoneSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().onFail(code, message);
                }
            }

        });
    }

}
