/*
 * Two list pages are tested. The theme list is opened with IS_PACKAGE set to false, and tapping a
 * row must start CourseSeriesActivity. For the week list, two course mappings are added for a new
 * student through OlderVersionTest.thorAdd. The week list must show one course and not the other,
 * and tapping the shown row must start CoursePlayActivity.
 */
package com.norvatec.college.ui.courses.serieslist;

import android.content.Intent;
import android.view.View;

import com.norvatec.college.OlderTestSupport;
import com.norvatec.college.OlderVersionTest;
import com.norvatec.college.ui.courses.series.CourseSeriesActivity;
import com.norvatec.college.ui.courses.theweek.TheWeekCourseActivity;
import com.norvatec.college.ui.play.CoursePlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;

/**
 * 较早一代的列表页:专题课列表来自 Thor 替身,点一门打开专题课详情;本周课表列出学员本周开课的课程(不列别的周的),
 * 点一门打开播放页。
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesAndWeekListsTest {
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        support.finish();
    }

    @Test
    public void themeListOpensSeries() {
        OlderTestSupport.olderLogin("13700170201");
        View list = support.start(CourseSeriesListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseSeriesListActivity.class)
                .putExtra("IS_PACKAGE", false)).getWindow().getDecorView();
        OlderTestSupport.await("themes", () -> shows(list, "种植专题"));
        OlderTestSupport.clickRow(list, "种植专题");
        support.startNext(CourseSeriesActivity.class);
    }

    @Test
    public void weekListsThisWeeksCoursesOnly() throws Exception {
        // 运营后台为新学员开通今晚的课 801 与两个月前的课 802
        long uid = OlderTestSupport.olderLogin("13700170202").getId();
        // Both mappings use role 2 for this new user, so the user belongs to both courses and only
        // the week filter can hide one.
        OlderVersionTest.thorAdd("squirrelCourseMemberMapping", "{\"squirrelCourseId\":801,\"squirrelMemberId\":" + uid + ",\"role\":2}");
        OlderVersionTest.thorAdd("squirrelCourseMemberMapping", "{\"squirrelCourseId\":802,\"squirrelMemberId\":" + uid + ",\"role\":2}");
        View week = support.start(TheWeekCourseActivity.class, null).getWindow().getDecorView();
        OlderTestSupport.await("this week", () -> shows(week, "种植导板的设计与应用"));
        // This is checked right after the other course appeared, so the list has already loaded.
        assertNull(OlderTestSupport.findText(week, "即刻种植的适应证"));
        OlderTestSupport.clickRow(week, "种植导板的设计与应用");
        support.startNext(CoursePlayActivity.class);
    }

    /** 下拉刷新的头部动画随时钟走,列表在刷新开始后才加载 */
    private static boolean shows(View root, String text) {
        // `await` calls this on every poll, so each poll moves the clock 50 ms. Ten polls move it
        // 500 ms.
        OlderTestSupport.pass(50);
        return OlderTestSupport.findText(root, text) != null;
    }
}
