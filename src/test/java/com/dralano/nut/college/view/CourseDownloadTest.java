/*
 * Checks offline video download from the catalogue popup and from a single-lesson page, and its
 * shutdown when privacy consent is refused. setUp resets the process-wide CourseDatabase and
 * download binding and reinitialises the SDKs before each test. Downloads run asynchronously in
 * PolyvVideoDownloadService, so tests poll the Room rows through stored and the CircleProgressBar
 * state. ring forces a measure and layout so the popup's RecyclerView has view holders to click.
 * One test blanks the VodHost preference to force a failure and restores it in a finally block.
 */
package com.dralano.nut.college.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.app.MyApplication;
import com.dralano.nut.college.db.CourseDatabase;
import com.dralano.nut.college.db.entity.PackageCourseEntity;
import com.dralano.nut.college.db.entity.SingleCourseEntity;
import com.dralano.nut.college.service.PolyvVideoDownloadService;
import com.dralano.nut.college.widget.popup.CourseDownloadPopup;
import com.dralano.nut.college.widget.progress.CircleProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.main.feature.core.download.DownloadListener;
import app.main.feature.core.download.DownloadManager;
import app.navigation.PageNavigator;
import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 课程下载:已拥有的专题课目录里点"下载",下载弹窗里点一节课的下载圈,保利威下载器替身从后端替身取文件写进视频目录,
 * 单节课与课包记录存进 Room 库(完成、大小、已下载数),下载圈显示完成。隐私协议被拒绝时停止下载服务。
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadTest {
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

    /** 打开课程 1(13800138000 已拥有)的目录,点"下载"弹出下载弹窗。 */
    private CourseDownloadPopup openDownloadPopup() {
        AccountTestSupport.login("13800138000");
        PageNavigator.openCourseDetails(app, 1, 2, false, 0, false);
        CourseDetailsActivity page = pages.startNext(CourseDetailsActivity.class);
        await("catalogue", () -> page.packageListFragment.adapter != null);
        // 打开目录页(懒加载的目录在可见时才绑定"下载")
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.package_course_details_viewpager)).setCurrentItem(1);
        // pass(100) advances the main-thread clock so the tab switch, and the binding it triggers,
        // run before the button's visibility is checked.
        AccountTestSupport.pass(100);
        View download = page.findViewById(R.id.package_details_list_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        await("download popup", () -> AccountTestSupport.shownDialog() != null);
        // The popup is held by the catalogue fragment, so it is read from there rather than from
        // the dialog.
        return page.packageListFragment.downloadPopup;
    }

    private static CircleProgressBar ring(CourseDownloadPopup popup, int position) {
        RecyclerView list = popup.recyclerView;
        // Without a measure and layout the RecyclerView creates no holders; width is exactly 1080,
        // height at most 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView.findViewById(R.id.item_rv_course_list_progressbar);
    }

    private SingleCourseEntity stored(int lessonId) {
        return CourseDatabase.getInstance(app).getSingleCourse(lessonId);
    }

    @Test
    public void downloadLessonFromCatalogue() {
        CourseDownloadPopup popup = openDownloadPopup();
        // 第 1 讲是今晚的直播(未开课,没有下载圈),下第 2 讲
        assertEquals("第2讲 种植外科基础入门操作要点", popup.adapter.getItem(1).getName());
        // The expected file is the part of the vid before the first underscore plus "_1.mp4" in
        // the video directory, and it must not exist beforehand.
        File video = new File(MyApplication.getVideoDir(), popup.adapter.getItem(1).getPolyv_vid().split("_")[0] + "_1.mp4");
        assertFalse(video.exists());

        ring(popup, 1).performClick();
        // stored returns null until a row is written, hence the null check before reading the
        // status.
        await("lesson 102 downloaded", () -> stored(102) != null && stored(102).status.equals(SingleCourseEntity.STATUS_COMPLETED));

        // The downloaded file is 512 KiB, and the same size must reach the lesson's total and the
        // package size.
        assertEquals(512 * 1024L, video.length());
        SingleCourseEntity lesson = stored(102);
        assertEquals(512 * 1024L, (long) lesson.total);
        // typeId holds package id 1 wrapped in commas.
        assertEquals(",1,", lesson.typeId);
        PackageCourseEntity pack = CourseDatabase.getInstance(app).getPackageById(1);
        assertEquals("种植外科基础入门", pack.packageCourseName);
        assertEquals(1, (int) pack.downloadedCount);
        assertEquals(1, (int) pack.allCount);
        assertEquals(512 * 1024L, (long) pack.packageSize);
        // 下载完成的事件让目录重新读库,弹窗里这节课的圈显示完成
        // 未下载的圈(resetToIdle)也显示 iconView,所以等的是完成状态;再点完成的圈不再暂停/重下
        await("ring completed", () -> ring(popup, 1).state == CircleProgressBar.STATE_COMPLETE);
        assertEquals(View.VISIBLE, ring(popup, 1).iconView.getVisibility());

        // The cached-video entry in the popup leads to CacheCourseActivity.
        popup.findViewById(R.id.course_download_dialog_cached_video).performClick();
        pages.startNext(CacheCourseActivity.class);
    }

    /**
     * 单节课页自己的下载圈(免费的第 201 讲):视频地址设置为空时下载器替身报失败("下载服务不可用"),
     * 应用提示"下载失败..."、记为暂停;设置恢复后点圈续下到完成,圈收起。
     */
    @Test
    public void lessonPageDownloadFailsWithoutVodHostThenResumes() {
        AccountTestSupport.login("13700140101");
        SharedPreferences url = app.getSharedPreferences("url", Context.MODE_PRIVATE);
        // The original value is saved so the finally block can put it back for other tests.
        String vodHost = url.getString("VodHost", "");
        // commit writes synchronously, so the blank host is in place before the download starts.
        url.edit().putString("VodHost", "").commit();
        try {
            PageNavigator.openCourseDetail(app, 201, false, 0, 0, "", "", "", 0, false);
            SingleClassDetailsActivity page = pages.startNext(SingleClassDetailsActivity.class);
            await("lesson loaded", () -> page.courseDetails != null);
            CircleProgressBar ring = page.findViewById(R.id.single_class_details_download_progressbar);
            assertEquals(View.VISIBLE, ring.getVisibility());
            ring.performClick();
            // 下载服务绑定等要主线程的时钟走动(像真机上时间流逝)
            await("download failed", () -> {
                AccountTestSupport.pass(50);
                return ring.state == CircleProgressBar.STATE_PAUSED;
            });
            // The failure is reported by toast and the row is kept as paused, so the next click
            // resumes the download.
            assertEquals("下载失败...", ShadowToast.getTextOfLatestToast());
            assertEquals(SingleCourseEntity.STATUS_PAUSE, stored(201).status);

            // The host is restored before clicking again, so the resumed download can reach
            // completion.
            url.edit().putString("VodHost", vodHost).commit();
            ring.performClick();
            await("resumed to completion", () -> {
                AccountTestSupport.pass(50);
                return stored(201).status.equals(SingleCourseEntity.STATUS_COMPLETED);
            });
            await("ring hidden", () -> ring.getVisibility() == View.GONE);
            // 离开单节课页后,下载服务不再握着它的回调
            assertEquals(page.downloadCallback, DownloadManager.getInstance().getCacheListener(201));
            pages.finish();
            // Finishing the pages must release it, so poll until the listener slot for 201 is
            // null.
            await("callback released", () -> DownloadManager.getInstance().getCacheListener(201) == null);
        } finally {
            url.edit().putString("VodHost", vodHost).commit();
        }
    }

    /** 拒绝隐私协议:下载服务被停止,下次使用时重新绑定。 */
    @Test
    public void refusingConsentStopsDownloads() {
        UserPrefs.getInstance().setPrivacyAgreed(false);
        Object[] packages = {null};
        // Subscribing to getPackages makes the service bind; a non-null list proves it is bound
        // before consent is refused.
        DownloadManager.getInstance().getPackages().subscribe(list -> packages[0] = list);
        await("service bound", () -> packages[0] != null);
        SplashActivity splash = pages.start(SplashActivity.class, new Intent(app, SplashActivity.class));
        // With consent off, SplashActivity shows the privacy dialog, and this test declines it.
        AccountTestSupport.shownDialog().findViewById(R.id.disagree_privacy_agreement_btn).performClick();
        assertTrue(splash.isFinishing());
        // Refusal must stop PolyvVideoDownloadService and leave DownloadManager uninitialised, so
        // a later use binds again.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull("download service stopped", stopped);
        assertEquals(PolyvVideoDownloadService.class.getName(), stopped.getComponent().getClassName());
        assertFalse(DownloadManager.isInitialized());
    }
}
