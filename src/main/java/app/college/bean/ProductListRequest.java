package app.college.bean;

import com.dralano.nut.college.bean.ProductListBean;
import com.dralano.lib_common.toast.ToastUtils;

import java.util.HashMap;

import app.college.contract.ProductListContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.file.AppContext;

/**
 * Failures are shown as a short toast and passed on to the caller's callback.
 */
public class ProductListRequest extends DisposePresenter implements ProductListContract.ProductListApi {

    @Override
    public void loadProductList(HashMap<String, String> params, final HttpCallback<ProductListBean> callback) {
        HttpManager.send(new ApiRequest("s/opencourse/goodslist").params(params)).enqueue(new HttpCallback<ProductListBean>() {
            @Override
            public void onSuccess(ProductListBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A short toast shows the message, and the caller gets onFailure so it can
                // clear its loading state or retry.
                ToastUtils.showShort(AppContext.get(), msg);
                callback.onFailure(code, msg);
            }
        });
    }
}
