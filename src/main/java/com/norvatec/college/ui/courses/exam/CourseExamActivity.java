/*
 * Runs a paged exam over a course's questions, one question page per pager item, in either
 * answering mode or review mode chosen by the showAnswer extra. onCreate builds the pager adapter
 * and presenter, then either hands the presenter a question list taken from the intent or asks it
 * to load one by course id. Both paths end in setCourseQuestions, which fills the adapter and
 * jumps to the requested page. In answering mode each page reports back through onNext and
 * onCommit, and committing the last question closes this screen and opens the result screen with
 * the answered list. In review mode the bottom buttons step through the pages instead.
 */
package com.norvatec.college.ui.courses.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.courses.exam.question.ICourseQuestionView;
import com.norvatec.college.ui.courses.exam.result.ExamResultActivity;
import com.norvatec.college.widget.NoScrollViewPager;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.Toolbar;

import java.io.Serializable;
import java.util.List;

public class CourseExamActivity extends BaseActivity implements ICourseExamView, ICourseQuestionView, ViewPager.OnPageChangeListener {

    private static final String KEY_COURSE_ID = "courseId";
    private static final String KEY_COURSE_TITLE = "courseTitle";
    private static final String KEY_SHOW_ANSWER = "SHOW_ANSWER";
    private static final String KEY_COURSE_QUESTIONS = "COURSE_QUESTIONS";
    private static final String KEY_SELECTED = "SELECTED";

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.left_btn)
    SuTextView mLeftBtn;
    @BindView(R.id.right_btn)
    SuTextView mRightBtn;

    private CourseExamPresenter mCourseExamPresenter;
    private CourseExamPagerAdapter mAdapter;
    /**
     * Page index to open once questions arrive; it is read from the intent in onCreate, defaults
     * to 0 and is applied in setCourseQuestions.
     */
    private Integer mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_questions);
        ButterKnife.bind(this);

        Extras extras = getExtras();

        Object courseTitle = extras.get(KEY_COURSE_TITLE);
        // String.valueOf turns a missing title into the text "null" rather than throwing.
        mToolbar.setTitle("[测试题]" + String.valueOf(courseTitle));


        mCourseExamPresenter = new CourseExamPresenter(this);
        bindPresenter(mCourseExamPresenter);

        boolean showAnswer = extras.get(KEY_SHOW_ANSWER, false);

        mSelected = extras.get(KEY_SELECTED, 0);

        // The adapter receives the mode once and passes it to every question page it creates.
        mAdapter = new CourseExamPagerAdapter(getSupportFragmentManager(), showAnswer);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setEnabled(showAnswer);
        // Listening here keeps the left and right buttons in step with the visible page.
        mViewPager.addOnPageChangeListener(this);

        // 没有传入题目列表时按课程 id 查询
        if (!extras.containsKey(KEY_COURSE_QUESTIONS)) {
            // The repository path is asynchronous, so the pages stay empty until the presenter
            // calls setCourseQuestions with the loaded list.
            Integer mCourseId = extras.get(KEY_COURSE_ID);
            mCourseExamPresenter.queryQuestions(mCourseId);
        } else {
            List<CourseQuestion> courseQuestions = extras.get(KEY_COURSE_QUESTIONS);
            mCourseExamPresenter.queryQuestions(courseQuestions);
        }

        // The previous and next buttons are only for review; answering moves forward through each
        // page's own commit button.
        mBottomLayout.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCourseQuestions(List<CourseQuestion> courseQuestions) {
        // setQuestions copies the list into the adapter, and getCount only reflects the new size
        // once notifyDataSetChanged runs.
        mAdapter.setQuestions(courseQuestions);
        mAdapter.notifyDataSetChanged();

        // 设置当前位置在那道题
        mViewPager.setCurrentItem(mSelected);
        // Calling onPageSelected directly sets the button state for the starting page without
        // depending on whether the pager dispatches a selection event for it.
        onPageSelected(mSelected);
    }

    /**
     * Opens answering mode at the first question.
     */
    public static void start(Context context, String courseTitle, List<CourseQuestion> courseQuestions) {
        start(context, courseTitle, courseQuestions, false);
    }

    public static void start(Context context, String courseTitle, List<CourseQuestion> courseQuestions, boolean showAnswer) {
        start(context, courseTitle, courseQuestions, showAnswer, 0);
    }

    /**
     * The cast to Serializable fails for a list type that isn't serializable, and the presence of
     * this extra makes onCreate skip the course id query.
     */
    public static void start(Context context, String courseTitle, List<CourseQuestion> courseQuestions, boolean showAnswer, int selected) {
        Intent intent = new Intent(context, CourseExamActivity.class);
        intent.putExtra(KEY_COURSE_QUESTIONS, (Serializable) courseQuestions);
        intent.putExtra(KEY_COURSE_TITLE, courseTitle);
        intent.putExtra(KEY_SHOW_ANSWER, showAnswer);
        intent.putExtra(KEY_SELECTED, selected);
        context.startActivity(intent);
    }

    /**
     * 下一题
     */
    @Override
    public void onNext(int position) {
        // No bounds check is made here; onCommit only calls this when a later question exists.
        mViewPager.setCurrentItem(position + 1);
    }

    /**
     * 提交
     */
    @Override
    public void onCommit(int position, String selected) {
        // The answer is written onto the presenter's own CourseQuestion objects, so the same list
        // handed to the result screen carries every answer.
        List<CourseQuestion> questions = mCourseExamPresenter.getQuestions();
        CourseQuestion question = questions.get(position);
        question.setStudentAnswer(selected);
        // Example: with 5 questions, committing position 3 moves to page 4, while committing
        // position 4 ends the exam.
        if (position + 1 < questions.size()) {
            onNext(position);
        } else {
            // 结果
            finish();
            ExamResultActivity.start(this, questions);
        }
    }

    @OnClick({R.id.left_btn, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                // onPageSelected disables the left button on page 0, so this steps back from page
                // 1 or later.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.right_btn:
                // On the last page the right button is labelled as close and finishes the screen
                // instead of paging.
                if (mViewPager.getCurrentItem() < mAdapter.getCount() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: with 3 questions, page 0 disables the left button and shows the next label;
        // page 2 enables it and switches the right label to close.
        mLeftBtn.setEnabled(position > 0);
        mRightBtn.setText(position < (mAdapter.getCount() - 1) ? "下一题" : "关闭");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
