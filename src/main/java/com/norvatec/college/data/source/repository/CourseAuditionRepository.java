/*
 * Lists course auditions by delegating to the CourseAuditionDataSource given at construction;
 * create() uses the remote one.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseAudition;
import com.norvatec.college.data.source.CourseAuditionDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.CourseAuditionRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseAuditionRepository implements CourseAuditionDataSource {

    private final CourseAuditionDataSource mCourseAuditionRemoteDataSource;

    public CourseAuditionRepository(@Remote CourseAuditionDataSource mCourseAuditionRemoteDataSource) {
        this.mCourseAuditionRemoteDataSource = mCourseAuditionRemoteDataSource;
    }

    @Override
    public Flowable<List<CourseAudition>> query() {
        // Takes no filter, so the list is whatever the source returns for a plain query.
        return mCourseAuditionRemoteDataSource.query();
    }

    /**
     * Factory wiring in CourseAuditionRemoteDataSource; other sources can be injected through the
     * constructor.
     */
    public static CourseAuditionRepository create() {
        return new CourseAuditionRepository(new CourseAuditionRemoteDataSource());
    }
}
