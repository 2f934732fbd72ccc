/*
 * Forwards course attraction membership calls to a CourseAttractionMemberMappingDataSource. These
 * are listing the member users of an attraction, counting unlocks and recording an unlock for a
 * course and user. create() supplies the remote implementation. None of the calls change the
 * results the source returns.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseAttractionMemberMapping;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.CourseAttractionMemberMappingDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.CourseAttractionMemberMappingRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseAttractionMemberMappingRepository implements CourseAttractionMemberMappingDataSource {

    /**
     * The only data source; none of the results are cached or post-processed here.
     */
    private final CourseAttractionMemberMappingDataSource mCourseAttractionMemberMappingRemoteDataSource;

    public CourseAttractionMemberMappingRepository(@Remote CourseAttractionMemberMappingDataSource remote) {
        this.mCourseAttractionMemberMappingRemoteDataSource = remote;
    }

    @Override
    public Flowable<List<User>> queryMember(Long attractionId) {
        // Yields the full User list for the attraction id as the source returns it.
        return mCourseAttractionMemberMappingRemoteDataSource.queryMember(attractionId);
    }

    @Override
    public Flowable<Long> unlockedCnt(Long attractionId) {
        // Yields the unlock count for an attraction as a Long.
        return mCourseAttractionMemberMappingRemoteDataSource.unlockedCnt(attractionId);
    }

    @Override
    public Flowable<CourseAttractionMemberMapping> unlocked(Long attractionId, Long courseId, Long userId) {
        // Passes attraction, course and user ids in this order; swapping them would reach the
        // source as different arguments, since all three are Long.
        return mCourseAttractionMemberMappingRemoteDataSource.unlocked(attractionId, courseId, userId);
    }

    /**
     * Factory using the remote implementation.
     */
    public static CourseAttractionMemberMappingRepository create() {
        return new CourseAttractionMemberMappingRepository(new CourseAttractionMemberMappingRemoteDataSource());
    }
}
