/*
 * Robolectric tests for the coupon and paid-course pages opened from the Mine tab. The seeded
 * account has two unused coupons and one bought course. Before each test, openMine logs in, sets
 * the launch flags, starts MainActivity through the AccountTestSupport page tracker, clicks the
 * fourth tab and waits for MineFragment's binding. The tracker is finished after each test.
 * startNext is called right after each click that opens a page and returns that page as the given
 * class. tab finds a coupon list by its ARGS_TYPE argument; use clicks the use button of a named
 * coupon and returns its row.
 */
package com.dralano.nut.college.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.AvailableRangeAdapter;
import com.dralano.nut.college.adapter.CouponAdapter;
import com.dralano.nut.college.bean.CouponBean;
import com.dralano.nut.college.view.AvailableRangeActivity;
import com.dralano.nut.college.view.CouponsActivity;
import com.dralano.nut.college.view.MainActivity;
import com.dralano.nut.college.view.PayCourseActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

/**
 * "我的"里的优惠券与已购课程(13800138000:通用 9 折券、种植专区券(适用范围 page_type 10),买过课程 5)。
 * 优惠券分待使用/已使用两页(s/coupon/mycouponlist),"去使用"按券的 page_type 跳转;范围券到适用范围页
 * (s/coupon/userange),点其中的课到课程详情。已购课程列出 s/order/mycourseList。
 */
@RunWith(RobolectricTestRunner.class)
public class MineOrdersTest {
    /**
     * Tracks the activities this test starts; tearDown finishes them.
     */
    private final AccountTestSupport pages = new AccountTestSupport();
    private MineFragment mine;

    @Before
    public void openMine() {
        // Logs in before MainActivity starts, so the Mine tab loads as this user.
        AccountTestSupport.login("13800138000");
        UserPrefs.getInstance().setPrivacyAgreed(true);
        UserPrefs.getInstance().markFirstLaunchDone();
        MainActivity main = pages.start(MainActivity.class, null);
        CommonTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        mine = main.mineFragment;
        await("mine tab", () -> mine.binding != null);
    }

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void myCouponsRouteByPageType() {
        mine.binding.couponLayout.performClick();
        CouponsActivity coupons = pages.startNext(CouponsActivity.class);
        // Type "1" is the to-use tab and "2" the used tab.
        CouponsFragment toUse = tab(coupons, "1"), used = tab(coupons, "2");
        CouponAdapter adapter = (CouponAdapter) toUse.mBinding.couponsRecyclerView.getAdapter();
        // Exactly two coupons await use and none have been used, so the used tab ends up showing
        // its empty view.
        await("coupons to use", () -> adapter.getData().size() == 2);
        await("used coupons", () -> ((CouponAdapter) used.mBinding.couponsRecyclerView.getAdapter()).hasEmptyView());

        // 种植专区券(page_type 10)-> 适用范围页 -> 其中的专题课 -> 课程详情
        use(toUse, "种植专区立减券");
        AvailableRangeActivity range = pages.startNext(AvailableRangeActivity.class);
        AccountTestSupport.pass(1000); // 页面建好时还没挂到窗口上,autoRefresh 400 毫秒后才开始下拉刷新
        AvailableRangeAdapter rows = (AvailableRangeAdapter) range.mBinding.rangeList.getAdapter();
        // Five courses fall within the range of the page_type 10 coupon, with the introductory
        // course listed first.
        await("range", () -> rows.getData().size() == 5);
        assertEquals("种植外科基础入门", rows.getData().get(0).getName());
        // The extra 100 ms lets the rows be laid out, so the view holder at position 0 exists.
        AccountTestSupport.pass(100);
        range.mBinding.rangeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.dralano.nut.college.view.CourseDetailsActivity", AccountTestSupport.nextStarted().getComponent().getClassName());

        // 通用券(page_type 12)-> 回首页;折扣券显示为"9折"
        View nineOff = use(toUse, "课程9折券");
        // The row is read after the click and shows the discount as "9折".
        assertEquals("9折", ((TextView) nineOff.findViewById(R.id.item_coupon_discount)).getText().toString());
        // A general coupon's page type routes back to MainActivity.
        Intent main = AccountTestSupport.nextStarted();
        assertEquals("com.dralano.nut.college.view.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void paidCoursesListWhatTheUserBought() {
        mine.binding.payCourseTitle.performClick();
        PayCourseActivity paid = pages.startNext(PayCourseActivity.class);
        await("paid courses", () -> !paid.adapter.getData().isEmpty());
        assertEquals("数字化种植导板实战", paid.adapter.getData().get(0).getName());
        // This account bought one course, so the list holds exactly that one.
        assertEquals(1, paid.adapter.getData().size());
    }

    private static CouponsFragment tab(CouponsActivity page, String type) {
        // Scans every fragment attached to the page. The instanceof check short-circuits, so
        // requireArguments is only called on CouponsFragment instances.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponsFragment && type.equals(f.requireArguments().getString(CouponsFragment.ARGS_TYPE))) {
                return (CouponsFragment) f;
            }
        }
        // A missing tab fails the test here instead of returning null.
        throw new AssertionError("no tab " + type);
    }

    /** 点该券的"去使用",返回它的一行 */
    private static View use(CouponsFragment tab, String name) {
        // Waits 100 ms so the rows are laid out and their view holders exist.
        AccountTestSupport.pass(100);
        RecyclerView list = tab.mBinding.couponsRecyclerView;
        CouponAdapter adapter = (CouponAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            CouponBean coupon = adapter.getData().get(i);
            if (coupon.getName().equals(name)) {
                // findViewHolderForAdapterPosition gives null for rows not laid out, so the
                // coupon's row must be on screen.
                View use = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_coupon_use);
                assertEquals(View.VISIBLE, use.getVisibility());
                use.performClick();
                // The row is looked up again after the click and returned, so callers can read its
                // views.
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no coupon " + name);
    }
}
