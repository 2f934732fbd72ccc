/*
 * Holds the exam's question list and pushes it to the view. Questions either come straight from
 * the caller or are loaded by course id from the repository through an AsynThread transformer.
 * Both paths end in the list overload of queryQuestions, which stores the list and calls
 * setCourseQuestions. getQuestions returns that same stored list, so answers set on its items are
 * seen by everyone holding it.
 */
package com.norvatec.college.ui.courses.exam;

import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.source.repository.CourseQuestionRepository;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.rx.AsynThread;

import java.util.List;

public class CourseExamPresenter extends BasePresenter {

    private final ICourseExamView mCourseQuestionsView;
    private final CourseQuestionRepository mCourseQuestionRepository;
    /**
     * Null until one of the queryQuestions overloads has run.
     */
    private List<CourseQuestion> questions;


    CourseExamPresenter(ICourseExamView courseQuestionsView) {
        mCourseQuestionsView = courseQuestionsView;
        mCourseQuestionRepository = CourseQuestionRepository.create();
    }

    void queryQuestions(Integer courseId) {
        addSubscription(
                mCourseQuestionRepository.query(courseId)
                        .compose(new AsynThread<>())
                        .subscribe(this::queryQuestions, Throwable::printStackTrace)
        );
    }

    void queryQuestions(List<CourseQuestion> courseQuestions) {
        questions = courseQuestions;
        mCourseQuestionsView.setCourseQuestions(courseQuestions);
    }

    /**
     * 获取所有题目
     */
    public List<CourseQuestion> getQuestions() {
        return questions;
    }

    /**
     * 提交
     */
    public void submit(int position, String studentSelect) {
        // An empty list and positions past the end are ignored.
        if (!CollectionUtils.isEmpty(questions) && questions.size() > position) {
            CourseQuestion courseQuestion = questions.get(position);
            courseQuestion.setStudentAnswer(studentSelect);
        }
    }
}
