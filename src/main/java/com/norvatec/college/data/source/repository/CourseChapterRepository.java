/*
 * Lists course chapters under a parent id by delegating to a CourseChapterDataSource; create()
 * uses the remote one.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseChapter;
import com.norvatec.college.data.source.CourseChapterDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.CourseChapterRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseChapterRepository implements CourseChapterDataSource {

    private final CourseChapterDataSource mCourseChapterRemoteDataSource;

    public CourseChapterRepository(@Remote CourseChapterDataSource mCourseChapterRemoteDataSource) {
        this.mCourseChapterRemoteDataSource = mCourseChapterRemoteDataSource;
    }

    @Override
    public Flowable<List<CourseChapter>> queryByPId(Integer pid) {
        // The Integer pid is passed through as given, including null; the source decides what a
        // null parent means.
        return mCourseChapterRemoteDataSource.queryByPId(pid);
    }

    /**
     * Factory wiring in CourseChapterRemoteDataSource.
     */
    public static CourseChapterRepository create() {
        return new CourseChapterRepository(new CourseChapterRemoteDataSource());
    }
}
