package com.dralano.nut.college.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.LearningRecordBean;
import com.dralano.nut.college.view.fragment.PolyvPlayerFragment;
import com.dralano.nut.college.widget.polyv.player.PolyvPlayerMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;

import app.college.bean.LearningRecordRequest;
import app.core.http.callback.HttpCallback;
import app.navigation.PageNavigator;
import app.startup.UserPrefs;

import static com.dralano.nut.college.AccountTestSupport.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 单节课详情与播放:经 PageNavigator 打开(首页"本周开课"等处的调用),播放器替身报告播放后记下学习记录
 * (saveRecord,播放中每 10 秒 upPosition),之后在学习记录列表里可见;未购买的课有购买栏、试看 5 分钟,
 * 已购买的没有。13800138000 拥有课程 1(会员选课),没有课程 3。
 */
@RunWith(RobolectricTestRunner.class)
public class SingleClassDetailsTest {
    /**
     * The account's purchases decide how these two lessons behave: the buy bar and the trial limit
     * appear for UNPAID_LESSON and not for OWNED_LESSON.
     */
    private static final int OWNED_LESSON = 102;
    private static final int UNPAID_LESSON = 302;
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void playSavesRecordAndBuyBarFollowsPurchase() {
        AccountTestSupport.login("13800138000");
        SingleClassDetailsActivity page = open(UNPAID_LESSON);
        assertEquals("第2讲 上颌窦提升术精讲操作要点", ((TextView) page.findViewById(R.id.single_course_details_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.single_class_details_bottom_cl).getVisibility());
        assertEquals("¥29.00", ((TextView) page.findViewById(R.id.single_class_details_price)).getText().toString());

        PolyvVideoView video = play(page);
        // 水印:用户 id 跑马灯
        TextView marquee = page.findViewById(R.id.polyv_marquee_view);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertEquals(String.valueOf(UserPrefs.getInstance().getUserId()), marquee.getText().toString());
        // recordId leaves -1 once saveRecord has been answered, which happens shortly after
        // playback starts.
        waitFor("record saved", () -> page.recordId != -1);

        pass(10_000);
        // 点视频显出控制栏,暂停:记下暂停时的位置
        video.performClick();
        page.findViewById(R.id.polyv_controller_play).performClick();
        assertFalse(video.isPlaying());
        // Pausing closes the record, so recordId returns to -1.
        assertEquals(-1, page.recordId);

        // 计时器第 10 秒与暂停时各报一次位置(秒;等待中时钟另走了一点)
        LearningRecordBean.DataBean[] record = {null};
        // The one-slot array lets the lambda keep the last record it fetched. The loop fetches
        // again until the position reaches 10 s. The upper bound of 11 allows for the clock that
        // waitFor itself advances.
        waitFor("record at 10 s", () -> (record[0] = records().get(0)).position >= 10);
        assertTrue(record[0].position <= 11);
        assertEquals(UNPAID_LESSON, record[0].course_id);
        assertEquals("上颌窦提升术精讲", record[0].name);

        // The owned lesson opens on top of the first page, which stays alive until tearDown.
        SingleClassDetailsActivity owned = open(OWNED_LESSON);
        assertEquals(View.GONE, owned.findViewById(R.id.single_class_details_bottom_cl).getVisibility());
    }

    /**
     * 试看:未购买时总时长按 5 分钟显示、拖动不超过 5:00、播到 5:00 由每秒的检查暂停,再点播放从头开始;
     * 已购买的课不受限
     */
    @Test
    public void trialStopsUnpaidLessonAtFiveMinutes() {
        // 无线网络:封面直接显示(移动网络下先问流量);每秒检查一次,停在 5:00 到 5:01 之间
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AccountTestSupport.login("13800138000");
        SingleClassDetailsActivity page = open(UNPAID_LESSON);
        assertEquals(View.VISIBLE, page.findViewById(R.id.polyv_preview_try_play).getVisibility());
        PolyvVideoView video = play(page);
        PolyvPlayerMediaController controller = page.findViewById(R.id.polyv_player_media_controller);
        // The owned lesson shows 45:00, so the shorter total here comes from the trial limit and
        // not from the video.
        assertTrue(controller.timeText.getText().toString().endsWith("/05:00"));

        // From 295000 ms, six seconds of playing would reach 301000 ms. The once-per-second check
        // must stop playback between 300000 and 301000 ms and mark the stop as a user pause.
        dragTo(controller, 295_000);
        pass(6_000);
        assertFalse(video.isPlaying());
        assertTrue(video.getCurrentPosition() >= 300_000 && video.getCurrentPosition() <= 301_000);
        assertTrue(controller.getUserPause());

        // A drag past the limit, here to 1200000 ms, is held at 300000 ms.
        dragTo(controller, 20 * 60_000);
        assertEquals(300_000, video.getCurrentPosition());
        // Starting playback again from the trial end rewinds to 0.
        video.start();
        assertEquals(0, video.getCurrentPosition());

        SingleClassDetailsActivity owned = open(OWNED_LESSON);
        assertEquals(View.GONE, owned.findViewById(R.id.polyv_preview_try_play).getVisibility());
        PolyvVideoView ownedVideo = play(owned);
        PolyvPlayerMediaController ownedController = owned.findViewById(R.id.polyv_player_media_controller);
        assertTrue(ownedController.timeText.getText().toString().endsWith("/45:00"));
        dragTo(ownedController, 295_000);
        pass(6_000);
        assertTrue(ownedVideo.isPlaying());
        // With no limit, 295000 + 6000 lands on exactly 301000 ms and playback goes on.
        assertEquals(301_000, ownedVideo.getCurrentPosition());
    }

    /**
     * 未登录时照常播放,但不记学习记录(saveRecord 跳过),也没有用户 id 水印
     */
    @Test
    public void loggedOutPlayKeepsNoRecord() {
        // No login has been made, so the page plays as a logged-out user.
        SingleClassDetailsActivity page = open(101);
        play(page);
        pass(10_000);
        assertEquals(-1, page.recordId);
        assertEquals(View.GONE, page.findViewById(R.id.polyv_marquee_view).getVisibility());
    }

    private SingleClassDetailsActivity open(int lessonId) {
        // The other arguments are left at zero, empty or false; only the lesson id varies between
        // calls.
        PageNavigator.openCourseDetail(RuntimeEnvironment.getApplication(), lessonId, false, 0, 0, "", "", "", 0, false);
        // startNext takes the intent the navigator started and builds that activity from it.
        SingleClassDetailsActivity page = pages.startNext(SingleClassDetailsActivity.class);
        waitFor("lesson loaded", () -> page.courseDetails != null && page.playerFragment != null);
        return page;
    }

    /** 点封面上的开始;移动网络下先同意用流量 */
    private static PolyvVideoView play(SingleClassDetailsActivity page) {
        page.findViewById(R.id.polyv_preview_start).performClick();
        // The flow layout shows only on a mobile network. On Wi-Fi the start click plays at once
        // and this branch is skipped.
        if (page.findViewById(R.id.flow_play_layout).getVisibility() == View.VISIBLE) {
            page.findViewById(R.id.flow_play_button).performClick();
        }
        PolyvPlayerFragment player = page.playerFragment;
        PolyvVideoView video = player.binding.videoView;
        waitFor("playing", video::isPlaying);
        return video;
    }

    /** 在控制栏进度条上拖到 position 后松手 */
    private static void dragTo(PolyvPlayerMediaController controller, int position) {
        SeekBar seekBar = controller.seekBar;
        // Calling setProgress from code does not fire the tracking callbacks, so the listener is
        // called by hand around it. This brackets the change the way a real drag would. The
        // position is in milliseconds, like the progress values passed in.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(position);
        listener.onStopTrackingTouch(seekBar);
    }

    /** 经应用的学习记录请求取第一页 */
    private static java.util.List<LearningRecordBean.DataBean> records() {
        // The one-slot array carries the callback's result out to the polling loop.
        LearningRecordBean[] page = {null};
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("page_size", "10");
        // Only onSuccess is handled. If the request fails, page[0] stays null and waitFor times
        // out after 15 s.
        new LearningRecordRequest().loadLearningRecord(params, new HttpCallback<LearningRecordBean>() {
            @Override
            public void onSuccess(LearningRecordBean data) {
                page[0] = data;
            }
        });
        waitFor("records", () -> page[0] != null);
        return page[0].getData();
    }

    /**
     * 等条件成立,其间让时钟每次走 10 毫秒:课程页每一帧都重新布局,帧随时钟出(见 TestApp),
     * 不走时钟时主线程停在等布局的那一帧前
     */
    private static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        // The deadline uses real time. Each pass through the loop sleeps 10 ms and advances the
        // clock 10 ms, so the simulated time grows about as fast as the wait and can reach roughly
        // 15 s. Because of this, a wait also moves the page's timers and the playback position
        // forward.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                org.junit.Assert.fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            pass(10);
        }
    }
}
