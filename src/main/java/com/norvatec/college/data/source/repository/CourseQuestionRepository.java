/*
 * Fetches the questions of a course by passing the course id through to a single remote data
 * source and returning its Flowable untouched.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.source.CourseQuestionDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.CourseQuestionRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseQuestionRepository implements CourseQuestionDataSource{

    private final CourseQuestionDataSource mCourseQuestionRemoteDataSource;

    public CourseQuestionRepository(@Remote CourseQuestionDataSource remoteDataSource){
        mCourseQuestionRemoteDataSource = remoteDataSource;
    }

    public static CourseQuestionRepository create(){
        return new CourseQuestionRepository(new CourseQuestionRemoteDataSource());
    }

    @Override
    public Flowable<List<CourseQuestion>> query(Integer courseId) {
        return mCourseQuestionRemoteDataSource.query(courseId);
    }

}
