/*
 * Shows a finished exam's percentage score, a rating tier and a grid of per-question pass or fail
 * cells. start() puts the question list into the intent, and onCreate reads it back, hands it to
 * ExamResultPresenter and calls loadData, which later calls setData with the results. Tapping a
 * cell or the answer button opens CourseExamActivity in review mode on the same list. Retry closes
 * this screen and opens the exam again in test mode.
 */
package com.norvatec.college.ui.courses.exam.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.courses.exam.CourseExamActivity;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.Toolbar;

import java.io.Serializable;
import java.util.List;

public class ExamResultActivity extends BaseActivity implements ExamResultView {

    private static final String KEY_COURSE_QUESTIONS = "COURSE_QUESTIONS";
    @BindView(R.id.result_recycler_view)
    RecyclerView mResultRecyclerView;
    @BindView(R.id.score_text_view)
    SuTextView mScoreTextView;
    @BindView(R.id.score_desc_text_view)
    TextView mScoreDescTextView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.score_tip)
    TextView mScoreTip;
    private ExamResultAdapter mAdapter;
    private ExamResultPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_questions_result);
        ButterKnife.bind(this);
        mToolbar.onMenuClickListener(v -> finish());
        mAdapter = new ExamResultAdapter();
        // The lambda reads mPresenter only when a cell is tapped, so assigning it a few lines
        // later works: cells appear only after setData, which follows loadData.
        mAdapter.setOnExamClickListener(position -> CourseExamActivity.start(this,"答案解析", mPresenter.getQuestions(), true, position));
        mResultRecyclerView.setAdapter(mAdapter);
        Bundle bundle = getIntent().getExtras();
        // The list must be the extra stored by start() under KEY_COURSE_QUESTIONS.
        List<CourseQuestion> courseQuestions = (List<CourseQuestion>) bundle.get(KEY_COURSE_QUESTIONS);
        mPresenter = new ExamResultPresenter(this, courseQuestions);
        mPresenter.loadData();
    }

    public static void start(Context context, List<CourseQuestion> courseQuestions) {
        Intent intent = new Intent(context, ExamResultActivity.class);
        // The cast needs a Serializable list at runtime; any other list type throws
        // ClassCastException here.
        intent.putExtra(KEY_COURSE_QUESTIONS, (Serializable) courseQuestions);
        context.startActivity(intent);
    }

    @Override
    public void setData(int score, List<Boolean> results) {
        mScoreTextView.setText(String.valueOf(score));
        // Tiers: below 60 is the failing tier, 60 to 79 the pass tier, 80 and up the top tier; for
        // example 75 fails the first test and takes the second branch.
        if (score < 60) {
            mScoreTip.setText("不合格");
            mScoreDescTextView.setText("部分内容还没有完全掌握哦~ \n建议您重听课程学习，加油！");
        } else if (score < 80) {
            mScoreTip.setText("合格");
            mScoreDescTextView.setText("大部分内容都掌握得不错哦~ \n请继续努力！");
        } else {
            mScoreTip.setText("优秀");
            mScoreDescTextView.setText("掌握得很好哦，棒棒哒！\n请继续努力！");
        }
        // results holds one flag per question, in question order, and each flag becomes one cell.
        mAdapter.setDataCollection(results);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.retry_btn, R.id.to_answer_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry_btn:
                // Finishing first takes this result screen off the back stack, so leaving the
                // retried exam doesn't return to the old score.
                finish();
                CourseExamActivity.start(this,"课程测试", mPresenter.getQuestions(), false);
                break;
            case R.id.to_answer_btn:
                // Unlike retry, this screen stays open so back returns to it, and no start
                // position is passed, unlike a cell tap.
                CourseExamActivity.start(this,"答案解析", mPresenter.getQuestions(), true);
                break;
        }
    }
}
