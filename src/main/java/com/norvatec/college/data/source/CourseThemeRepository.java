/*
 * Gives access to course themes by index, by single id and by a set of ids, and each call hands
 * its argument unchanged to the remote source. Unlike CourseRepository, it does not check network
 * availability or save results locally, so every call depends on the remote source answering.
 * create wires in the remote implementation and the local theme source.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseTheme;
import com.norvatec.college.data.source.local.CourseThemeLocalDataSource;
import com.norvatec.college.data.source.remote.CourseThemeRemoteDataSource;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public class CourseThemeRepository implements CourseThemeDataSource {

    private final CourseThemeDataSource mCourseThemeRemoteDataSource;

    private final CourseThemeDataSource mCourseThemeLocalDataSource;

    public CourseThemeRepository(@Remote CourseThemeDataSource themeRemoteDataSource,
                                 @Local CourseThemeDataSource themeLocalDataSource) {
        mCourseThemeRemoteDataSource = themeRemoteDataSource;
        mCourseThemeLocalDataSource = themeLocalDataSource;
    }

    /**
     * stations is forwarded as the varargs array, so a call with no arguments passes an empty
     * array.
     */
    @Override
    public Flowable<List<CourseTheme>> queryIndex(Integer... stations) {
        return mCourseThemeRemoteDataSource.queryIndex(stations);
    }

    @Override
    public Flowable<CourseTheme> get(Integer themeId) {
        return mCourseThemeRemoteDataSource.get(themeId);
    }

    @Override
    public Flowable<List<CourseTheme>> query(Collection<Integer> themeIds) {
        return mCourseThemeRemoteDataSource.query(themeIds);
    }

    public static CourseThemeRepository create() {
        return new CourseThemeRepository(new CourseThemeRemoteDataSource(), new CourseThemeLocalDataSource());
    }
}
