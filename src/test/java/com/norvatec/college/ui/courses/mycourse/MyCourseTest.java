/*
 * A student is logged in and MyCourseActivity is opened. The first tab must list a package that
 * student bought and not one they did not buy. After the second tab is selected, the same check is
 * made for theme courses.
 */
package com.norvatec.college.ui.courses.mycourse;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import com.norvatec.college.OlderTestSupport;
import com.norvatec.college.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;

/**
 * 旧版本的“已购课程”:学员买过的课所在的体系课与专题课分两页列出(由 Thor 的课程成员关系推出),没买的不列。
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        support.finish();
    }

    @Test
    public void listsBoughtPackagesAndThemes() {
        OlderTestSupport.olderLogin("13700139004");
        MyCourseActivity page = support.start(MyCourseActivity.class, null);
        View root = page.getWindow().getDecorView();
        OlderTestSupport.await("packages", () -> OlderTestSupport.findText(root, "正畸系统课") != null);
        // This is checked only after the bought package has appeared, so its absence is not just
        // slow loading.
        assertNull(OlderTestSupport.findText(root, "口腔种植系统课"));

        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab index 1 is the second tab. Its list loads asynchronously, so the test waits again.
        OlderTestSupport.await("themes", () -> OlderTestSupport.findText(root, "矫治专题") != null);
        assertNull(OlderTestSupport.findText(root, "种植专题"));
    }
}
