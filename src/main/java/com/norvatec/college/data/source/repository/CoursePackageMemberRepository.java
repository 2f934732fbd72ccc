/*
 * Lists a user's course package memberships by delegating to a CoursePackageMemberDataSource;
 * create() supplies the remote one.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.PackageMember;
import com.norvatec.college.data.source.CoursePackageMemberDataSource;
import com.norvatec.college.data.source.remote.CoursePackageMemberRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CoursePackageMemberRepository implements CoursePackageMemberDataSource {

    /**
     * Despite its name, this field holds whatever source the constructor receives.
     */
    private final CoursePackageMemberDataSource mCoursePackageMemberRemoteDataSource;

    public CoursePackageMemberRepository(CoursePackageMemberDataSource remote) {
        this.mCoursePackageMemberRemoteDataSource = remote;
    }

    @Override
    public Flowable<List<PackageMember>> query(Integer uid) {
        // The Integer uid is passed through unchanged, and the list comes back as the source
        // returns it.
        return mCoursePackageMemberRemoteDataSource.query(uid);
    }

    /**
     * Factory using the remote implementation.
     */
    public static CoursePackageMemberRepository create() {
        return new CoursePackageMemberRepository(new CoursePackageMemberRemoteDataSource());
    }
}
