/*
 * Drives the course list screen under Robolectric through AccountTestSupport, which starts
 * activities, waits on conditions and finishes them after each test. The hot-course test opens the
 * list from the home fragment's button. It checks that scrolling to the end grows the list from 20
 * rows to 22, and that a pull-to-refresh sets the page back to 1 and the rows back to 20. The
 * grouped test opens list types 3, 4 and 5 through PageNavigator and checks each list's header row
 * and course row layout.
 */
package com.dralano.nut.college.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.bean.OpenAndOfflineCourseBean;
import com.dralano.nut.college.view.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.navigation.PageNavigator;
import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.pass;
import static org.junit.Assert.assertEquals;

/**
 * 课程列表:首页“更多”打开热门课程,滚到底加载第 2 页,下拉刷新回到第 1 页;公开课、线下课、本周开课分组显示。
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @Before
    public void launchedBefore() {
        // Preferences are set before any activity starts, because each test begins by starting
        // MainActivity.
        UserPrefs.getInstance().setPrivacyAgreed(true);
        UserPrefs.getInstance().markFirstLaunchDone();
    }

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void hotListPagesAndRefreshes() {
        HomeFragment home = pages.start(MainActivity.class, new Intent()).homeFragment;
        home.binding.onlineHotCourse.performClick();
        HotAndNewCourseListActivity list = pages.startNext(HotAndNewCourseListActivity.class);
        assertEquals("热门课程", list.mBinding.hotAndNewCourseListTitle.getText().toString());
        // Loading is asynchronous, so the first 20 rows are awaited; scrolling an empty list would
        // not reach a bottom to load from.
        await("page 1", () -> list.getHomeRecommendAdapter().getData().size() == 20);

        // 种子共 22 门体系/专题课:滚到底取第 2 页
        RecyclerView rv = list.mBinding.hotAndNewCourseList;
        // Scrolls to the last adapter position so the bottom of the list gets laid out.
        rv.scrollToPosition(list.getHomeRecommendAdapter().getItemCount() - 1);
        pass(100); // 跑一帧布局,底部的加载更多出现
        // 22 courses at 20 per page leave 2 for page 2, so the total becomes 20 + 2 = 22 and the
        // page counter reads 2.
        await("page 2", () -> list.getHomeRecommendAdapter().getData().size() == 22);
        assertEquals(2, list.getPage());

        // 回到顶部下拉刷新:回到第 1 页
        rv.scrollToPosition(0);
        pass(100);
        // autoRefresh starts the pull-down refresh from code instead of a drag gesture.
        list.mBinding.hotAndNewCourseListSrl.autoRefresh();
        pass(1000); // 下拉动画
        // Page and row count are checked together, because the page number alone could read 1
        // before the reload has replaced the 22 rows.
        await("refreshed", () -> list.getPage() == 1 && list.getHomeRecommendAdapter().getData().size() == 20);
    }

    @Test
    public void openOfflineAndWeekListsAreGrouped() {
        MainActivity main = pages.start(MainActivity.class, new Intent());
        // Each row holds the list type passed to openCourseList, the expected title and the
        // expected first header text; it is null for the week list, whose header is a date.
        String[][] expected = {{"3", "公开课", "进行中"}, {"4", "线下课", "报名中"}, {"5", "本周课程", null}};
        for (String[] e : expected) {
            PageNavigator.openCourseList(main, Integer.parseInt(e[0]));
            HotAndNewCourseListActivity list = pages.startNext(HotAndNewCourseListActivity.class);
            assertEquals(e[1], list.mBinding.hotAndNewCourseListTitle.getText().toString());
            // More than one row means a header and at least one course row exist, which the
            // index-based checks below rely on.
            await(e[1], () -> list.getMultiItemAdapter().getData().size() > 1);
            // Course rows use item type list type minus 2 (3 gives 1, 4 gives 2, 5 gives 3), while
            // the header at row 0 is type 0.
            List<OpenAndOfflineCourseBean.DataBean> rows = list.getMultiItemAdapter().getData();
            // 第一行是分组标题:公开课按进行中/已结束,线下课按报名中/往期,本周按日期
            assertEquals(0, rows.get(0).getItemType());
            // A null expected header skips the text check but still keeps the type check on row 0.
            if (e[2] != null) {
                assertEquals(e[2], rows.get(0).getTitleName());
            }
            // 课程行的布局:公开课 1,线下课 2,本周 3
            assertEquals(Integer.parseInt(e[0]) - 2, rows.get(1).getItemType());
        }
    }
}
