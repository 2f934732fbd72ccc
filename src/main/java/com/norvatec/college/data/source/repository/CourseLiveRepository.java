/*
 * Fetches the live session for a course from a CourseLiveDataSource; create() uses the remote one.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.source.CourseLiveDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.CourseLiveRemoteDataSource;

import io.reactivex.Flowable;

public class CourseLiveRepository implements CourseLiveDataSource {

    private final CourseLiveDataSource mCourseLiveRemoteDataSource;

    public CourseLiveRepository(@Remote CourseLiveDataSource mCourseLiveRemoteDataSource) {
        this.mCourseLiveRemoteDataSource = mCourseLiveRemoteDataSource;
    }

    /**
     * Factory using the remote implementation; the constructor takes any CourseLiveDataSource.
     */
    public static CourseLiveRepository create() {

        return new CourseLiveRepository(new CourseLiveRemoteDataSource());
    }

    @Override
    public Flowable<CourseLive> getCourseLive(Long courseId) {
        // Returns the source's Flowable unchanged, with no sentinel for a missing live session.
        return mCourseLiveRemoteDataSource.getCourseLive(courseId);
    }
}
