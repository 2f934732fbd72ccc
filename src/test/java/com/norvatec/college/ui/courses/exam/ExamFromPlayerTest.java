/*
 * A student who bought course 806 opens its player and presses the quiz button, which must start
 * CourseExamActivity. The test answers the three questions by tapping their visible texts, types
 * the fill-in answer into the shown edit field, and ends the quiz. It then expects
 * ExamResultActivity to show a score of 100. Every tap goes through `tap`, which waits for the
 * text and then lets the main thread run.
 */
package com.norvatec.college.ui.courses.exam;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvatec.college.OlderTestSupport;
import com.norvatec.college.R;
import com.norvatec.college.ui.courses.exam.result.ExamResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.norvatec.college.OlderTestSupport.await;
import static com.norvatec.college.OlderTestSupport.findText;
import static org.junit.Assert.assertEquals;

/** 测验从播放页进入:买过 806 的学员在回放的"测验"进测验页,逐题作答(单选、多选、填空)后到成绩页。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExamFromPlayerTest {
    private final OlderTestSupport support = new OlderTestSupport();

    @After
    public void tearDown() {
        support.finish();
    }

    /** 像用户那样点文字所在的可点视图,再让主线程跑过(ButterKnife 防连点到那时才收下一次点击) */
    private static void tap(View root, String text) {
        // The helper waits until the text is on screen, then climbs to the nearest clickable
        // ancestor, because labels often sit inside a clickable row. If no ancestor is clickable,
        // the climb reaches the decor view's non-View parent and the cast throws.
        await(text, () -> findText(root, text) != null);
        View v = findText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        OlderTestSupport.pass(10);
    }

    @Test
    public void quizFromPlayerEndsOnResult() {
        OlderTestSupport.olderLogin("13700180014");
        View player = support.openPlay(806L).getWindow().getDecorView();
        await("quiz button", () -> player.findViewById(R.id.question_start_btn) != null && player.findViewById(R.id.question_start_btn).isShown());
        player.findViewById(R.id.question_start_btn).performClick();
        CourseExamActivity exam = support.startNext(CourseExamActivity.class);
        View root = exam.getWindow().getDecorView();
        tap(root, "使后牙在前伸时脱离接触");
        // The button text includes the progress, so "1/3" also confirms that the first of three
        // questions is current.
        tap(root, "下一题 1/3");
        // Two options are tapped here because the second question is multiple choice.
        tap(root, "减小牙尖斜度");
        tap(root, "减轻正中接触");
        tap(root, "下一题 2/3");
        await("blank", () -> findText(root, "结束测试 3/3") != null);
        // The loop walks every fragment and fills only the edit field that is shown, because
        // several question pages can be attached at once.
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            EditText blank = f.getView().findViewById(R.id.question_answer_edit_text);
            if (blank.isShown()) blank.setText("牙周");
        }
        tap(root, "结束测试 3/3");
        ExamResultActivity result = support.startNext(ExamResultActivity.class);
        await("score", () -> !((TextView) result.findViewById(R.id.score_text_view)).getText().toString().isEmpty());
        // All three answers are correct, so the score is 3 of 3, which gives 100.
        assertEquals("100", ((TextView) result.findViewById(R.id.score_text_view)).getText().toString());
    }
}
