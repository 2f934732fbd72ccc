/*
 * A Robolectric test logs a student in and opens CourseSeriesActivity with package id 61 and the
 * package flag set. Once a chapter title renders, it checks the buy label, a course title, the
 * teacher texts and the share entry through OlderTestSupport.findText. The teacher-detail button
 * must then start TeacherDetailActivity, which `startNext` takes.
 */
package com.norvatec.college.ui.courses;

import android.content.Intent;
import android.view.View;

import com.norvatec.college.OlderTestSupport;
import com.norvatec.college.R;
import com.norvatec.college.ui.courses.series.CourseSeriesActivity;
import com.norvatec.college.ui.teacher.TeacherDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 旧版本的体系课详情:体系课与各章课程、讲师、待付金额来自 Thor 替身;讲师卡片打开讲师页。
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSeriesTest {
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        // JUnit runs this after every test, including failed ones.
        support.finish();
    }

    @Test
    public void packageShowsChaptersPriceAndTeacher() {
        OlderTestSupport.olderLogin("13700170001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSeriesActivity.class)
                .putExtra(CourseSeriesActivity.KEY_PACKAGE_ID, 61).putExtra(CourseSeriesActivity.KEY_IS_PACKAGE, true);
        CourseSeriesActivity page = support.start(CourseSeriesActivity.class, intent);
        View root = page.getWindow().getDecorView();
        // The label carries the latest toast text, so a timeout shows any load-error toast instead
        // of a bare "package".
        OlderTestSupport.await("package " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), () -> OlderTestSupport.findText(root, "第一章 种植外科") != null);

        // 一节也没买:按体系课价购买
        assertEquals("购买体系课程 ¥999", OlderTestSupport.findText(root, "购买").getText().toString());
        assertNotNull(OlderTestSupport.findText(root, "即刻种植的适应证"));
        assertNotNull(OlderTestSupport.findText(root, "口腔种植专家"));
        assertNotNull(OlderTestSupport.findText(root, "独立完成常规种植病例。"));
        assertNotNull(OlderTestSupport.findText(root, "分享"));

        // `startNext` gets the activity started by this click. If nothing was started there, the
        // test fails at that point.
        page.findViewById(R.id.teacher_detail_btn).performClick();
        support.startNext(TeacherDetailActivity.class);
    }
}
