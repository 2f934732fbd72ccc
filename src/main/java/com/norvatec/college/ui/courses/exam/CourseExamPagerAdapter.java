/*
 * Supplies one CourseQuestionFragment per question to the exam pager, giving each page its index,
 * the total count, its question and the review flag. The activity fills it through setQuestions
 * and must call notifyDataSetChanged afterwards.
 */
package com.norvatec.college.ui.courses.exam;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.ui.courses.exam.question.CourseQuestionFragment;

import java.util.LinkedList;
import java.util.List;

public class CourseExamPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The adapter owns this list; setQuestions copies into it rather than keeping the caller's
     * list.
     */
    private List<CourseQuestion> questions = new LinkedList<>();
    private final boolean showAnswer;

    public CourseExamPagerAdapter(FragmentManager fm, boolean showAnswer) {
        super(fm);
        this.showAnswer = showAnswer;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets the current list size as its total, which matches getCount at the time
        // the page is created.
        return CourseQuestionFragment.newInstance(position, questions.size(), questions.get(position), showAnswer);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    public void setQuestions(List<CourseQuestion> questions) {
        this.questions.clear();
        this.questions.addAll(questions);
    }
}
