/*
 * Opens course-detail pages through PageNavigator for two accounts and checks the header, the
 * price-difference text, the catalogue order, the owned/unpaid split and the buy button. open
 * waits until the catalogue fragment has its adapter. rowRightText binds one row on its own to
 * read its price label, and names flattens chapter headers and lessons into one list that can be
 * compared. Clicks that start activities are read back with AccountTestSupport.nextStarted instead
 * of starting the next page.
 */
package com.dralano.nut.college.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.CourseListMultiItemAdapter;
import com.dralano.nut.college.bean.CourseListBean;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.navigation.PageNavigator;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 体系/专题课详情:简介、按章节的目录、已买单节课时的"剩余支付"与已拥有/待支付章节的划分、打开目录时清除新课标记;
 * 有会员价而未开通会员时购买前先弹会员提示,会员直接去确认订单;已拥有的课只显示"开始学习"。
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    private CourseDetailsActivity open(int id, int type, int isNewCourse) {
        PageNavigator.openCourseDetails(RuntimeEnvironment.getApplication(), id, type, false, isNewCourse, false);
        CourseDetailsActivity page = pages.startNext(CourseDetailsActivity.class);
        // The catalogue fragment's adapter is set asynchronously, and every later check reads it.
        await("catalogue", () -> page.packageListFragment.adapter != null);
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 目录第 position 行绑定后右侧文字,不显示时为 null */
    private static String rowRightText(CourseDetailsActivity page, int position) {
        CourseListMultiItemAdapter adapter = page.packageListFragment.adapter;
        RecyclerView rv = page.packageListFragment.getView().findViewById(R.id.package_details_list_rv);
        // Creates and binds a fresh holder for the row instead of relying on laid-out views, so
        // any position can be read whether or not it is on screen.
        BaseViewHolder row = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        TextView right = row.getView(R.id.item_rv_course_list_right_text);
        return right.getVisibility() == View.VISIBLE ? right.getText().toString() : null;
    }

    private static List<String> names(List<CourseListBean> list) {
        List<String> out = new ArrayList<>();
        // Item type 0 is a chapter header, put in brackets so headers and lessons can be told
        // apart in one list.
        for (CourseListBean b : list) out.add(b.getItemType() == 0 ? "[" + b.getChapter_name() + "]" : b.getName());
        return out;
    }

    /** 过期会员单独买过其中一节:补差价、目录按章、已拥有/待支付划分、新课标记、会员提示后原价下单。 */
    @Test
    public void packageWithOneLessonBoughtByNonMember() {
        AccountTestSupport.login("13900139000");
        CourseDetailsActivity page = open(13, 3, 1);
        assertEquals("正畸诊断与方案设计", text(page.getWindow().getDecorView(), R.id.package_details_title));
        assertEquals("正畸诊断与方案设计", text(page.packageDetailsFragment.getView(), R.id.package_details_title_tv));
        // One lesson was already bought separately, so the button shows the remaining amount
        // instead of the full price.
        assertEquals("剩余支付 ¥1970.00", text(page.getWindow().getDecorView(), R.id.package_details_buy_rtv));
        assertEquals("已单独购买1节课，补齐差价即可解锁全部课程", text(page.getWindow().getDecorView(), R.id.package_details_price_difference_des));
        assertEquals(View.VISIBLE, page.findViewById(R.id.package_details_member).getVisibility());

        // The adapter keeps the course's own chapters, while courseListItems regroups the same
        // lessons under owned and unpaid headers.
        assertEquals(List.of("[第一章 基础理论]", "1.1 解剖与生理基础", "1.2 适应证与术前评估",
                "[第二章 临床实践]", "2.1 标准操作流程", "2.2 病例讨论与答疑"), names(page.packageListFragment.adapter.getData()));
        assertEquals(List.of("[已拥有章节]", "1.1 解剖与生理基础", "1.2 适应证与术前评估",
                "[待支付章节]", "2.1 标准操作流程", "2.2 病例讨论与答疑"), names(page.courseListItems));

        // 打开目录:新课标记在服务端清除
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.package_course_details_viewpager)).setCurrentItem(1);
        await("new mark cleared", () -> page.isNewCourse == 0);
        // 目录行:待支付的课标出价格,已拥有的不标(AccountUtils.isPaid 读 pay_status 0 为"要付费")
        assertNull(rowRightText(page, 1));
        assertEquals("￥29.00", rowRightText(page, 4));

        page.findViewById(R.id.package_details_buy_rtv).performClick();
        Dialog tips = AccountTestSupport.shownDialog();
        assertNotNull("member tips", tips);
        assertEquals("开通会员，本课程享9折", text(tips.getWindow().getDecorView(), R.id.member_tips_discount));
        // Cancel on the member tips does not abort; it continues to the order with page_id and
        // page_type taken from the opened course.
        tips.findViewById(R.id.member_tips_cancel).performClick();
        Intent order = AccountTestSupport.nextStarted();
        assertEquals("com.dralano.nut.college.view.ConfirmOrderActivity", order.getComponent().getClassName());
        assertEquals("13", order.getStringExtra("page_id"));
        assertEquals("3", order.getStringExtra("page_type"));
    }

    /** 会员:未拥有的专题课直接去确认订单;会员已选的课不显示购买栏。讲师卡片打开讲师页。 */
    @Test
    public void memberBuysThemeWithoutTipsAndSeesOwnedOne() {
        AccountTestSupport.login("13800138000");
        CourseDetailsActivity page = open(3, 2, 0);
        assertEquals("立即购买", text(page.getWindow().getDecorView(), R.id.package_details_buy_rtv));
        assertEquals(3, page.packageListFragment.adapter.getData().size());
        page.findViewById(R.id.package_details_buy_rtv).performClick();
        // Members get no tips dialog and go straight to the order with page type 4, not the type 2
        // the page was opened with.
        assertNull(AccountTestSupport.shownDialog());
        Intent order = AccountTestSupport.nextStarted();
        assertEquals("com.dralano.nut.college.view.ConfirmOrderActivity", order.getComponent().getClassName());
        assertEquals("4", order.getStringExtra("page_type"));

        page.packageDetailsFragment.getView().findViewById(R.id.package_details_teacher_name).performClick();
        Intent teacher = AccountTestSupport.nextStarted();
        assertEquals(TeacherDetailsActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(1, teacher.getIntExtra("instructor_id", 0));

        // Course 1 is already owned by this member, so the bottom buy bar is gone and only
        // start-study shows.
        CourseDetailsActivity owned = open(1, 2, 0);
        assertEquals(View.GONE, owned.findViewById(R.id.package_details_bottom_cl).getVisibility());
        assertTrue(owned.findViewById(R.id.package_details_start_study_btn).getVisibility() == View.VISIBLE);
    }
}
