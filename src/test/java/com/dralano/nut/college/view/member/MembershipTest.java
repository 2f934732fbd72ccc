package com.dralano.nut.college.view.member;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.WechatApp;
import com.dralano.nut.college.adapter.member.MemberAdapter;
import com.dralano.nut.college.bean.MemberAddOrderBean;
import com.dralano.nut.college.bean.MemberSpecialAreaBean;
import com.dralano.nut.college.bean.RegCouponBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.view.ConfirmOrderActivity;
import com.dralano.nut.college.view.MainActivity;
import com.dralano.nut.college.view.PaySuccessActivity;
import com.dralano.nut.college.wxapi.WXPayEntryActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.client.common.http.request.ApiRequest;
import app.college.bean.CouponApi;
import app.college.bean.MemberApi;
import app.core.http.callback.HttpCallback;
import app.navigation.PageNavigator;
import app.startup.UserPrefs;
import stubserver.WechatPayNotify;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 会员:开通(我的 -> 会员购买页 -> 确认订单 -> 微信支付替身)、选会员专享课、专享课程列表、往期回放、订单记录,
 * 以及会员身份与选课名额的规则。各测试用自己的新手机号(1370011000x);要会员身份时经应用的 MemberApi 下会员单,
 * 由测试代码(WechatPayNotify)记为已支付(微信支付不在此重建)。
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    /**
     * Tracks the started pages; tearDown finishes them.
     */
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    /**
     * 我的 -> 开通会员:购买页列会员信息、商品、权益、须知,底栏价格与优惠券提示;未勾协议先弹协议,同意后到确认订单。
     * 未支付时仍不是会员;记为已支付后结果 100001 交回购买页:发会员支付成功事件并关页,会员标签刷新为会员内容
     */
    @Test
    public void buyFromMineThenMemberTabRefreshes() {
        AccountTestSupport.login("13700110001");
        // The new-user coupons are claimed before the buy page opens; the buy page then shows the
        // coupon hint checked below.
        regCoupons();
        WechatApp.install();
        MainActivity main = openMain();
        // The account is not yet a member, so the member tab shows the same five row types as when
        // logged out.
        await("member tab", () -> types(main.memberFragment.memberAdapter).equals(List.of(1, 2, 3, 4, 5)));
        selectTab(main, 3);
        // userInfo being set means the Mine tab has loaded s/user/info.
        await("mine", () -> main.mineFragment.userInfo != null);
        main.mineFragment.binding.memberBuy.performClick();

        MemberBuyActivity buy = pages.startNext(MemberBuyActivity.class);
        await("goods", () -> buy.goodsInfo != null && buy.agreementCoupon.getVisibility() == View.VISIBLE);
        // The buy page shows four of those five row types; type 3 is missing.
        assertEquals(List.of(1, 2, 4, 5), types(buy.adapter));
        assertEquals("￥699.00 立即开通", buy.agreementBtn.getText().toString());
        assertEquals("优惠券最高可减100元", buy.agreementCoupon.getText().toString());
        // With the agreement not ticked, the click first shows the agreement dialog; confirming it
        // opens the order page.
        buy.agreementBtnLayout.performClick();
        shownDialog().findViewById(R.id.common_center_popup_confirm_btn).performClick();

        ConfirmOrderActivity confirm = pages.startNext(ConfirmOrderActivity.class);
        // Waits until the order is settled on screen: the pay button is visible and the course
        // type text is filled in.
        await("settled", () -> confirm.findViewById(R.id.confirm_order_pay).getVisibility() == View.VISIBLE
                && ((android.widget.TextView) confirm.findViewById(R.id.confirm_order_course_type)).getText().length() > 0);
        // The pay button shows 599.00, which is 100 below the buy page's 699.00.
        await("member price", () -> "立即支付 ￥599.00".contentEquals(((android.widget.TextView) confirm.findViewById(R.id.confirm_order_pay)).getText()));
        confirm.findViewById(R.id.confirm_order_pay).performClick();
        // payReq returns the request the pay click sent; its prepayId is what marks the order paid
        // below.
        PayReq req = WechatApp.payReq();
        // Until the order is paid, both the server and the local prefs report subscriber status 0.
        assertEquals(0, userInfo().getSubscriber_status());
        assertEquals(0, UserPrefs.getInstance().getSubscriberStatus()); // 未付款不记为会员

        WechatPayNotify.paid(TestApp.server, req.prepayId);
        WechatApp.answerPay(BaseResp.ErrCode.ERR_OK);
        pages.startNext(WXPayEntryActivity.class);
        // The confirm page then sets result 100001 and starts PaySuccessActivity.
        assertEquals(100001, shadowOf(confirm).getResultCode());
        assertEquals(PaySuccessActivity.class.getName(), AccountTestSupport.nextStarted().getComponent().getClassName());
        // The confirm page's result is handed to the buy page by hand through its shadow; the buy
        // page then finishes.
        shadowOf(buy).receiveResult(confirm.getIntent(), 100001, shadowOf(confirm).getResultIntent());
        assertTrue(buy.isFinishing());
        assertEquals(1, userInfo().getSubscriber_status());
        // The member tab refreshes by itself to the member rows 2, 6 and 7, with one pick
        // available.
        await("member content", () -> types(main.memberFragment.memberAdapter).equals(List.of(2, 6, 7)));
        assertEquals(1, main.memberFragment.selectedArea.selectNum);
    }

    /**
     * 会员标签"选择课程":体系课选满 1 门后其余锁住,专题课未选满时点下一步转到专题课;选满 1+3 门 -> 确认选课 ->
     * s/subscribe/addSubscribeCourse;会员标签的专享课程多了 4 门、可选次数归零,专享课程列表列出它们,再选课被拒
     */
    @Test
    public void pickIncludedCoursesThenExclusiveList() {
        AccountTestSupport.login("13700110002");
        becomeMember();
        MainActivity main = openMain();
        await("member tab", () -> types(main.memberFragment.memberAdapter).equals(List.of(2, 6, 7)));
        // Opens the course-pick page through PageNavigator instead of through a tab click.
        PageNavigator.openSelectCourse(main);

        SelectCourseActivity select = pages.startNext(SelectCourseActivity.class);
        // themeBean being set means the courses to pick from have loaded.
        await("courses", () -> select.themeBean != null);
        // Picking one system course fills its quota of 1, so the next checkbox becomes disabled.
        check(select.mBinding.rvFirst, 0);
        assertFalse(box(select.mBinding.rvFirst, 1).isEnabled());
        // Pressing next while topic courses are still short shows a "专题课" toast and reveals the
        // second list.
        select.mBinding.progress.performClick();
        assertEquals("专题课", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, select.mBinding.rvSecond.getVisibility());
        // Three topic courses fill that quota, so the fourth checkbox is locked.
        for (int i = 0; i < 3; i++) check(select.mBinding.rvSecond, i);
        assertFalse(box(select.mBinding.rvSecond, 3).isEnabled());
        // Waits past the 1 s throttle on the progress button, so this second click counts.
        sleep();
        select.mBinding.progress.performClick();

        SelectCourseConfirmActivity confirm = pages.startNext(SelectCourseConfirmActivity.class);
        // The confirm page lists six entries, the first titled with the system-course count 1/1.
        assertEquals(6, confirm.courseAdapter.getData().size());
        assertEquals("体系课（1/1）", confirm.courseAdapter.getData().get(0).getTitle());
        // Confirming sends s/subscribe/addSubscribeCourse. On success the confirm page and the
        // pick page both finish.
        confirm.mBinding.btn.performClick();
        await("picked", confirm::isFinishing);
        assertEquals("选课成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(select.isFinishing());
        MemberSpecialAreaBean area = main.memberFragment.selectedArea;
        // The picks used up the one pick, and the member tab now holds 4 exclusive courses.
        assertEquals(0, area.selectNum);
        assertEquals(4, area.memberExclusiveCourseList.size());

        PageNavigator.openMemberExclusiveCourse(main);
        MemberExclusiveCourseActivity list = pages.startNext(MemberExclusiveCourseActivity.class);
        // Lets the list page's delayed refresh start before waiting for the four courses.
        AccountTestSupport.pass(1000);
        await("exclusive courses", () -> list.courseAdapter.getData().size() == 4);

        PageNavigator.openSelectCourse(main);
        pages.startNext(SelectCourseActivity.class);
        // With no pick left, opening the pick page again shows the refusal toast.
        await("no pick left", () -> "暂无待选课的会员订单".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** 往期回放:列表按开播时间新的在前;点开到回放详情,播放器整段播放(无试看) */
    @Test
    public void pastPlaybackListAndDetail() {
        AccountTestSupport.login("13700110003");
        becomeMember();
        PageNavigator.openPreviousPlayback(RuntimeEnvironment.getApplication());
        PreviousPlaybackActivity list = pages.startNext(PreviousPlaybackActivity.class);
        AccountTestSupport.pass(1000);
        // Six playbacks, newest start time first.
        await("playbacks", () -> list.adapter.getData().size() == 6);
        assertEquals("全瓷修复的比色与粘接", list.adapter.getData().get(0).getSession_name());
        AccountTestSupport.pass(100);
        // The 100 ms pause above lets row 0 be laid out before it is clicked.
        list.mBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        OpenCoursePlaybackDetailsActivity detail = pages.startNext(OpenCoursePlaybackDetailsActivity.class);
        // playerFragment is only created once the playback is allowed to play.
        await("player", () -> detail.playerFragment != null);
        assertEquals("全瓷修复的比色与粘接", detail.mBinding.detailsTitleText.getText().toString());
        // The trial-play view is hidden, since a member plays the whole recording.
        assertEquals(View.GONE, detail.findViewById(R.id.polyv_preview_try_play).getVisibility());
    }

    /** 我的 -> 订单记录:只列已支付的会员订单(未支付的那一单不列) */
    @Test
    public void orderRecordsListPaidMembershipOrders() {
        AccountTestSupport.login("13700110004");
        becomeMember();
        // A second member order is placed but never marked paid, so it must not appear in the
        // list.
        addMemberOrder();
        MainActivity main = openMain();
        selectTab(main, 3);
        await("mine", () -> main.mineFragment.binding != null);
        main.mineFragment.binding.orderRecordTitle.performClick();

        OrderRecordActivity records = pages.startNext(OrderRecordActivity.class);
        AccountTestSupport.pass(1000);
        // Only the paid order is listed, at 699.00.
        await("records", () -> records.adapter.getData().size() == 1);
        assertEquals("坚果学院年度会员", records.adapter.getData().get(0).getTitle());
        assertEquals("699.00", records.adapter.getData().get(0).getShow_money());
    }

    /** 非会员不能选课、不能看往期回放;会员选课须正好选满名额 */
    @Test
    public void membershipRulesForPicksAndPlaybacks() {
        AccountTestSupport.login("13700110005");
        // The account is not a member yet, so the pick page refuses with a toast.
        PageNavigator.openSelectCourse(RuntimeEnvironment.getApplication());
        pages.startNext(SelectCourseActivity.class);
        await("not a member", () -> "开通会员后才能选课".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        PageNavigator.openOpenCoursePlayback(RuntimeEnvironment.getApplication(), "1");
        OpenCoursePlaybackDetailsActivity detail = pages.startNext(OpenCoursePlaybackDetailsActivity.class);
        await("members only", () -> "往期回放为会员专享，开通会员后即可观看".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No player is created for a non-member.
        assertNull(detail.playerFragment);

        becomeMember();
        // theme_id_arr holds two ids, one short of the three topic courses needed, so the server
        // refuses. orderId comes from the order becomeMember just placed.
        Object[] answer = AccountTestSupport.call(new ApiRequest("s/subscribe/addSubscribeCourse")
                .param("order_id", String.valueOf(orderId)).param("package_id_arr", "4").param("theme_id_arr", "1,2"));
        assertEquals("请选择3门专题课", answer[1]);
    }

    /**
     * Written by addMemberOrder with the most recently placed order's id.
     */
    private int orderId;

    private MainActivity openMain() {
        UserPrefs.getInstance().setPrivacyAgreed(true);
        UserPrefs.getInstance().markFirstLaunchDone();
        MainActivity main = pages.start(MainActivity.class, null);
        // Tab index 1 is selected, so the member tab is shown after launch.
        selectTab(main, 1);
        return main;
    }

    private static void selectTab(MainActivity main, int index) {
        CommonTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    private static List<Integer> types(MemberAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        // A null adapter gives an empty list, so await keeps polling until the fragment has built
        // it.
        if (adapter != null) for (MemberSpecialAreaBean item : adapter.getData()) types.add(item.itemType);
        return types;
    }

    private static CheckBox box(RecyclerView list, int position) {
        // Scrolls the row into view and waits, so its view holder exists before the checkbox is
        // looked up.
        list.scrollToPosition(position);
        AccountTestSupport.pass(100);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_rv_course_vp_checkbox);
    }

    private static void check(RecyclerView list, int position) {
        box(list, position).performClick();
        // The pause after each click lets the list rebind and update the other boxes' enabled
        // state.
        AccountTestSupport.pass(100);
    }

    /** 同一按钮 1 秒内只认第一次点击(throttleFirst) */
    private static void sleep() {
        try {
            // 1100 ms is just past the 1 s throttle window.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Rethrows the interrupt unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** 经应用的 MemberApi 下会员单(不用券),返回微信支付的 prepay id */
    private String addMemberOrder() {
        // The one-slot array lets the anonymous callback hand its result out; await polls until
        // onSuccess fills it.
        MemberAddOrderBean[] answer = {null};
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", "1");
        params.put("pay_type", "wechat");
        params.put("trade_type", "app");
        // A member_coupon_id of -1 places the order without a coupon.
        params.put("member_coupon_id", "-1");
        new MemberApi().addMemberOrder(params, new HttpCallback<MemberAddOrderBean>() {
            @Override
            public void onSuccess(MemberAddOrderBean data) {
                answer[0] = data;
            }
        });
        await("member order", () -> answer[0] != null);
        // Keeps the order id for later calls that need to reference this order, such as the pick
        // request in the rules test.
        orderId = answer[0].getOrder_data().getId();
        return answer[0].getApp_params().getPrepayid();
    }

    /** 下会员单并由测试代码记为已支付:成为会员,得一次选课名额 */
    private void becomeMember() {
        // Marking the order paid makes the account a member with one course pick.
        WechatPayNotify.paid(TestApp.server, addMemberOrder());
    }

    private static UserInfoBean userInfo() {
        // Index 1 of the answer is read as the user-info payload.
        return (UserInfoBean) AccountTestSupport.call(new ApiRequest("s/user/info"))[1];
    }

    /** 经应用的 CouponApi 领新人券 */
    private static void regCoupons() {
        // Same one-slot callback pattern as addMemberOrder, waiting for the coupon answer.
        RegCouponBean[] answer = {null};
        new CouponApi().regCoupon(new HttpCallback<RegCouponBean>() {
            @Override
            public void onSuccess(RegCouponBean data) {
                answer[0] = data;
            }
        });
        await("new-user coupons", () -> answer[0] != null);
    }
}
