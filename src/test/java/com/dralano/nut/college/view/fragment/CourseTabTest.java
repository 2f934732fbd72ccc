/*
 * Fetches the area list straight from the test server as the expected data. It then opens the main
 * page's course tab and compares the tab count and the first title with that data. After that it
 * checks the first area's page before and after a load-more. The class's own await idles the main
 * looper every 50 ms for up to 5 s and returns the final state, so failures show up as assertions.
 */
package com.dralano.nut.college.view.fragment;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.view.MainActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 课程标签:每个领域一页,首页列出第一页课程,加载更多追加下一页。
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    /**
     * Returns the condition's last value rather than failing, so each caller decides what to
     * assert. After the deadline the condition is checked one more time.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void areasBecomeTabsAndPagesListCourses() throws Exception {
        JsonArray areas;
        try (InputStream in = new URL(TestApp.server.baseUrl() + "s/course/areaList").openStream()) {
            // The server answers with an object whose data array holds one entry per area, in tab
            // order.
            areas = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) activity.findViewById(R.id.main_tab_layout)).setCurrentTab(2);
        SlidingTabLayout tabs = activity.findViewById(R.id.course_tabLayout);
        assertTrue(await(() -> tabs.getTabCount() > 0));
        assertEquals(areas.size(), tabs.getTabCount());
        assertEquals(areas.get(0).getAsJsonObject().get("name").getAsString(), tabs.getTitleView(0).getText().toString());

        // 第一个领域(口腔种植,11 门课):第一页 10 门,加载更多再加 1 门
        CourseVpFragment page = (CourseVpFragment) activity.courseFragment.fragments.get(0);
        RecyclerView list = page.mDataBinding.courseList;
        assertTrue(await(() -> page.adapter != null && page.adapter.getData().size() > 0));
        assertEquals(10, page.adapter.getData().size());
        assertTrue(list.getChildCount() > 0);
        // Scrolling to the last row triggers load-more. The first area has 11 courses, so the
        // first page of 10 grows to 11.
        list.scrollToPosition(page.adapter.getItemCount() - 1); // 滑到底部
        assertTrue(await(() -> page.adapter.getData().size() > 10));
        assertEquals(11, page.adapter.getData().size());
    }
}
