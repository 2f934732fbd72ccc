/*
 * A test builds three CourseQuestion objects with fixed answer pairs and hands them straight to
 * ExamResultActivity.start, skipping the quiz. It then checks the score text, the pass tip and the
 * number of result rows on the page.
 */
package com.norvatec.college.ui.courses.exam;

import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.ui.courses.exam.result.ExamResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 测验成绩规则:答案与作答完全相同(多选按 "A,C" 整体比较)才算对,得分为答对比例的百分数四舍五入;60 分以下不合格。
 */
@RunWith(RobolectricTestRunner.class)
public class ExamScoreTest {
    private final AccountTestSupport support = new AccountTestSupport();

    @After
    public void tearDown() {
        support.finish();
    }

    @Test
    public void scoreIsRoundedShareOfExactAnswers() {
        List<CourseQuestion> questions = new ArrayList<>();
        // Each pair is {correct answer, student answer}. "A,C" against "A" is wrong because the
        // whole string is compared. That leaves 2 of 3 correct, 66.67%, which rounds to 67 and is
        // at least 60, so the result is a pass.
        for (String[] qa : new String[][]{{"A", "A"}, {"A,C", "A"}, {"牙周", "牙周"}}) {
            CourseQuestion q = new CourseQuestion();
            q.setAnswer(qa[0]);
            q.setStudentAnswer(qa[1]);
            questions.add(q);
        }
        // An activity that is built but not set up is enough here, since it only serves as the
        // context that starts the result page.
        ExamResultActivity.start(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get(), questions);
        ExamResultActivity page = support.startNext(ExamResultActivity.class);
        AccountTestSupport.await("score", () -> !((TextView) page.findViewById(R.id.score_text_view)).getText().toString().isEmpty());
        assertEquals("67", ((TextView) page.findViewById(R.id.score_text_view)).getText().toString());
        assertEquals("合格", ((TextView) page.findViewById(R.id.score_tip)).getText().toString());
        // There is one row for each of the three questions.
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.result_recycler_view)).getChildCount());
    }
}
