/*
 * Returns the members of a course theme by passing the theme id unchanged to the one data source
 * it holds. Nothing is cached and no network check is made, and create supplies the remote
 * implementation as that source.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.ThemeMember;
import com.norvatec.college.data.source.remote.CourseThemeMemberRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseThemeMemberRepository implements CourseThemeMemberDataSource {
    private final CourseThemeMemberDataSource mCourseThemeMemberRemoteDataSource;

    public CourseThemeMemberRepository(CourseThemeMemberDataSource courseThemeMemberRemoteDataSource) {
        mCourseThemeMemberRemoteDataSource = courseThemeMemberRemoteDataSource;
    }

    @Override
    public Flowable<List<ThemeMember>> query(Integer themeId) {
        return mCourseThemeMemberRemoteDataSource.query(themeId);
    }

    public static CourseThemeMemberRepository create() {
        return new CourseThemeMemberRepository(new CourseThemeMemberRemoteDataSource());
    }
}
