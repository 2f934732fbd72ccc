/*
 * Supplies the chapters of a course by id. create wires both a remote and a local chapter source,
 * and queryByPId reads from the remote one.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.source.local.CourseChapterLocalDataSource;
import com.norvatec.college.data.source.remote.CourseChapterRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseChapterRepository implements CourseChapterDataSource {

	private final CourseChapterDataSource mCourseChapterRemoteDataSource;

	private final CourseChapterDataSource mCourseChapterLocalDataSource ;

	public CourseChapterRepository(@Remote CourseChapterDataSource courseChapterRemoteDataSource, @Local CourseChapterDataSource courseChapterLocalDataSource) {
		mCourseChapterRemoteDataSource = courseChapterRemoteDataSource;
		mCourseChapterLocalDataSource = courseChapterLocalDataSource;
	}

	@Override
	public Flowable<List<CourseChapter>> queryByPId(Integer courseId) {
		return mCourseChapterRemoteDataSource.queryByPId(courseId);
	}

	/**
	 * Builds fresh remote and local sources on each call.
	 */
	public static CourseChapterRepository create() {
		return new CourseChapterRepository(
				new CourseChapterRemoteDataSource(),
				new CourseChapterLocalDataSource()
		);
	}
}
