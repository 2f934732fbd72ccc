/*
 * Covers offline caching of course 1 end to end. downloadAllOfCourseOne logs in, opens the
 * course's download popup, taps "cache all" and waits until the database shows three completed
 * lessons and their video files exist. The tests then browse the cache page and the lesson list,
 * delete lessons or the whole package, and clear the session. Each time they check that both the
 * database records and the video files are gone. setUp resets the singleton database and download
 * service so each test starts from an empty cache.
 */
package com.dralano.nut.college.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.app.MyApplication;
import com.dralano.nut.college.db.CourseDatabase;
import com.dralano.nut.college.db.entity.SingleCourseEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.account.AccountManager;
import app.main.feature.core.download.DownloadManager;
import app.navigation.PageNavigator;
import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 缓存课程:下载弹窗"全部缓存"把课程 1 的三节课下完;缓存页列出课包,点开是它已下载的单节课,点一节课只播本地缓存;
 * 编辑、全选、删除并确认后记录与视频文件都删掉;长按课包删除整个课包;会话重置的清理删掉库里的缓存与视频目录。
 */
@RunWith(RobolectricTestRunner.class)
public class CacheCourseTest {
    private final AccountTestSupport pages = new AccountTestSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // 库与下载服务是进程内的单例:每个测试用本测试应用的新库,重新绑定下载服务
        CourseDatabase.instance = null;
        DownloadManager.cancelDownloads(app);
        // 像同意隐私协议后那样初始化 SDK(保利威的下载目录在其中设置)
        UserPrefs.getInstance().setPrivacyAgreed(true);
        MyApplication.initSdks();
    }

    @After
    public void tearDown() {
        pages.finish();
    }

    /** 登录 13800138000,在课程 1 的下载弹窗里点"全部缓存",等三节课下完,返回三个视频文件。 */
    private File[] downloadAllOfCourseOne() {
        AccountTestSupport.login("13800138000");
        PageNavigator.openCourseDetails(app, 1, 2, false, 0, false);
        CourseDetailsActivity page = pages.startNext(CourseDetailsActivity.class);
        await("catalogue", () -> page.packageListFragment.adapter != null);
        // 打开目录页(懒加载的目录在可见时才绑定"下载")
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.package_course_details_viewpager)).setCurrentItem(1);
        AccountTestSupport.pass(100);
        page.findViewById(R.id.package_details_list_download).performClick();
        await("download popup", () -> AccountTestSupport.shownDialog() != null);
        AccountTestSupport.shownDialog().findViewById(R.id.course_download_dialog_cache_all).performClick();
        // Type 1 with completed status counts only finished lesson downloads. The wait ends once
        // all three are done.
        await("three lessons downloaded", () -> CourseDatabase.getInstance(app)
                .getCoursesByTypeAndStatus(1, SingleCourseEntity.STATUS_COMPLETED).size() == 3);
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            // Each file name is the part of the lesson's polyv vid before the first "_" followed
            // by "_1.mp4". For example, a vid "abc_d" maps to "abc_1.mp4" in the video directory.
            files[i] = new File(MyApplication.getVideoDir(),
                    page.packageListFragment.courseList.get(i).getPolyv_vid().split("_")[0] + "_1.mp4");
            assertTrue(files[i].exists());
        }
        // Closes the download popup so that later shownDialog calls find the dialogs the tests
        // open afterwards.
        AccountTestSupport.shownDialog().dismiss();
        return files;
    }

    private static View row(RecyclerView list, int position) {
        // Measures the list at 1080 wide and up to 1920 tall, then lays it out so view holders
        // exist. A position that does not fit in that height has no holder and fails the
        // assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private CacheCourseActivity openCache() {
        PageNavigator.openCacheCourse(app, 0);
        CacheCourseActivity cache = pages.startNext(CacheCourseActivity.class);
        // Both lists load asynchronously. The page is returned only when neither is null.
        await("cache lists", () -> cache.packageCourses != null && cache.singleCourses != null);
        return cache;
    }

    @Test
    public void cachedListOpenOfflineAndDelete() {
        File[] files = downloadAllOfCourseOne();

        CacheCourseActivity cache = openCache();
        assertEquals(1, cache.packageCourses.size());
        assertEquals(View.VISIBLE, cache.findViewById(R.id.cache_course_cached_group).getVisibility());
        assertEquals(View.GONE, cache.findViewById(R.id.cache_course_empty_view).getVisibility());
        View pack = row(cache.packageAdapter.getRecyclerView(), 0);
        assertEquals("种植外科基础入门", ((TextView) pack.findViewById(R.id.item_cache_course_title)).getText().toString());
        assertEquals("专题课", ((TextView) pack.findViewById(R.id.item_cache_course_tag)).getText().toString());

        pack.performClick();
        Intent[] started = {null};
        // Clicking the package only records a started intent. The lesson page is then created from
        // that intent.
        await("lesson list", () -> (started[0] = AccountTestSupport.nextStarted()) != null);
        SingleCourseCacheActivity lessons = pages.start(SingleCourseCacheActivity.class, started[0]);
        assertEquals(3, lessons.adapter.getData().size());
        assertEquals("种植外科基础入门", ((TextView) lessons.findViewById(R.id.caching_course_title)).getText().toString());

        // 已下载的一节:打开单节课详情,只播本地缓存
        row(lessons.mBinding.cachedRecyclerView, 0).performClick();
        Intent detail = AccountTestSupport.nextStarted();
        assertEquals(SingleClassDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a cached lesson asks for local-only playback and passes that lesson's polyvId.
        assertTrue(detail.getBooleanExtra("isMustFromLocal", false));
        assertEquals(lessons.adapter.getItem(0).polyvId, detail.getStringExtra("polyvId"));

        // 编辑 → 全选 → 删除 → 确认
        lessons.findViewById(R.id.caching_course_edit).performClick();
        lessons.findViewById(R.id.caching_course_select_all).performClick();
        // The delete button shows how many lessons are selected, here all 3.
        assertEquals("删除（3）", ((TextView) lessons.findViewById(R.id.caching_course_delete)).getText().toString());
        lessons.findViewById(R.id.caching_course_delete).performClick();
        Dialog confirm = AccountTestSupport.shownDialog();
        assertNotNull("confirm popup", confirm);
        confirm.findViewById(R.id.confirm_popup_confirm).performClick();
        await("deleted", () -> lessons.adapter.getData().isEmpty());
        assertTrue(CourseDatabase.getInstance(app).getCoursesByType(1).isEmpty());
        // Removing every lesson of a package also removes its package record.
        assertEquals(null, CourseDatabase.getInstance(app).getPackageById(1));
        for (File f : files) {
            assertFalse(f.exists());
        }
    }

    @Test
    public void deletePackageAndSessionReset() {
        File[] files = downloadAllOfCourseOne();
        CacheCourseActivity cache = openCache();

        // 长按课包 → 删除
        row(cache.packageAdapter.getRecyclerView(), 0).performLongClick();
        // Tapping the long-press popup's content view triggers the delete.
        cache.mPresenter.popupWindow.getContentView().performClick();
        await("package deleted", () -> cache.packageCourses.isEmpty());
        assertEquals(View.VISIBLE, cache.findViewById(R.id.cache_course_empty_view).getVisibility());
        assertTrue(CourseDatabase.getInstance(app).getCoursesByType(1).isEmpty());
        assertFalse(files[0].exists());

        // 会话重置(退出登录、被挤下线)清掉该用户的缓存记录与视频目录
        files = downloadAllOfCourseOne();
        // Clears the records and the video files at once, without going through any page.
        AccountManager.clearSession();
        assertTrue(CourseDatabase.getInstance(app).getCoursesByType(1).isEmpty());
        assertEquals(null, CourseDatabase.getInstance(app).getPackageById(1));
        assertFalse(files[0].exists());
    }
}
