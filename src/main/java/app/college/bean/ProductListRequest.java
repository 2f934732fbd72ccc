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
 * Unlike the other requests here, failures never reach the caller's callback.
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
                // Only a short toast shows the message; the caller gets no onFailure, so loading
                // state it set stays until it clears it itself.
                ToastUtils.showShort(AppContext.get(), msg);
            }
        });
    }
}
