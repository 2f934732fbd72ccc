/*
 * Fetches a course's live-session data by id from the remote source that create supplies.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseLive;
import com.norvatec.college.data.source.remote.CourseLiveRemoteDataSource;

import io.reactivex.Flowable;

public class CourseLiveRepository implements CourseLiveDataSource {
    private final CourseLiveDataSource mCourseLiveRemoteDataSource;

    public CourseLiveRepository(@Remote CourseLiveDataSource courseClassNumberRemoteDataSource) {
        mCourseLiveRemoteDataSource = courseClassNumberRemoteDataSource;
    }

    public static CourseLiveRepository create() {
        return new CourseLiveRepository(
                new CourseLiveRemoteDataSource()
        );
    }

    /**
     * Passes sid through and returns the remote stream unchanged, with no caching.
     */
    @Override public Flowable<CourseLive> getCourseLive(Long sid) {
        return mCourseLiveRemoteDataSource.getCourseLive(sid);
    }
}
