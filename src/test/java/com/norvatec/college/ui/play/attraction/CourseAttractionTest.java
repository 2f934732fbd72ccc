package com.norvatec.college.ui.play.attraction;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.nut.college.WechatApp;
import com.dralano.nut.college.wxapi.WXEntryActivity;
import com.norvatec.college.OlderTestSupport;
import com.norvatec.college.R;
import com.norvatec.college.data.source.repository.CourseAttractionMemberMappingRepository;
import com.norvatec.college.ui.play.CoursePlayActivity;
import com.norvatec.college.ui.play.ppt.CoursePlayPPTFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.norvatec.college.OlderTestSupport.await;
import static com.norvatec.college.OlderTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * 分享解锁(助力):没买课程 804 的人在助力期内打开它,播放页给出助力页(课程、倒计时、已解锁人数与头像);分享经友盟把
 * 小程序页(带课程、活动与本人 id)交给微信,微信的回答经 WXEntryActivity 回到分享监听;不付费的人不能自己解锁。
 * 付过费的学员点"免费解锁"即成为学员,播放页重新打开为 PPT 课。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CourseAttractionTest {
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        support.finish();
    }

    private View open804() {
        View root = support.openPlay(804L).getWindow().getDecorView();
        await("attraction", () -> findText(root, "儿童早期矫治") != null && findText(root, "人成功解锁课程") != null
                && ((RecyclerView) root.findViewById(R.id.join_member_recycler_view)).getAdapter().getItemCount() > 0);
        return root;
    }

    @Test
    public void shareSendsMiniProgramToWechat() {
        long uid = OlderTestSupport.olderLogin("13700180011").getId();
        WechatApp.install();
        open804().findViewById(R.id.share_btn).performClick();

        Intent[] sent = {null};
        await("share request to WeChat", () -> {
            for (Intent i; (i = OlderTestSupport.nextStarted()) != null; ) if ("com.tencent.mm".equals(i.getComponent().getPackageName())) sent[0] = i;
            return sent[0] != null;
        });
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(sent[0].getExtras());
        WXMiniProgramObject mini = (WXMiniProgramObject) req.message.mediaObject;
        assertTrue(mini.path.startsWith("pages/assist/courseAssist") && mini.path.endsWith("?scene=cid:804,aid:8401,uid:" + uid));
        assertTrue(req.message.thumbData.length > 0);

        WechatApp.answerShare(req.transaction);
        support.start(WXEntryActivity.class, OlderTestSupport.nextStarted());
        await("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertThrows(RuntimeException.class, () -> CourseAttractionMemberMappingRepository.create().unlocked(8401L, 804L, uid).blockingFirst());
    }

    @Test
    public void payingMemberUnlocksForFree() {
        OlderTestSupport.olderLogin("13700180010");
        View share = open804().findViewById(R.id.share_btn);
        assertEquals("免费解锁", ((android.widget.TextView) share).getText().toString());
        share.performClick();
        CoursePlayActivity[] player = {null};
        await("player again", () -> (player[0] = support.startNextIfAny(CoursePlayActivity.class)) != null);
        await("ppt course", () -> player[0].getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof CoursePlayPPTFragment);
    }
}
