/*
 * Opens the details page for teacher 1 through PageNavigator. It reads the page's fragments
 * directly, with the online list at index 0 and the offline list at index 1. await waits until
 * each adapter has been filled from the test server. The test then refreshes the online list and
 * clicks its first row to check the details intent that comes out.
 */
package com.dralano.nut.college.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralano.lib_common.bean.DataListBean;
import com.dralano.lib_common.widget.tagflowlayout.TagFlowLayout;
import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.view.fragment.OfflineCourseFragment;
import com.dralano.nut.college.view.fragment.OnlineCourseFragment;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.PageNavigator;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

/**
 * 讲师详情:头部显示讲师信息与职称标签,线上课页列出他讲的体系/专题课(新的在前),线下课页列出他的线下课;
 * 点一门线上课打开该课的详情。
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherDetailsTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void showsTeacherAndHisOnlineAndOfflineCourses() {
        PageNavigator.openTeacherDetails(RuntimeEnvironment.getApplication(), 1);
        TeacherDetailsActivity page = pages.startNext(TeacherDetailsActivity.class);
        TextView name = page.findViewById(R.id.teacher_details_name);
        // The name is filled in only when the teacher request answers. An empty text means it has
        // not arrived yet.
        await("teacher", () -> name.getText().length() > 0);
        assertEquals("王建华", name.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.teacher_details_appbar_layout).getVisibility());
        // Each title tag is one child view of the tag layout, so two children means two tags.
        assertEquals(2, ((TagFlowLayout) page.findViewById(R.id.teacher_details_Occupation)).getChildCount());

        OnlineCourseFragment online = (OnlineCourseFragment) page.fragments.get(0);
        OfflineCourseFragment offline = (OfflineCourseFragment) page.fragments.get(1);
        await("online courses", () -> online.adapter != null && online.adapter.getData().size() > 0);
        // Ten rows is one full first page, and the newest course is at the top.
        assertEquals(10, online.adapter.getData().size());
        assertEquals("种植临床病例复盘", ((DataListBean) online.adapter.getData().get(0)).getName());
        // 下拉刷新换成新取的列表,不接在旧行后面
        AccountTestSupport.pass(1000);
        online.binding.refreshLayout.autoRefresh();
        AccountTestSupport.pass(1000);
        // The state returns to None only when the refresh has finished. After that, a count of 10
        // and not 20 shows the rows were replaced rather than appended.
        await("refreshed", () -> online.binding.refreshLayout.getState() == RefreshState.None);
        assertEquals(10, online.adapter.getData().size());
        await("offline courses", () -> offline.adapter != null && offline.adapter.getData().size() > 0);
        assertEquals(1, offline.adapter.getData().size());
        assertEquals("种植外科实操工作坊（上海站）", offline.adapter.getData().get(0).getName());

        online.binding.courseList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = AccountTestSupport.nextStarted();
        assertEquals("com.dralano.nut.college.view.CourseDetailsActivity", details.getComponent().getClassName());
        // The intent carries the course id and type taken from the clicked row.
        assertEquals(11, details.getIntExtra("id", 0));
        assertEquals(2, details.getIntExtra("type", 0));
    }
}
