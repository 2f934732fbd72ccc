/*
 * Scores a finished exam off the calling thread and delivers the score and per-question flags to
 * the view. loadData walks the questions once, counting exact matches between each answer and the
 * student's answer, then turns the count into a rounded percentage. The result goes out as one
 * Data emission, after which the stream completes. getQuestions returns the same list the
 * presenter was built with, for relaunching the exam.
 */
package com.norvatec.college.ui.courses.exam.result;

import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.FlowableEmitter;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class ExamResultPresenter extends BasePresenter {

    private final ExamResultView mView;

    private List<CourseQuestion> courseQuestions;

    public ExamResultPresenter(ExamResultView view, List<CourseQuestion> courseQuestions) {
        this.courseQuestions = courseQuestions;
        this.mView = view;
    }

    public void loadData() {
        addSubscription(RxUtils.create((FlowableEmitter<Data> e) -> {
            Data data = new Data();
            List<Boolean> result = new LinkedList<>();
            int score = 0;
            for (CourseQuestion courseQuestion : courseQuestions) {
                // A question passes only if its answer equals the student's answer, by the answer
                // object's equals.
                boolean pass = courseQuestion.getAnswer().equals(courseQuestion.getStudentAnswer());
                if (pass) score++;
                result.add(pass);
            }
            // Percentage rounded half-up to a whole number: 2 of 3 gives 66.67, so 67; 1 of 8
            // gives 12.5, so 13. An empty list gives 0/0, NaN, which the BigDecimal constructor
            // rejects with NumberFormatException.
            data.score = new BigDecimal(score * 100f / courseQuestions.size()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            data.result = result;
            e.onNext(data);
            e.onComplete();
        }).compose(new AsynThread<>()).subscribe((data) -> mView.setData(data.score, data.result)));
    }

    /**
     * Carries both the score and the flags through a single emission.
     */
    private class Data {
        int score;
        List<Boolean> result;
    }

    public List<CourseQuestion> getQuestions() {
        return courseQuestions;
    }
}
