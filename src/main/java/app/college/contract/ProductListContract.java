/*
 * Contract for a product list. Presenter.loadProductList takes a string map, ProductListApi loads
 * a ProductListBean with it through an HttpCallback, and View shows the bean.
 */
package app.college.contract;

import com.dralano.nut.college.bean.ProductListBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class ProductListContract {
    public interface Presenter extends Marker {
        void loadProductList(HashMap<String, String> token);
    }


    public interface View extends LoadView {

        void showProductList(ProductListBean data);
    }


    public interface ProductListApi extends Releasable {


        void loadProductList(HashMap<String, String> map, final HttpCallback<ProductListBean> callback);
    }


}
