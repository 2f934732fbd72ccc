/*
 * Covers the open-course live room and its goods, product pages, offline course details, and
 * sign-up with payment. Each test logs in with its own number so server-side state does not mix.
 * The product helper opens a product and waits until its courseInfo is loaded. Payments follow one
 * order: press pay on ConfirmOrderActivity, mark the prepay id paid on the server with
 * WechatPayNotify, and answer the pay request with ERR_OK through WechatApp. The test then starts
 * WXPayEntryActivity so the result reaches the order page. settled waits for both order requests
 * before pay is pressed.
 */
package com.dralano.nut.college.view;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.WechatApp;
import com.dralano.nut.college.bean.RegCouponBean;
import com.dralano.nut.college.livecloudclass.scenes.PLVLCCloudClassActivity;
import com.dralano.nut.college.view.fragment.LiveCourseListFragment;
import com.dralano.nut.college.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.college.bean.CouponApi;
import app.core.http.callback.HttpCallback;
import app.navigation.MessageReporter;
import app.navigation.PageNavigator;
import stubserver.WechatPayNotify;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 公开课直播间、直播间里的公开课商品、线下课详情与报名。直播间的保利威 SDK 是替身(无直播画面,按后端给的公开课
 * 状态报告频道状态);商品与线下课的数据、下单、报名来自后端替身;微信支付不重建,只有测试代码(WechatPayNotify)
 * 能把订单记为已支付。各测试用自己的手机号(1370013100x)。
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCourseTest {
    private final AccountTestSupport pages = new AccountTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        pages.finish();
    }

    /** 推送/链接类型 6:经 s/opencourse/courseinfo 打开正在直播的直播间,商品列表(s/opencourse/goodslist)点开商品详情 */
    @Test
    public void linkOpensLiveRoomWhoseGoodsOpenProduct() {
        MessageReporter.openPublicCourse(app, "OC1a2b3c4d5e6f7081a4");
        PLVLCCloudClassActivity[] room = {null};
        // The room starts only after a request answers, so startNextIfAny is polled until it
        // returns the activity; the array lets the lambda keep it.
        await("live room", () -> (room[0] = pages.startNextIfAny(PLVLCCloudClassActivity.class)) != null);
        assertEquals("2301004", room[0].channelId);
        // Status text is filled in later, so non-empty text is awaited before comparing it with
        // the live string.
        await("channel status", () -> room[0].statusText.getText().length() > 0);
        assertEquals(app.getString(R.string.plvlc_status_live), room[0].statusText.getText().toString());

        LiveCourseListFragment goods = (LiveCourseListFragment) room[0].getSupportFragmentManager().findFragmentById(R.id.plvlc_goods_container);
        // adapter stays null until the fragment sets it up, so it is checked before getData.
        await("goods", () -> goods.adapter != null && goods.adapter.getData().size() == 3);
        assertEquals("种植并发症防治（直播秒杀）", goods.adapter.getData().get(0).getProduct_name());
        goods.binding.courseList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = nextStarted();
        assertEquals(OpenCourseProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        // Both the goods id 501 and the product id 701 are carried on, the same pair that
        // product(501, 701) opens below.
        assertEquals(501, product.getIntExtra("goods_id", 0));
        assertEquals(701, product.getIntExtra("productId", 0));
    }

    /**
     * 秒杀中的专题课:显示秒杀按钮,新人券可用于直播商品时显示券提示,浏览已上报(s/discount/reportinfo);
     * 立即抢购 -> 确认订单(page_type 11)-> 支付;再打开是"您已购买本课程",点按钮打开所买的专题课
     */
    @Test
    public void flashSaleBuysThroughConfirmOrderThenOpensBoughtCourse() {
        AccountTestSupport.login("13700131001");
        // New-user coupons are claimed first, so the coupon tip has a coupon to count.
        regCoupons();
        WechatApp.install();
        OpenCourseProductDetailsActivity page = product(501, 701);
        assertEquals("立即抢购", text(page, R.id.product_details_buy_now));
        await("coupon tip", () -> page.findViewById(R.id.product_details_coupon_tips).getVisibility() == View.VISIBLE);
        assertEquals("有1张优惠券可用", text(page, R.id.product_details_coupon_tips));
        // productBeanId is set once the view report answers; a value above 0 counts as reported.
        await("page view reported", () -> page.productBeanId > 0);

        // tagLayout is the buy area; what its click opens depends on the product type.
        page.mBinding.tagLayout.performClick();
        ConfirmOrderActivity order = pages.startNext(ConfirmOrderActivity.class);
        assertEquals("11", order.getIntent().getStringExtra("page_type"));
        settled(order, "立即支付 ￥99.00");
        order.findViewById(R.id.confirm_order_pay).performClick();
        // Marks the order paid on the server using the prepay id of the last pay request, then
        // answers that request with ERR_OK.
        WechatPayNotify.paid(TestApp.server, WechatApp.payReq().prepayId);
        WechatApp.answerPay(BaseResp.ErrCode.ERR_OK);
        // The pay answer goes through WXPayEntryActivity; the order page finishes once it learns
        // the order is paid.
        pages.startNext(WXPayEntryActivity.class);
        await("paid", order::isFinishing);

        // The same product opened again now reads as bought, and its button opens course 7.
        OpenCourseProductDetailsActivity bought = product(501, 701);
        assertEquals("您已购买本课程", text(bought, R.id.product_details_buy_now));
        bought.mBinding.tagLayout.performClick();
        Intent course = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(7, course.getIntExtra("id", 0));
    }

    /** 按商品类型下单:报名课进报名页(page_type 11),活动未开始的商品按钮不可点 */
    @Test
    public void buyRoutesByProductType() {
        AccountTestSupport.login("13700131002");
        OpenCourseProductDetailsActivity signup = product(502, 702);
        assertEquals("立即报名", text(signup, R.id.product_details_buy_now));
        signup.mBinding.tagLayout.performClick();
        Intent form = nextStarted();
        assertEquals(SignupActivity.class.getName(), form.getComponent().getClassName());
        // The product id travels as the string page_id, with page_type 11.
        assertEquals("702", form.getStringExtra("page_id"));
        assertEquals("11", form.getStringExtra("page_type"));

        OpenCourseProductDetailsActivity notStarted = product(503, 703);
        assertEquals("活动未开始", text(notStarted, R.id.product_details_buy_now));
        // A disabled buy area means a click would start nothing.
        assertTrue(!notStarted.mBinding.tagLayout.isEnabled());
    }

    /** 线下课:非会员看到会员价提示,点报名弹出会员提示,"直接报名"进报名页(page_type 5);分享弹出分享框 */
    @Test
    public void offlineCourseShowsMemberPromptThenSignup() {
        AccountTestSupport.login("13700131003");
        PageNavigator.openOfflineCourseDetails(app, 1, "");
        OfflineCourseDetailsActivity page = pages.startNext(OfflineCourseDetailsActivity.class);
        await("details", () -> page.courseDetails != null);
        assertEquals("种植外科实操工作坊（上海站）", text(page, R.id.offline_course_details_title));
        assertEquals("立即报名", text(page, R.id.offline_course_details_sign_btn));
        assertEquals("¥3980.00", text(page, R.id.offline_course_details_price));
        // This account is not a member, so the member discount row is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.offline_course_details_member_discount_layout).getVisibility());

        page.findViewById(R.id.offline_course_details_sign_btn).performClick();
        // member_tips_cancel is the popup's direct sign-up choice, which leads to SignupActivity
        // with page_type 5.
        shownDialog().findViewById(R.id.member_tips_cancel).performClick();
        Intent form = nextStarted();
        assertEquals(SignupActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("5", form.getStringExtra("page_type"));
    }

    /** 报名(公开课报名课):必填项空着时提示且不下单;填好 -> 确认订单(线下课)-> 已支付 -> 支付成功页带报名信息 */
    @Test
    public void signupRefusesEmptyFieldsThenPays() {
        AccountTestSupport.login("13700131004");
        WechatApp.install();
        PageNavigator.openSignup(app, "702", "11");
        SignupActivity signup = pages.startNext(SignupActivity.class);
        // Both the form and the address options load by request, and the region picker needs the
        // options.
        await("sign-up form", () -> signup.signupBean != null && signup.addressOptions != null);
        assertEquals("支付 ¥2980.00", signup.mBinding.payButton.getText().toString());
        signup.mBinding.userNameInput.setText("林医生");
        // With only the name filled, pay is refused with a toast and nothing starts.
        signup.mBinding.payButton.performClick();
        assertEquals("请先完善您的报名信息", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());

        signup.mBinding.userOrganizationInput.setText("城北口腔门诊");
        signup.mBinding.userRegionInput.performClick();
        // Confirming the picker without changing its selection fills the region field.
        shownDialog().findViewById(R.id.options_picker_confirm).performClick();
        // 同一按钮 1 秒内只认第一次点击(throttleFirst):再点到它放行为止
        ConfirmOrderActivity[] next = {null};
        // Clicks again on every poll, so a click dropped inside the one-second window is retried
        // until ConfirmOrderActivity starts.
        await("confirm order", () -> {
            signup.mBinding.payButton.performClick();
            return (next[0] = pages.startNextIfAny(ConfirmOrderActivity.class)) != null;
        });
        ConfirmOrderActivity order = next[0];
        settled(order, "立即支付 ￥2980.00");
        order.findViewById(R.id.confirm_order_pay).performClick();
        WechatPayNotify.paid(TestApp.server, WechatApp.payReq().prepayId);
        WechatApp.answerPay(BaseResp.ErrCode.ERR_OK);
        pages.startNext(WXPayEntryActivity.class);
        PaySuccessActivity[] success = {null};
        // The success page starts after the pay result arrives, so it is polled for.
        await("sign-up success", () -> (success[0] = pages.startNextIfAny(PaySuccessActivity.class)) != null);
        assertEquals("种植外科实操工作坊（上海站）", text(success[0], R.id.signup_success_course_name_value));
        assertEquals("林医生", text(success[0], R.id.signup_success_user_name_et));
    }

    /** 两个结算请求都回来后(课程卡片与应付金额)支付按钮才下单 */
    private static void settled(ConfirmOrderActivity order, String pay) {
        // The pay text must equal the whole expected string, amount included, and the course type
        // must be non-empty; each comes from its own request.
        await("settled", () -> text(order, R.id.confirm_order_pay).equals(pay)
                && text(order, R.id.confirm_order_course_type).length() > 0);
    }

    private OpenCourseProductDetailsActivity product(int goodsId, int productId) {
        // Opens the product with the fixed arguments "" and 4, then waits for courseInfo so
        // callers get a loaded page.
        PageNavigator.openOpenCourseProductDetails(app, goodsId, "", 4, productId);
        OpenCourseProductDetailsActivity page = pages.startNext(OpenCourseProductDetailsActivity.class);
        await("product", () -> page.courseInfo != null);
        return page;
    }

    private static String text(android.app.Activity page, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** 经应用的 CouponApi 领新人券(首页的新人券弹窗同此) */
    private static void regCoupons() {
        RegCouponBean[] answer = {null};
        // The callback stores the answer; the wait ends once the server has answered.
        new CouponApi().regCoupon(new HttpCallback<RegCouponBean>() {
            @Override
            public void onSuccess(RegCouponBean data) {
                answer[0] = data;
            }
        });
        await("new-user coupons", () -> answer[0] != null);
    }
}
