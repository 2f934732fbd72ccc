/*
 * Groups the coupon endpoints. Each method builds an ApiRequest for one s/coupon path, attaches
 * the caller's parameters, and enqueues it with an inner callback that forwards the typed bean, or
 * the failure code and message, unchanged. Methods whose first argument is a string pass it to
 * enqueue alongside the callback; the others use the single-argument enqueue. The class declares
 * no fields, so nothing is shared between calls.
 */
package app.college.bean;

import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.nut.college.bean.CouponRuleDetailBean;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.MyCouponListBean;
import com.dralano.nut.college.bean.RegCouponBean;
import com.dralano.nut.college.bean.UseRangeBean;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CouponApi extends DisposePresenter {
    public void hasCoupon(String flag, Map<String, String> params,
                          HttpCallback<HasCouponBean> callback) {
        // The flag goes to enqueue together with the callback. The params are applied after
        // HttpManager.execute has wrapped the request.
        HttpManager.execute(new ApiRequest("s/coupon/hascoupon"))
                .params(params)
                .enqueue(flag, new HttpCallback<HasCouponBean>() {
                    @Override
                    public void onSuccess(HasCouponBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Same shape as hasCoupon, but it targets s/coupon/userange and delivers a UseRangeBean.
     */
    public void useRange(String str, Map<String, String> map, HttpCallback<UseRangeBean> httpCallback) {
        HttpManager.execute(new ApiRequest("s/coupon/userange"))
                .params(map)
                .enqueue(str, new HttpCallback<UseRangeBean>() {
                    @Override
                    public void onSuccess(UseRangeBean bean) {
                        httpCallback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        httpCallback.onFailure(code, msg);
                    }
                });
    }

    public void couponRuleDetail(@NotNull HttpCallback<CouponRuleDetailBean> callback) {
        HttpManager.execute(new ApiRequest("s/coupon/ruledetail"))
                .params((Map<String, String>) null)
                .enqueue(new HttpCallback<CouponRuleDetailBean>() {
                    @Override
                    public void onSuccess(CouponRuleDetailBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Like couponRuleDetail, this sends a null map and uses the enqueue form without a tag.
     */
    public void regCoupon(HttpCallback<RegCouponBean> callback) {
        HttpManager.execute(new ApiRequest("s/coupon/regcoupon"))
                .params((Map<String, String>) null)
                .enqueue(new HttpCallback<RegCouponBean>() {
                    @Override
                    public void onSuccess(RegCouponBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * The caller's tag reaches enqueue and the caller's HashMap reaches params. The list bean
     * arrives through callback.onSuccess exactly as the request layer delivered it.
     */
    public void myCouponList(String tag, HashMap<String, String> map, HttpCallback<MyCouponListBean> callback) {
        HttpManager.execute(new ApiRequest("s/coupon/mycouponlist"))
                .params(map)
                .enqueue(tag, new HttpCallback<MyCouponListBean>() {
                    @Override
                    public void onSuccess(MyCouponListBean myCouponListBean) {
                        callback.onSuccess(myCouponListBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }
}
