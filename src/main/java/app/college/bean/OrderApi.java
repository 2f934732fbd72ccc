/*
 * Order and checkout requests: settlement details, course and membership order creation, checking,
 * cancelling and reading an order, signing up, and reporting a completed signup. Each method
 * issues one ApiRequest through HttpManager.execute and forwards the typed bean, or the failure
 * code and message, to the caller's callback without changes. Methods that accept a flag or tag
 * pass it to enqueue together with the callback. The class holds no fields, so the order of calls
 * is left to the caller.
 */
package app.college.bean;

import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.mvp.DisposePresenter;

import com.dralano.nut.college.bean.AddOrderBean;
import com.dralano.nut.college.bean.AddSignupBean;
import com.dralano.nut.college.bean.MemberAddOrderBean;
import com.dralano.nut.college.bean.OrderCancelBean;
import com.dralano.nut.college.bean.OrderInfoBean;
import com.dralano.nut.college.bean.SettleCourseInfoBean;
import com.dralano.nut.college.bean.SettleInfoBean;
import com.dralano.nut.college.bean.SignupSuccessBean;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class OrderApi extends DisposePresenter {
    /**
     * Same path as MemberApi.addMemberOrder, but here the flag is handed to enqueue alongside the
     * callback.
     */
    public void addMemberOrder(String flag, Map<String, String> params,
                               HttpCallback<MemberAddOrderBean> callback) {
        HttpManager.execute(new ApiRequest("s/subscribe/addOrder"))
                .params(params)
                .enqueue(flag, new HttpCallback<MemberAddOrderBean>() {
                    @Override
                    public void onSuccess(MemberAddOrderBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Creates a course order at s/order/addorder, with params applied after execute wraps the
     * request. Nothing here stops a second call from sending a second order.
     */
    public void addOrder(String flag, Map<String, String> params,
                         HttpCallback<AddOrderBean> callback) {
        HttpManager.execute(new ApiRequest("s/order/addorder"))
                .params(params)
                .enqueue(flag, new HttpCallback<AddOrderBean>() {
                    @Override
                    public void onSuccess(AddOrderBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Although it sits with the order calls, this hits the coupon path s/coupon/settlecourseinfo
     * and returns a SettleCourseInfoBean.
     */
    public void settleCourseInfo(String flag, Map<String, String> params,
                                 HttpCallback<SettleCourseInfoBean> callback) {
        HttpManager.execute(new ApiRequest("s/coupon/settlecourseinfo"))
                .params(params)
                .enqueue(flag, new HttpCallback<SettleCourseInfoBean>() {
                    @Override
                    public void onSuccess(SettleCourseInfoBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Settlement info from s/coupon/settleinfo. Like settleCourseInfo, it passes the caller's flag
     * and map on unchanged.
     */
    public void settleInfo(String flag, Map<String, String> params,
                           HttpCallback<SettleInfoBean> callback) {
        HttpManager.execute(new ApiRequest("s/coupon/settleinfo"))
                .params(params)
                .enqueue(flag, new HttpCallback<SettleInfoBean>() {
                    @Override
                    public void onSuccess(SettleInfoBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    public void checkOrder(@NotNull HashMap<String, String> map, @NotNull HttpCallback<CheckOrderResult> httpCallback) {
        HttpManager.execute(new ApiRequest("s/order/checkorder"))
                .params(map)
                .enqueue(new HttpCallback<CheckOrderResult>() {
                    @Override
                    public void onSuccess(CheckOrderResult data) {
                        httpCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        httpCallback.onFailure(code, msg);
                    }
                });
    }

    public void cancelOrder(@NotNull HashMap<String, String> map, @NotNull HttpCallback<OrderCancelBean> httpCallback) {
        HttpManager.execute(new ApiRequest("s/order/cancel"))
                .params(map)
                .enqueue(new HttpCallback<OrderCancelBean>() {
                    @Override
                    public void onSuccess(OrderCancelBean orderCancelBean) {
                        httpCallback.onSuccess(orderCancelBean);
                    }

                    @Override
                    public void onFailure(int i, @NotNull String s) {
                        httpCallback.onFailure(i, s);
                    }
                });
    }

    /**
     * Reads order details from s/order/orderinfo using the caller's map, and hands the
     * OrderInfoBean to the callback as received.
     */
    public void getOrderInfo(@NotNull HashMap<String, String> map, @NotNull HttpCallback<OrderInfoBean> httpCallback) {
        HttpManager.execute(new ApiRequest("s/order/orderinfo"))
                .params(map)
                .enqueue(new HttpCallback<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean bean) {
                        httpCallback.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(int i, @NotNull String s) {
                        httpCallback.onFailure(i, s);
                    }
                });
    }

    /**
     * Signup order at s/order/addsignup. The tag is passed to enqueue the same way the flag is in
     * the other methods.
     */
    public void addSignup(String tag, HashMap<String, String> map, HttpCallback<AddSignupBean> callback) {
        HttpManager.execute(new ApiRequest("s/order/addsignup"))
                .params(map)
                .enqueue(tag, new HttpCallback<AddSignupBean>() {
                    @Override
                    public void onSuccess(AddSignupBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Unlike the other methods here, this one calls post() and sets a single wechat_cash_id
     * parameter instead of passing a map.
     */
    public void signupSuccess(String wechat_cash_id, HttpCallback<SignupSuccessBean> callback) {
        // String.valueOf on a null id yields the text "null", so a missing id is still sent as
        // that four-letter value rather than failing here.
        HttpManager.execute(new ApiRequest("s/discount/signupsucc"))
                .post()
                .param("wechat_cash_id", String.valueOf(wechat_cash_id))
                .enqueue(new HttpCallback<SignupSuccessBean>() {
                    @Override
                    public void onSuccess(SignupSuccessBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }
}
