/*
 * Both tests open the player for course 806 through `open806`. A buyer must see the lecturer's
 * topic and a reply, then post through the input dialog and see the post in the list. A non-buyer
 * taps the discussion tab and gets a toast. The backend must also reject that non-buyer's topic
 * when it is sent straight through CourseTopicRepository.
 */
package com.norvatec.college.ui.courses.topic;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.norvatec.college.OlderTestSupport;
import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseTopic;
import com.norvatec.college.data.source.repository.CourseTopicRepository;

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

/**
 * 课程讨论:买过 PPT 课 806 的学员进播放页即在"讨论"标签,看到置顶的讲师讨论(标"讲师")与讨论下的回复,发表的讨论
 * 存到后端并出现在列表里。没买的人点"讨论"只得到提示,后端也不收他的讨论。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CourseTopicTest {
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        support.finish();
    }

    private View open806() {
        return support.openPlay(806L).getWindow().getDecorView();
    }

    @Test
    public void buyerReadsAndPostsDiscussion() {
        OlderTestSupport.olderLogin("13700180013");
        View root = open806();
        // 买过的人直接在"讨论"标签:标签动画走完才换上讨论页
        await("topics", () -> {
            // Every poll moves the clock 100 ms so the tab animation can finish.
            OlderTestSupport.pass(100);
            // Both the labeled lecturer author and the reply text have to be present, so the list
            // must include the nested reply, not just the top-level topic.
            return findText(root, "王建国（讲师）") != null && findText(root, "单冠以尖牙引导为主") != null;
        });
        root.findViewById(R.id.add_topic_btn).performClick();
        Dialog input = OlderTestSupport.shownDialog();
        ((EditText) input.findViewById(R.id.input_edit)).setText("种植体周围要留多少骨?");
        // The main thread runs before the commit tap, so that click is accepted.
        OlderTestSupport.pass(10);
        input.findViewById(R.id.commit_btn).performClick();
        // The post must appear in the list and the dialog must have closed.
        await("posted", () -> findText(root, "种植体周围要留多少骨?") != null && !input.isShowing());
    }

    @Test
    public void nonBuyerCannotJoinDiscussion() {
        long uid = OlderTestSupport.olderLogin("13700180012").getId();
        View root = open806();
        // The visible buy bar shows that the page has treated this user as a non-buyer.
        await("buy bar", () -> root.findViewById(R.id.get_the_course_btn) != null && root.findViewById(R.id.get_the_course_btn).isShown());
        root.findViewById(R.id.tab_course_live).performClick();
        OlderTestSupport.pass(10); // ButterKnife 防连点:主线程跑过才收下一次点击
        assertEquals("只有购买过课程的学员才能查看课程讨论", ShadowToast.getTextOfLatestToast());
        // The topic is built by hand and skips the UI, so the check is made against the backend
        // itself.
        CourseTopic topic = new CourseTopic();
        topic.setSquirrelCourseId(806L);
        topic.setSquirrelMemberId(uid);
        topic.setMainTopicId(0L);
        topic.setParentTopicId(0L);
        topic.setContent("没买也想问");
        // `blockingFirst` rethrows the backend's error as a RuntimeException, so a rejection
        // surfaces as that exception.
        assertThrows(RuntimeException.class, () -> CourseTopicRepository.create().add(topic).blockingFirst());
    }
}
