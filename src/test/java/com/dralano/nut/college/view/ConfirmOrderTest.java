/*
 * Exercises the confirm-order page end to end. Each test logs in, opens the page through
 * PageNavigator (directly or from a sign-up form), waits until the price has settled, taps pay,
 * then steps through the PayReq that WechatApp captured and the reply it is told to give. Prices
 * come from TestApp.server, and only WechatPayNotify.paid marks an order paid, so tests that
 * answer ERR_OK first call it with the PayReq's prepayId. After payment or cancellation the tests
 * check the WXPayEntryActivity hop, the page's result code, the next page, or the order status
 * fetched through OrderApi.
 */
package com.dralano.nut.college.view;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.WechatApp;
import com.dralano.nut.college.bean.OrderInfoBean;
import com.dralano.nut.college.bean.RegCouponBean;
import com.dralano.nut.college.view.fragment.CouponsFragment;
import com.dralano.nut.college.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import app.college.bean.CouponApi;
import app.college.bean.OrderApi;
import app.core.http.callback.HttpCallback;
import app.navigation.PageNavigator;
import stubserver.WechatPayNotify;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 确认订单与微信支付:经 PageNavigator 打开(课程详情、单节课、会员、报名页的调用),结算价来自后端替身
 * (优惠券、已购章节、会员价),下单后经微信 SDK 的 PayReq 交给微信。微信 App 是测试里的替身(WechatApp),
 * 支付服务不在此重建:订单一直未支付;只有测试代码(WechatPayNotify)能把订单记为已支付。新用户用各测试自己的手机号。
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {
    private final AccountTestSupport pages = new AccountTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        pages.finish();
    }

    /**
     * 专题课 299 元:新人满减券(满 299 减 50)自动选中;弹窗里取消再选回;支付时微信替身答未支付 -> 支付失败弹窗,
     * "我知道了"取消订单(选了券时才取消)
     */
    @Test
    public void collectionWithCouponStaysUnpaidThenCancels() {
        AccountTestSupport.login("13700000901");
        // Claims the new-user coupons before opening the page, so the 50-off coupon exists and can
        // be auto-selected.
        regCoupons();
        WechatApp.install();
        ConfirmOrderActivity page = confirm("3", "3");
        // 299 minus the 50 coupon gives 249.00, showing the coupon was selected without any user
        // action.
        assertEquals("立即支付 ￥249.00", text(page, R.id.confirm_order_pay));
        assertEquals("-￥50.00", text(page, R.id.confirm_order_coupon_value));

        // 选择优惠券弹窗里的使用说明(s/coupon/ruledetail)
        page.findViewById(R.id.confirm_order_coupon_arrows).performClick();
        page.findViewById(R.id.select_coupons_popup_use_explain).performClick();
        assertEquals("优惠券使用说明", text(page, R.id.coupon_use_explain_popup_title));
        page.findViewById(R.id.coupon_use_explain_popup_confirm_btn).performClick();
        page.findViewById(R.id.select_coupons_popup_close_icon).performClick();

        // Unchecking drops the price back to 299.00, and the coupon row then shows the available
        // count instead of a discount; the recalculation is asynchronous, hence await.
        pickCoupon(page, false);
        await("no coupon", () -> text(page, R.id.confirm_order_pay).equals("立即支付 ￥299.00"));
        assertEquals("1张可用", text(page, R.id.confirm_order_coupon_value));
        pickCoupon(page, true);
        await("coupon again", () -> text(page, R.id.confirm_order_pay).equals("立即支付 ￥249.00"));

        page.findViewById(R.id.confirm_order_pay).performClick();
        // payReq returns the request the app handed to the WeChat SDK, so its fields can be
        // checked.
        PayReq req = WechatApp.payReq();
        assertEquals("YOUR_WECHAT_APP_ID", req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        // ERR_COMM is a general failure; the reply reaches the app through WXPayEntryActivity,
        // which finishes straight away.
        WechatApp.answerPay(BaseResp.ErrCode.ERR_COMM);
        assertTrue(pages.startNext(WXPayEntryActivity.class).isFinishing());
        Dialog dialog = shownDialog();
        assertEquals(page.getString(R.string.pay_error_content), ((TextView) dialog.findViewById(R.id.confirm_popup_des)).getText().toString());
        // Confirming the failure dialog cancels the order because a coupon was chosen, while the
        // confirm page itself stays open.
        dialog.findViewById(R.id.confirm_popup_confirm).performClick();

        // orderId is a private field of the page, read by reflection to look the order up
        // afterwards.
        String orderId = ReflectionHelpers.getField(page, "orderId");
        OrderInfoBean info = orderInfo("1", orderId);
        assertEquals(0, info.getHasPayed());
        // Cancellation lands asynchronously, so the status of the first order entry is polled
        // until it reads "cancelled".
        await("cancelled", () -> "cancelled".equals(((Map<?, ?>) orderInfo("1", orderId).getOrderList().get(0)).get("status")));
        assertTrue(!page.isFinishing());
    }

    /** 单节课:测试代码记为已支付、微信答支付成功 -> 结果 100001、支付成功页;再打开这节课不再试看,已购课程里有它 */
    @Test
    public void paidLessonReturns100001AndPlaysInFull() {
        AccountTestSupport.login("13700000902");
        WechatApp.install();
        // Opens with package arguments for lesson 302; settled is applied directly because confirm
        // only covers openConfirmOrderForResult.
        PageNavigator.openConfirmOrderWithPackage(app, "302", "1", 2, 3, null);
        ConfirmOrderActivity page = settled(pages.startNext(ConfirmOrderActivity.class));
        assertEquals("立即支付 ￥29.00", text(page, R.id.confirm_order_pay));
        assertEquals("暂无可用", text(page, R.id.confirm_order_coupon_value));

        page.findViewById(R.id.confirm_order_pay).performClick();
        PayReq req = WechatApp.payReq();
        // Marks the order paid before answering ERR_OK; without this the order would stay unpaid
        // on the server.
        WechatPayNotify.paid(TestApp.server, req.prepayId);
        WechatApp.answerPay(BaseResp.ErrCode.ERR_OK);
        pages.startNext(WXPayEntryActivity.class);
        assertTrue(page.isFinishing());
        // After a paid reply the page finishes with result code 100001, and then the success page
        // is started.
        assertEquals(100001, shadowOf(page).getResultCode());
        PaySuccessActivity success = pages.startNext(PaySuccessActivity.class);
        assertEquals(page.getString(R.string.pay_success_course_title), text(success, R.id.pay_success_title));

        // Reopening paid courses and the lesson checks the purchase shows elsewhere: the lesson is
        // listed, and its try-play overlay is hidden.
        PageNavigator.openPayCourse(app);
        PayCourseActivity bought = pages.startNext(PayCourseActivity.class);
        await("paid courses", () -> !bought.adapter.getData().isEmpty());
        assertEquals("第2讲 上颌窦提升术精讲操作要点", bought.adapter.getData().get(0).getName());

        PageNavigator.openCourseDetail(app, 302, false, 0, 0, "", "", "", 0, false);
        SingleClassDetailsActivity lesson = pages.startNext(SingleClassDetailsActivity.class);
        await("lesson loaded", () -> lesson.courseDetails != null && lesson.playerFragment != null);
        assertEquals(View.GONE, lesson.findViewById(R.id.polyv_preview_try_play).getVisibility());
    }

    /** 兑换券抵扣全部:下单即无需支付(pay_status 1),不经微信直接到支付成功页 */
    @Test
    public void freeOrderSkipsWechat() {
        AccountTestSupport.login("13900139000");
        // This account and page 2102 give a total of 0.00; WechatApp is not installed here, yet
        // the click still finishes the page with 100001.
        ConfirmOrderActivity page = confirm("2102", "1");
        assertEquals("立即支付 ￥0.00", text(page, R.id.confirm_order_pay));
        page.findViewById(R.id.confirm_order_pay).performClick();
        await("paid", page::isFinishing);
        assertEquals(100001, shadowOf(page).getResultCode());
        pages.startNext(PaySuccessActivity.class);
    }

    /** 会员:新人会员券(减 100)自动选中;微信答用户取消 -> 放弃支付弹窗,"忍痛放弃"取消订单 */
    @Test
    public void membershipOrderCancelledFromCancelDialog() {
        AccountTestSupport.login("13700000903");
        regCoupons();
        WechatApp.install();
        // Page id 1 with type 7 opens the annual membership; 599.00 is the price after the 100-off
        // member coupon.
        ConfirmOrderActivity page = confirm("1", "7");
        assertEquals("坚果学院年度会员", ((TextView) page.findViewById(R.id.member_card_name)).getText().toString());
        assertEquals("立即支付 ￥599.00", text(page, R.id.confirm_order_pay));

        page.findViewById(R.id.confirm_order_pay).performClick();
        WechatApp.payReq();
        // A user cancel shows the give-up dialog instead of the failure one; its cancel button
        // cancels the order, which is then checked with order type 3.
        WechatApp.answerPay(BaseResp.ErrCode.ERR_USER_CANCEL);
        pages.startNext(WXPayEntryActivity.class);
        Dialog dialog = shownDialog();
        assertEquals(page.getString(R.string.offline_member_cancel_pay_tips_format),
                ((TextView) dialog.findViewById(R.id.confirm_popup_des)).getText().toString());
        dialog.findViewById(R.id.confirm_popup_cancel).performClick();
        String orderId = ReflectionHelpers.getField(page, "orderId");
        await("cancelled", () -> "cancelled".equals(((Map<?, ?>) orderInfo("3", orderId).getOrderList().get(0)).get("status")));
    }

    /** 线下课报名:报名表(地区用选择器)-> 确认订单(线下课)-> 已支付 -> 报名成功页带课程与报名人 */
    @Test
    public void offlineSignupPaidShowsSignupSuccess() {
        AccountTestSupport.login("13700000904");
        WechatApp.install();
        PageNavigator.openSignup(app, "1", "5");
        SignupActivity signup = pages.startNext(SignupActivity.class);
        // Both the form data and addressOptions load asynchronously, and the region picker needs
        // the options before confirming its default choice, which ends in "区".
        await("sign-up form", () -> signup.signupBean != null && signup.addressOptions != null);
        signup.mBinding.userNameInput.setText("陈医生");
        signup.mBinding.userOrganizationInput.setText("城南口腔诊所");
        signup.mBinding.userRegionInput.performClick();
        shownDialog().findViewById(R.id.options_picker_confirm).performClick();
        assertTrue(signup.mBinding.userRegionInput.getText().toString().endsWith("区"));
        signup.mBinding.payButton.performClick();

        ConfirmOrderActivity page = settled(pages.startNext(ConfirmOrderActivity.class));
        assertEquals("立即支付 ￥3980.00", text(page, R.id.confirm_order_pay));
        page.findViewById(R.id.confirm_order_pay).performClick();
        // The same paid-then-OK sequence as the single-lesson test.
        WechatPayNotify.paid(TestApp.server, WechatApp.payReq().prepayId);
        WechatApp.answerPay(BaseResp.ErrCode.ERR_OK);
        pages.startNext(WXPayEntryActivity.class);
        PaySuccessActivity[] success = {null};
        // The success page is not started synchronously, so startNextIfAny is polled, and the
        // activity it returns is kept in a one-element array.
        await("sign-up success", () -> (success[0] = pages.startNextIfAny(PaySuccessActivity.class)) != null);
        assertEquals(page.getString(R.string.pay_success_title), text(success[0], R.id.pay_success_title));
        assertEquals("种植外科实操工作坊（上海站）", text(success[0], R.id.signup_success_course_name_value));
        assertEquals("陈医生", text(success[0], R.id.signup_success_user_name_et));
    }

    private ConfirmOrderActivity confirm(String pageId, String pageType) {
        // Opens the page for a result, then waits until the price is shown.
        PageNavigator.openConfirmOrderForResult(app, pageId, pageType, null);
        return settled(pages.startNext(ConfirmOrderActivity.class));
    }

    private static ConfirmOrderActivity settled(ConfirmOrderActivity page) {
        // Settled means the pay button is visible and the course-type label is filled, the signs
        // that the price request has been applied.
        await("settled", () -> page.findViewById(R.id.confirm_order_pay).getVisibility() == View.VISIBLE
                && text(page, R.id.confirm_order_course_type).length() > 0);
        return page;
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** 打开选择优惠券弹窗,在可用券列表里勾上或取消第一张,点确定 */
    private static void pickCoupon(ConfirmOrderActivity page, boolean check) {
        // 同一按钮 1 秒内只认第一次点击(throttleFirst)
        try {
            // Waits 1.1 s, just past the 1 s window, so this click on the coupon row is not
            // dropped as a repeat of the previous one.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        page.findViewById(R.id.confirm_order_coupon_value).performClick();
        // Runs pending main-looper tasks so the popup's fragments are attached before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        CouponsFragment available = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Several CouponsFragment pages exist; ARGS_TYPE "1" is the available list, and the
            // last match found wins.
            if (f instanceof CouponsFragment && "1".equals(f.requireArguments().getString(CouponsFragment.ARGS_TYPE))) {
                available = (CouponsFragment) f;
            }
        }
        RecyclerView list = available.mBinding.couponsRecyclerView;
        View box = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_coupon_checkbox);
        // Only row 0 is used; the box must be in the opposite state before the click toggles it.
        assertEquals(!check, ((android.widget.CheckBox) box).isChecked());
        box.performClick();
        available.mBinding.confirmText.performClick();
    }

    /** 经应用的 CouponApi 领新人券(首页的新人券弹窗同此) */
    private static void regCoupons() {
        RegCouponBean[] answer = {null};
        new CouponApi().regCoupon(new HttpCallback<RegCouponBean>() {
            @Override
            public void onSuccess(RegCouponBean data) {
                answer[0] = data;
            }
        });
        await("new-user coupons", () -> answer[0] != null);
    }

    /**
     * Fetches one order through the app's OrderApi; callers read the status from the first entry
     * of getOrderList as a map.
     */
    private static OrderInfoBean orderInfo(String type, String orderId) {
        OrderInfoBean[] answer = {null};
        HashMap<String, String> params = new HashMap<>();
        params.put("order_type", type);
        params.put("order_id", orderId);
        new OrderApi().getOrderInfo(params, new HttpCallback<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean data) {
                answer[0] = data;
            }
        });
        await("order info", () -> answer[0] != null);
        return answer[0];
    }
}
