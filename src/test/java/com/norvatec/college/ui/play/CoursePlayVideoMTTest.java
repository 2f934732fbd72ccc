/*
 * Robolectric tests drive CoursePlayActivity for three course types through OlderTestSupport,
 * which logs a learner in, opens the page, moves the main-thread clock and posts queries to the
 * test server. The private helpers build on each other: play steps the clock in small slices,
 * playUntil repeats play until a condition holds, exo finds the ExoPlayer in the view tree, and
 * attendCount asks the server how many matching attendance records a member has. Pages are opened
 * through one support object, which tearDown hands the cleanup to.
 */
package com.norvatec.college.ui.play;

import android.view.View;
import android.webkit.WebView;

import com.dralano.nut.college.TestApp;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.norvatec.college.OlderTestSupport;
import com.norvatec.college.R;
import com.norvatec.college.ui.courses.detail.CourseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 旧版本课程播放页的其余课型:网页(MT)课 803 在 WebView 里打开课程的 mtPlayUrl,没买的人只有 300 秒的令牌,
 * 到时关掉播放页、打开课程详情页;视频课 808 用 ExoPlayer 播放替身提供的录像(试看上限 5 分钟),播放中每 30 秒
 * 记一条听课记录(Thor 的 squirrelMemberAttendRecord),再进来时从上次的位置接着放;保利威课 809 在保利威播放器
 * 替身上播放,没买的人放到 5 分钟停住并提示,听课记录也随之停止。
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayVideoMTTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own support
     * object.
     */
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        // Runs after every test, including failed ones.
        support.finish();
    }

    private CoursePlayActivity open(long courseId) {
        return support.openPlay(courseId);
    }

    /** 让主线程时钟分步走过 millis,其间给 ExoPlayer 的后台线程留出真实时间 */
    private static void play(long millis) throws InterruptedException {
        // Stepping in 250 ms slices instead of one jump lets timers on the main looper fire in
        // order. The 5 ms real sleep per slice gives ExoPlayer's worker thread time to run; for
        // example, play(31_000) takes 124 slices, about 0.6 s of real time.
        for (long t = 0; t < millis; t += 250) {
            OlderTestSupport.pass(250);
            Thread.sleep(5);
        }
    }

    private static void playUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step, so a condition that is already true costs
        // nothing. The test fails once i passes 400, after 401 steps of 250 ms, about 100 s of
        // simulated time.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 400) fail("timed out waiting for " + what);
            play(250);
        }
    }

    private static Player exo(View root) {
        PlayerView view = root.findViewById(R.id.video_player_view);
        // Returns null while the player view is absent, so wait conditions can poll before the
        // video layout exists.
        return view == null ? null : view.getPlayer();
    }

    /** 替身里该会员该课程每条 30 秒、回放类(type 2)的听课记录数 */
    private static int attendCount(long uid, long courseId) throws Exception {
        String body = OlderTestSupport.post("thor/squirrelMemberAttendRecord/count", "{\"countRequest\":{\"conditions\":[{\"func\":\"EQ\",\"field\":\"squirrelMemberId\",\"values\":[" + uid + "]},"
                    + "{\"func\":\"EQ\",\"field\":\"squirrelCourseId\",\"values\":[" + courseId + "]},"
                    + "{\"func\":\"EQ\",\"field\":\"attendDuration\",\"values\":[30]},{\"func\":\"EQ\",\"field\":\"type\",\"values\":[2]}]}}");
        // The regex keeps the digits after "data":, so a body like {"code":0,"data":3} yields 3. A
        // body without that key makes parseInt throw, which the waiting lambdas treat as not yet
        // done.
        return Integer.parseInt(body.replaceAll(".*\"data\":(\\d+).*", "$1"));
    }

    @Test
    public void mtPreviewLoadsPlayUrlThenOpensCourseDetail() {
        OlderTestSupport.olderLogin("13700171001");
        CoursePlayActivity page = open(803L);
        View root = page.getWindow().getDecorView();
        // The && short-circuits, so the WebView cast and shadowOf only run once the view exists.
        OlderTestSupport.await("MT page", () -> root.findViewById(R.id.web_view) != null
                && "https://mt.example/norvatec/803".equals(shadowOf((WebView) root.findViewById(R.id.web_view)).getLastLoadedUrl()));
        // The 299 s and 2 s steps straddle the 300-second token: at 299 s the page is still open,
        // and by 301 s it is finishing.
        OlderTestSupport.pass(299_000);
        assertFalse(page.isFinishing());
        OlderTestSupport.pass(2_000);
        assertTrue(page.isFinishing());
        View detail = support.startNext(CourseDetailActivity.class).getWindow().getDecorView();
        OlderTestSupport.await("course detail", () -> OlderTestSupport.findText(detail, "￥59") != null);
        OlderTestSupport.await("course description", () -> OlderTestSupport.findText(detail, "隐形矫治的生物力学基础。") != null);
    }

    /** 买过课的学员(9102)拿到课程整段的令牌,不受 300 秒试看限制,10 分钟记 20 条听课记录 */
    @Test
    public void mtBuyerIsNotCutAfterPreview() throws Exception {
        long uid = OlderTestSupport.olderLogin("13700139002").getId();
        // Taking the count first keeps the check independent of records the server already holds
        // for this member.
        int before = attendCount(uid, 803L);
        CoursePlayActivity page = open(803L);
        View root = page.getWindow().getDecorView();
        OlderTestSupport.await("MT page", () -> root.findViewById(R.id.web_view) != null
                && shadowOf((WebView) root.findViewById(R.id.web_view)).getLastLoadedUrl() != null);
        // 600 s at one record per 30 s gives the 20 new records expected on top of before.
        OlderTestSupport.pass(600_000);
        assertFalse(page.isFinishing());
        OlderTestSupport.await("attendance", () -> {
            try {
                return attendCount(uid, 803L) == before + 20;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void videoPlaysOnExoPlayerCountsAttendanceAndResumesAtLastPosition() throws Exception {
        long uid = OlderTestSupport.olderLogin("13700171002").getId();
        View root = open(808L).getWindow().getDecorView();
        playUntil("video prepared", () -> exo(root) != null && exo(root).getPlaybackState() == Player.STATE_READY);
        assertEquals(TestApp.server.baseUrl() + "download/norvatec-808.mp3", exo(root).getCurrentMediaItem().playbackProperties.uri.toString());
        // "/05:00" is the total-time label, matching the 5-minute preview cap.
        assertNotNull(OlderTestSupport.findText(root, "/05:00"));

        root.findViewById(R.id.play_btn).performClick();
        // 31 s covers one 30-second attendance interval. The position check asks only for 25 s,
        // leaving 6 s of slack after the click.
        play(31_000);
        assertTrue(exo(root).isPlaying());
        assertTrue(exo(root).getCurrentPosition() >= 25_000);
        OlderTestSupport.await("attendance", () -> {
            try {
                return attendCount(uid, 808L) > 0;
            } catch (Exception e) {
                return false;
            }
        });
        // Once the wait sees a record, exactly one must exist for that single interval.
        assertEquals(1, attendCount(uid, 808L));

        // The position is captured before the page closes, so the reopened player must land on
        // exactly this millisecond value.
        long position = exo(root).getCurrentPosition();
        support.finish();
        View again = open(808L).getWindow().getDecorView();
        playUntil("last position", () -> exo(again) != null && exo(again).getCurrentPosition() == position);
    }

    @Test
    public void polyvPreviewStopsAtFiveMinutesAndAttendanceWithIt() throws Exception {
        long uid = OlderTestSupport.olderLogin("13700171003").getId();
        View root = open(809L).getWindow().getDecorView();
        OlderTestSupport.await("Polyv playing", () -> root.findViewById(R.id.polyv_video_view) != null
                && ((PolyvVideoView) root.findViewById(R.id.polyv_video_view)).isPlaying());
        // 301 s runs past the 300 000 ms preview limit, where the Polyv view must be paused
        // exactly at the limit.
        OlderTestSupport.pass(301_000);
        PolyvVideoView video = root.findViewById(R.id.polyv_video_view);
        assertFalse(video.isPlaying());
        assertEquals(300_000, video.getCurrentPosition());
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_buy_tips_view).getVisibility());
        OlderTestSupport.await("attendance", () -> {
            try {
                // 300 s of playback at 30 s per record gives 10 records.
                return attendCount(uid, 809L) == 10;
            } catch (Exception e) {
                return false;
            }
        });
        // Another 60 s would add two records if counting went on, so the count must stay at 10.
        OlderTestSupport.pass(60_000);
        assertEquals(10, attendCount(uid, 809L));
    }

    /** 已开始、未结束的课,学员进来但课没有录像 id:进直播页(未开始页),不进保利威录像页 */
    @Test
    public void startedCourseWithoutVideoIdPlaysLive() {
        // The play data is built by hand without opening a page: status 1, a start time one minute
        // ago, course member role 2, and nothing else set. The assertion checks only which
        // fragment class the static selector returns.
        com.norvatec.college.ui.play.video.ICoursePlayVideoView.VideoPlayData data = new com.norvatec.college.ui.play.video.ICoursePlayVideoView.VideoPlayData();
        data.course = new com.norvatec.college.data.bean.Course();
        data.course.setStatus(1);
        data.course.setStartTime(new java.util.Date(System.currentTimeMillis() - 60_000));
        data.courseMember = new com.norvatec.college.data.bean.CourseMember();
        data.courseMember.setRole(2);
        assertEquals(com.norvatec.college.ui.play.video.VideoPlayNoStartFragment.class,
                com.norvatec.college.ui.play.video.VideoPlayFragment.getVideoPlayVideoFragmentClass(data));
    }
}
