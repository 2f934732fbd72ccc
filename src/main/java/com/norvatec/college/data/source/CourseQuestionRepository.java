/*
 * Serves the questions of a course by passing the course id unchanged to the remote source given
 * at construction. Nothing is cached and no network check is made, and create wires in the
 * concrete remote implementation.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.source.remote.CourseQuestionRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseQuestionRepository implements CourseQuestionDataSource {
    private final CourseQuestionDataSource mCourseQuestionRemoteDataSource;

    public CourseQuestionRepository(@Remote CourseQuestionDataSource courseQuestionRemoteDataSource) {
        mCourseQuestionRemoteDataSource = courseQuestionRemoteDataSource;
    }

    @Override
    public Flowable<List<CourseQuestion>> query(Integer courseId) {
        return mCourseQuestionRemoteDataSource.query(courseId);
    }

    public static CourseQuestionRepository create() {
        return new CourseQuestionRepository(new CourseQuestionRemoteDataSource());
    }
}
