/*
 * Robolectric test of the search page, reached from the home fragment's search box. The search
 * helper types a query, fires the IME search action and waits for matching rows. The click helper
 * taps a row and returns the intent it started. The test checks the empty-input toast,
 * highlighting and history order. It opens the first row of each result type to check the target
 * page and its id extra. Finally it deletes a history tag in delete mode.
 */
package com.dralano.nut.college.view;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.bean.SearchBean;
import com.dralano.nut.college.view.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 搜索:首页搜索框打开搜索页,输入标题按搜索键出结果(匹配处标红)并记入历史;空输入提示;
 * 每类结果打开各自的页面(1 单节课,2/3 专题/体系,4 讲师,5 公开课直播,6 线下课);删除模式删去所点的历史标签。
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @Before
    public void launchedBefore() {
        UserPrefs.getInstance().setPrivacyAgreed(true);
        UserPrefs.getInstance().markFirstLaunchDone();
        UserPrefs.getInstance().setSearchHistory("");
    }

    @After
    public void tearDown() {
        pages.finish();
    }

    /**
     * Waiting until the first row's name contains the query keeps the previous query's rows from
     * being returned; the list handed back is the adapter's own data.
     */
    private static List<SearchBean> search(SearchActivity page, String title) {
        page.mBinding.searchEditText.setText(title);
        page.mBinding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("results for " + title, () -> page.searchListAdapter.getData().size() > 0
                && page.searchListAdapter.getData().get(0).getSearch_name().contains(title));
        return page.searchListAdapter.getData();
    }

    /** 点第 position 行,返回被启动页面的 Intent。 */
    private static Intent click(SearchActivity page, int position) {
        RecyclerView rv = page.mBinding.searchRecyclerView;
        // Scrolling first gives the row a view holder even when it starts off screen.
        rv.scrollToPosition(position);
        pass(100); // 跑一帧布局
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted();
    }

    @Test
    public void searchKeepsHistoryAndOpensEachResultType() {
        HomeFragment home = pages.start(MainActivity.class, new Intent()).homeFragment;
        home.binding.searchView.performClick();
        SearchActivity page = pages.startNext(SearchActivity.class);

        // 空输入:提示,不请求
        page.mBinding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UserPrefs.getInstance().getSearchHistory());

        List<SearchBean> rows = search(page, "种植");
        // Matched text in search_name_red is wrapped in a red font tag.
        assertTrue(rows.get(0).getSearch_name_red().contains("<font color=\"#FF0000\">种植</font>"));
        assertEquals("种植", UserPrefs.getInstance().getSearchHistory());
        rows = search(page, "王建华");
        // The saved history string lists queries oldest first, comma-joined, while the tag list
        // below shows the newest first.
        assertEquals("种植,王建华", UserPrefs.getInstance().getSearchHistory());
        // Search type 4 opens TeacherDetailsActivity with the row's search_id as instructor_id.
        assertEquals(4, rows.get(0).getSearch_type());
        Intent teacher = click(page, 0);
        assertEquals(SearchActivity.class.getPackage().getName() + ".TeacherDetailsActivity", teacher.getComponent().getClassName());
        assertEquals(rows.get(0).getSearch_id(), teacher.getIntExtra("instructor_id", 0));

        // 清空输入回到历史:最新的在前
        page.mBinding.searchEditText.setText("");
        assertEquals("王建华", page.tagAdapter.getData().get(0));
        rows = search(page, "种植");
        // targets is indexed by search_type; index 0 is unused and type 4 was checked above, so
        // both entries are empty.
        String[] targets = {"", "SingleClassDetailsActivity", "CourseDetailsActivity", "CourseDetailsActivity", "",
                "PLVLCCloudClassActivity", "OfflineCourseDetailsActivity"};
        // seen limits the loop to the first row of each type.
        boolean[] seen = new boolean[7];
        for (int i = 0; i < rows.size(); i++) {
            SearchBean row = rows.get(i);
            if (seen[row.getSearch_type()]) continue;
            seen[row.getSearch_type()] = true;
            Intent started = click(page, i);
            assertTrue(row.getSearch_type() + " -> " + started.getComponent(),
                    started.getComponent().getClassName().endsWith("." + targets[row.getSearch_type()]));
            // Type 5 carries a string channelId; types 1 and 6 pass search_id as course_id, and
            // types 2 and 3 pass it as id.
            if (row.getSearch_type() == 5) {
                assertEquals(row.getChannelid(), started.getStringExtra("channelId"));
            } else {
                assertEquals(row.getSearch_id(), started.getIntExtra(row.getSearch_type() == 1 || row.getSearch_type() == 6 ? "course_id" : "id", 0));
            }
        }
        // The results for 种植 must include every type from 1 to 6 except 4.
        assertTrue(seen[1] && seen[2] && seen[3] && seen[5] && seen[6]);

        // 删除模式:点最新的标签(排在最前),从历史里删去的就是它
        page.mBinding.searchEditText.setText("");
        page.mBinding.historyDeleteIcon.performClick();
        pass(100);
        page.mBinding.flexboxRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The repeated search made 种植 the newest entry, so deleting the first tag leaves only 王建华.
        assertEquals("王建华", UserPrefs.getInstance().getSearchHistory());
    }
}
