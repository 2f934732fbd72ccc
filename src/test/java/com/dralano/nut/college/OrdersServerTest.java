/*
 * Checks the order backend stub's settlement and order rules through the app's own OrderApi and
 * CouponApi. api fills the parameter map for one call and sends it. ask blocks until a callback
 * answers, then returns the data or the failure message. settle and addOrder wrap these two and
 * fail the test on any error message. Each test logs in first, since the results depend on the
 * account.
 */
package com.dralano.nut.college;

import com.dralano.nut.college.bean.AddOrderBean;
import com.dralano.nut.college.bean.CouponBean;
import com.dralano.nut.college.bean.OrderCancelBean;
import com.dralano.nut.college.bean.OrderInfoBean;
import com.dralano.nut.college.bean.RegCouponBean;
import com.dralano.nut.college.bean.SettleInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.function.Consumer;

import app.college.bean.CheckOrderResult;
import app.college.bean.CouponApi;
import app.college.bean.OrderApi;
import app.core.http.callback.HttpCallback;
import stubserver.WechatPayNotify;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 结算与订单的后端替身规则,经应用自己的 OrderApi:优惠券是否可用(适用页面、满减门槛)、结算价(已单独买的课抵扣、
 * 会员价、自动选最省的券)、订单状态(未支付、取消、取消后不能再付)。
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersServerTest {

    /** 13800138000:会员(9 折),有通用 9 折券与种植专区 30 元券 */
    @Test
    public void couponsFitPageAndThresholdAndBestIsChosen() {
        AccountTestSupport.login("13800138000");
        // Coupon id 0 leaves the coupon choice to the server; the assertions show it picking the
        // 30-off coupon.
        SettleInfoBean implant = settle("3", "3", 0);
        // 299 会员价 269.10,专区券减 30 比 9 折(减 26.91)省 -> 239.10
        assertEquals("29.90", implant.getSubscribe_deduct_price());
        assertEquals("种植专区立减券", implant.getCoupon_info().getName());
        assertEquals("239.10", implant.getCal_price());
        // Forcing the first available coupon instead gives 269.10 minus 26.91 (10% off), which is
        // 242.19, so the automatic choice was the cheaper one.
        assertEquals("242.19", settle("3", "3", implant.getCoupon_list().getAvailable_data().get(0).getId()).getCal_price());

        SettleInfoBean ortho = settle("13", "4", 0);
        assertEquals(1, ortho.getCoupon_list().getAvailable_data().size());
        CouponBean outOfRange = ortho.getCoupon_list().getUnavailable_data().get(0);
        assertEquals("当前商品不可使用该优惠券", outOfRange.getUse_tips());
        // Submitting an unavailable coupon fails the whole settlement with this message rather
        // than being ignored.
        assertEquals("该优惠券不可用于当前订单", (String) ask(c -> api(c, "settle", "13", "4", outOfRange.getId()))[1]);

        // Both of this account's coupons are unavailable for page 1 of type 7.
        assertEquals(2, settle("1", "7", 0).getCoupon_list().getUnavailable_data().size());

        // 新用户的新人满减券:满 299 才可用
        AccountTestSupport.login("13700000911");
        // Claims the new-user coupon for the fresh account so that settlement lists it.
        ask(c -> api(c, "reg", "", "", 0));
        assertEquals("订单未满299元", settle("1", "3", 0).getCoupon_list().getUnavailable_data().get(0).getUse_tips());
    }

    /** 单独买过的课在买整门课时抵扣,并列在已拥有章节;下单、取消与取消后的状态 */
    @Test
    public void boughtLessonsAreDeductedAndOrderStates() {
        AccountTestSupport.login("13700000912");
        AddOrderBean lesson = addOrder("1", "302", "302");
        assertEquals(0, lesson.getPay_status());
        // Reports the prepay id as paid through the stub's payment notification, so lesson 302
        // counts as bought.
        WechatPayNotify.paid(TestApp.server, lesson.getApp_params().getPrepayid());

        SettleInfoBean course = settle("3", "3", -1);
        assertEquals(2, course.getPay_status());
        assertEquals("29.00", course.getPaid_money());
        // 299 minus the 29.00 already paid for lesson 302 gives 270.00.
        assertEquals("270.00", course.getCal_price());
        assertEquals("302", course.getCourse_list().getPurchased_list().get(0).getId());
        // A full-course order that still includes the owned lesson is rejected; the next order
        // lists only the remaining lessons.
        assertEquals("课程信息已变更，请重新下单", (String) ask(c -> api(c, "add", "3", "3", "301,302,303"))[1]);

        String id = String.valueOf(addOrder("3", "3", "301,303").getOrder_data().get(0).getId());
        assertEquals(0, ((OrderInfoBean) ask(c -> api(c, "info", id, "1", 0))[0]).getHasPayed());
        assertEquals(0, ((CheckOrderResult) ask(c -> api(c, "check", id, "1", 0))[0]).getStatus());
        assertEquals(1, ((OrderCancelBean) ask(c -> api(c, "cancel", id, "1", 0))[0]).getAffectRows());
        // A second cancel changes no rows, and the status check after it reports 1.
        assertEquals(0, ((OrderCancelBean) ask(c -> api(c, "cancel", id, "1", 0))[0]).getAffectRows());
        assertEquals(1, ((CheckOrderResult) ask(c -> api(c, "check", id, "1", 0))[0]).getStatus());
        // Querying the same order id with order type 3 instead of 1 finds nothing.
        assertEquals("订单不存在", (String) ask(c -> api(c, "info", id, "3", 0))[1]);
    }

    private static SettleInfoBean settle(String pageId, String pageType, int couponId) {
        Object[] out = ask(c -> api(c, "settle", pageId, pageType, couponId));
        // Any failure message fails the test here, with the message shown as the mismatch.
        assertNull(out[1]);
        return (SettleInfoBean) out[0];
    }

    private static AddOrderBean addOrder(String productType, String productId, String lessons) {
        Object[] out = ask(c -> api(c, "add", productId, productType, lessons));
        assertNull(out[1]);
        return (AddOrderBean) out[0];
    }

    /** 经 OrderApi 发一个请求:settle(page_id, page_type, 券)、add(product_id, product_type, course_Ids)、info/check/cancel(order_id, order_type) */
    @SuppressWarnings("unchecked")
    private static void api(HttpCallback<?> c, String what, String id, String type, Object extra) {
        OrderApi api = new OrderApi();
        HashMap<String, String> p = new HashMap<>();
        // The unchecked casts rely on each branch being handed a callback for its own response
        // type. A value of what that matches no case, and is not info, check or cancel, sends no
        // request at all.
        switch (what) {
            case "settle":
                p.put("page_id", id);
                p.put("page_type", type);
                p.put("member_coupon_id", String.valueOf(extra));
                api.settleInfo(null, p, (HttpCallback<SettleInfoBean>) c);
                break;
            case "add":
                p.put("product_id", id);
                p.put("product_type", type);
                p.put("course_Ids", String.valueOf(extra));
                // Orders are always placed with coupon id -1 and fixed payment and trade types;
                // only the product and lessons vary.
                p.put("member_coupon_id", "-1");
                p.put("pay_type", "wechat");
                p.put("trade_type", "app");
                api.addOrder(null, p, (HttpCallback<AddOrderBean>) c);
                break;
            case "reg":
                new CouponApi().regCoupon((HttpCallback<RegCouponBean>) c);
                break;
            default:
                p.put("order_id", id);
                p.put("order_type", type);
                if (what.equals("info")) api.getOrderInfo(p, (HttpCallback<OrderInfoBean>) c);
                if (what.equals("check")) api.checkOrder(p, (HttpCallback<CheckOrderResult>) c);
                if (what.equals("cancel")) api.cancelOrder(p, (HttpCallback<OrderCancelBean>) c);
        }
    }

    /** {data, 失败时的 msg} */
    private static Object[] ask(Consumer<HttpCallback<Object>> request) {
        // Slot 0 holds the data, slot 1 the failure message, and slot 2 a flag set by either
        // callback.
        Object[] out = new Object[3];
        request.accept(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                out[0] = data;
                out[2] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                out[1] = msg;
                out[2] = true;
            }
        });
        // Waits on the flag rather than on the data, so a success with null data or a failure with
        // a null message still ends the wait.
        await("answer", () -> out[2] != null);
        return out;
    }
}
