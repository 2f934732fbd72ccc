/*
 * Tests offline download and playback in the older app end to end. After olderLogin, the test
 * opens the series page for package 61, scrolls to the third chapter and taps the progress bar in
 * lesson 806's row to start a download, waiting for a CourseDownloadEvent on RxBus. It then checks
 * that both download list pages read the same cache: the newer one leads through the detail page
 * to CoursePlayActivity with the fromCache flag, the older one to LiveRoomPPTActivity. Local
 * playback is shown by a ShadowMediaPlayer info provider that flags when the player is given the
 * wav file from the course folder.
 */
package com.norvatec.college.ui.cache;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvatec.college.App;
import com.norvatec.college.OlderTestSupport;
import com.norvatec.college.R;
import com.norvatec.college.rxevent.CourseDownloadEvent;
import com.norvatec.college.ui.cache.detail.CacheSeriesDetailActivity;
import com.norvatec.college.ui.cache.series.CacheSeriesActivity;
import com.norvatec.college.ui.courses.series.CourseSeriesActivity;
import com.norvatec.college.ui.play.CoursePlayActivity;
import com.norvatec.college.utils.rx.RxBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 旧版本的离线下载:买过体系课的学员在体系课详情点已结束 PPT 课(806)的下载按钮,课件图片与录音经 FileDownloader
 * 从替身下到课程目录;“我的下载”列出该体系课,进详情点这节课,播放页(fromCache)放的是本地的录音;
 * 较早一代的下载页也列出它,点课程进直播间。
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCacheTest {
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        support.finish();
    }

    @Test
    public void downloadThenPlayFromCache() {
        OlderTestSupport.olderLogin("13700139002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSeriesActivity.class)
                .putExtra(CourseSeriesActivity.KEY_PACKAGE_ID, 61).putExtra(CourseSeriesActivity.KEY_IS_PACKAGE, true);
        View series = support.start(CourseSeriesActivity.class, intent).getWindow().getDecorView();
        // The series page loads asynchronously, so the first chapter title is awaited as the sign
        // that it is ready.
        OlderTestSupport.await("series", () -> OlderTestSupport.findText(series, "第一章 种植外科") != null);
        ((RecyclerView) series.findViewById(R.id.course_fragment_layout).findViewById(R.id.recycler_view)).scrollToPosition(2);
        // Scrolling to position 2 makes the RecyclerView bind the third chapter's rows, which
        // contain the lesson.
        OlderTestSupport.await("chapter 3", () -> OlderTestSupport.findText(series, "种植修复的咬合设计") != null);
        View row = OlderTestSupport.findText(series, "种植修复的咬合设计");
        // Climbs from the title to the row that holds the progress bar, which serves as the
        // download button.
        while (row.findViewById(R.id.progress_bar) == null) {
            row = (View) row.getParent();
        }
        boolean[] done = {false};
        // Subscribing before the click means the completion event cannot be missed; any
        // CourseDownloadEvent counts as done.
        RxBus.getDefault().toObservable(CourseDownloadEvent.class).subscribe(event -> done[0] = true);
        row.findViewById(R.id.progress_bar).performClick();
        // Folder for course 806, kept to find the downloaded recording later.
        File folder = new File(App.getCourseFolder(806));
        OlderTestSupport.await("download", () -> pass() && done[0]);

        View list = support.start(CacheSeriesActivity.class, null).getWindow().getDecorView();
        // The summary text shows one of three lessons downloaded.
        OlderTestSupport.await("cache list", () -> OlderTestSupport.findText(list, "已下载1节（共3节）") != null);
        assertNotNull(OlderTestSupport.findText(list, "编辑")); // 进入删除下载的编辑状态
        OlderTestSupport.clickRow(list, "口腔种植系统课");
        View detail = support.startNext(CacheSeriesDetailActivity.class).getWindow().getDecorView();
        OlderTestSupport.await("cache detail", () -> OlderTestSupport.findText(detail, "种植修复的咬合设计") != null);

        // The first file in the folder whose name contains wav is taken as the recording.
        String record = new File(folder, folder.list((d, name) -> name.contains("wav"))[0]).getPath();
        boolean[] local = {false};
        // Installed before the play page opens. It gives every source a 6000 ms duration and no
        // preparation delay, and sets local once the player is handed the cached file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            local[0] |= source.equals(DataSource.toDataSource(record));
            return new ShadowMediaPlayer.MediaInfo(6000, 0);
        });
        OlderTestSupport.clickRow(detail, "种植修复的咬合设计");
        CoursePlayActivity page = support.startNext(CoursePlayActivity.class);
        assertTrue(page.getIntent().getBooleanExtra(CoursePlayActivity.KEY_FROM_CACHE, false));
        View play = page.getWindow().getDecorView();
        // Playback is ready when the PPT pager has its three pages and the player has opened the
        // local recording.
        OlderTestSupport.await("play from cache", () -> pass() && play.findViewById(R.id.ppt_player_pager) != null
                && ((ViewPager) play.findViewById(R.id.ppt_player_pager)).getAdapter() != null
                && ((ViewPager) play.findViewById(R.id.ppt_player_pager)).getAdapter().getCount() == 3 && local[0]);

        // 较早一代的下载页读同一份缓存:列表 -> 体系课 -> 点课程进直播间
        View themes = support.start(com.norvatec.college.ui.cache.themes.CacheSeriesListActivity.class, null).getWindow().getDecorView();
        // The older list page shows the same summary, so it reads the cache written above.
        OlderTestSupport.await("gen-a list", () -> OlderTestSupport.findText(themes, "已下载1节（共3节）") != null);
        assertNotNull(OlderTestSupport.findText(themes, "编辑"));
        OlderTestSupport.clickRow(themes, "口腔种植系统课");
        View theme = support.startNext(com.norvatec.college.ui.cache.theme.CacheSeriesActivity.class).getWindow().getDecorView();
        OlderTestSupport.await("gen-a detail", () -> OlderTestSupport.findText(theme, "种植修复的咬合设计") != null);
        OlderTestSupport.clickRow(theme, "种植修复的咬合设计");
        support.startNext(com.norvatec.college.ui.chat.ppt.LiveRoomPPTActivity.class);
    }

    /** 让主线程的时钟走一点(FileDownloader 把回调隔 10 ms 成批交给主线程) */
    private static boolean pass() {
        // Returns true so it can sit inside await conditions.
        OlderTestSupport.pass(50);
        return true;
    }
}
