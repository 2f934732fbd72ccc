/*
 * Model for the agreement contract. fetchAgreement sends the caller's map to s/common/text and
 * passes the resulting agreement text bean, or the failure code and message, straight to the
 * caller's callback.
 */
package app.college.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.college.contract.AgreementContract;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.nut.college.bean.CommonAgreementTextBean;

import java.util.HashMap;

/**
 *<pre>
 *     desc   :协议
 *</pre>
 */
public class AgreementTextApi extends DisposePresenter implements AgreementContract.AgreementModel{


    @Override
    public void fetchAgreement(@Nullable HashMap<String, String> map, @NonNull HttpCallback<CommonAgreementTextBean> callback) {
        // The map is attached to the ApiRequest before HttpManager.execute receives it. It is
        // marked @Nullable, so a caller may pass null here, while the callback must not be null
        // because both outcomes call it.
        HttpManager.execute(new ApiRequest("s/common/text")
                .params(map))
                .enqueue(new HttpCallback<CommonAgreementTextBean>() {
                    @Override
                    public void onSuccess(CommonAgreementTextBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code,msg);
                    }
                });
    }
}
