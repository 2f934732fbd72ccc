/*
 * The tests open CoursePlayActivity for course 806 through OlderTestSupport.openPlay. The first
 * checks the secure-window flag, the three slides, the playback length label, the buy bar, and the
 * two static start helpers. The buying test sends a signed PayReq through the WechatApp helper and
 * checks membership before and after WechatPayNotify marks the order paid. The last test calls
 * PPTPlayPresenter.getLivingLrc directly with a single entry.
 */
package com.norvatec.college.ui.play;

import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.norvatec.college.OlderTestSupport;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.WechatApp;
import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.source.CourseMemberRepository;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.WechatPayNotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 旧版本的课程播放页:已结束的 PPT 课(806)按课件与录音回放,课件图片与录音由替身提供;没买的人看到购买栏,
 * 回放长度取录音长度(不到 5 分钟的试看上限);页面禁止截屏。
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayTest {
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        support.finish();
    }

    @Test
    public void pptCoursePlaysSlidesWithRecordForNonBuyer() {
        OlderTestSupport.olderLogin("13700170002");
        CoursePlayActivity page = support.openPlay(806L);
        // The FLAG_SECURE bit in the window flags is what blocks screenshots.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        View root = page.getWindow().getDecorView();
        // The page is ready when the pager holds three slides and the time label shows a total of
        // 00:06.
        OlderTestSupport.await("slides", () -> root.findViewById(R.id.ppt_player_pager) != null
                && ((ViewPager) root.findViewById(R.id.ppt_player_pager)).getAdapter() != null
                && ((ViewPager) root.findViewById(R.id.ppt_player_pager)).getAdapter().getCount() == 3
                && OlderTestSupport.findText(root, "/00:06") != null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.get_the_course_btn).getVisibility());
        assertNotNull(OlderTestSupport.findText(root, "39"));

        // PPT 与视频课的静态入口都打开播放页,带上课程 id
        com.norvatec.college.ui.play.ppt.CoursePlayPPTFragment.start(page, 806L);
        com.norvatec.college.ui.play.video.CoursePlayVideoFragment.start(page, 806L);
        // Both starts above queue one intent each, and the loop takes them in that order.
        for (int i = 0; i < 2; i++) {
            android.content.Intent next = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
            assertEquals(CoursePlayActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(806L, next.getLongExtra(CoursePlayActivity.KEY_COURSE_ID, 0));
        }
    }

    /** 购买:确认框付款发出签好名的 PayReq,订单未付前不是学员;只有测试代码记为已付后才成为学员 */
    @Test
    public void buyingSendsPayReqAndStaysUnpaid() {
        long uid = OlderTestSupport.olderLogin("13700170003").getId();
        // The WeChat helper is installed before the page opens, so the pay request can be read
        // back afterwards.
        WechatApp.install();
        View root = support.openPlay(806L).getWindow().getDecorView();
        OlderTestSupport.await("buy bar", () -> root.findViewById(R.id.get_the_course_btn) != null
                && root.findViewById(R.id.get_the_course_btn).isShown());
        root.findViewById(R.id.get_the_course_btn).performClick();
        OlderTestSupport.shownDialog().findViewById(R.id.pay_btn).performClick();
        PayReq req = WechatApp.payReq();
        // The request must carry a prepay id starting with "wx" and a non-empty signature.
        assertTrue(req.prepayId.startsWith("wx") && !req.sign.isEmpty());
        // `isNull` being true means that no membership exists while the order is unpaid.
        assertTrue(CourseMember.isNull(CourseMemberRepository.create().isCourseMember(806L, uid).blockingFirst()));

        // The order is marked paid on the server by prepay id, which turns the buyer into a
        // member.
        WechatPayNotify.thorPaid(TestApp.server, req.prepayId);
        assertEquals(2, (int) CourseMemberRepository.create().isCourseMember(806L, uid).blockingFirst().getRole());
    }

    /** 直播中的 PPT 课:只有一条(或已过最后一条开始时刻的)课件记录时,取最后一条开播,不是没有 */
    @Test
    public void livingLrcFallsBackToLastEntry() {
        com.norvatec.college.ui.play.ppt.audio.PPTPlayData data = new com.norvatec.college.ui.play.ppt.audio.PPTPlayData();
        com.norvatec.college.data.bean.Lrc only = new com.norvatec.college.data.bean.Lrc();
        only.setTime("00:00");
        data.lrcs = java.util.Collections.singletonList(only);
        // The presenter gets no view. The requested time is 5000 ms, which is past the only
        // entry's start, so that entry must be returned.
        assertEquals(only, new com.norvatec.college.ui.play.ppt.audio.PPTPlayPresenter(null, data).getLivingLrc(5_000));
    }
}
