/*
 * Declares the phone binding presenter, which sends a code and binds a phone from parameter maps,
 * and the view that receives each DataBean or a send-code failure.
 */
package app.college.contract;

import com.dralano.lib_common.bean.DataBean;

import java.util.Map;

import app.mvp.LoadView;
import app.mvp.Marker;

public class PhoneBindContract {
    public interface Presenter extends Marker {
        void sendCode(Map<String, String> params);

        void bindPhone(Map<String, String> params);
    }

    public interface View extends LoadView {

        void onSendCodeSuccess(DataBean data);

        void onSendCodeFail(int code, String msg);

        void onBindPhoneSuccess(DataBean data);
    }
}
