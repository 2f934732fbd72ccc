/*
 * Lists a user's course-package memberships by forwarding query to the one data source it holds,
 * which create makes a remote source.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.PackageMember;
import com.norvatec.college.data.source.remote.CoursePackageMemberRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CoursePackageMemberRepository implements CoursePackageMemberDataSource {

	private final CoursePackageMemberDataSource mCoursePackageMemberRemoteDataSource;

	/**
	 * Takes any CoursePackageMemberDataSource; query forwards to whichever one is given.
	 */
	public CoursePackageMemberRepository(CoursePackageMemberDataSource coursePackageMemberRemoteDataSource) {
		mCoursePackageMemberRemoteDataSource = coursePackageMemberRemoteDataSource;
	}

	@Override
	public Flowable<List<PackageMember>> query(Integer userId ) {
		return mCoursePackageMemberRemoteDataSource.query(userId );
	}

	public static CoursePackageMemberRepository create() {
		return new CoursePackageMemberRepository(
				new CoursePackageMemberRemoteDataSource()
		);
	}
}
