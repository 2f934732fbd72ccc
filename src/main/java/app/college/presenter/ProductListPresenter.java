/*
 * Loads a product list through a ProductListRequest with the given parameters and hands either the
 * list or the error code and message to the attached view.
 */
package app.college.presenter;

import com.dralano.nut.college.bean.ProductListBean;

import java.util.HashMap;

import app.college.bean.ProductListRequest;
import app.college.contract.ProductListContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;

public class ProductListPresenter extends ViewPresenter<ProductListContract.View> implements ProductListContract.Presenter {
    public ProductListRequest model = new ProductListRequest();

    @Override
    public void loadProductList(HashMap<String, String> params) {
        model.loadProductList(params, new HttpCallback<ProductListBean>() {
            @Override
            public void onSuccess(ProductListBean json) {
                // Unlike the course presenters, no callback here calls dismissProgress; results
                // are dropped when getView returns null.
                if (null != getView()) {
                    getView().showProductList(json);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (null != getView()) {
                    getView().onFail(code, errorMsg);
                }
            }
        });
    }
}
