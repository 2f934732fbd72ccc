/*
 * Lists theme members for a user id by forwarding to one data source and returning its Flowable
 * unchanged.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.ThemeMember;
import com.norvatec.college.data.source.CourseThemeMemberDataSource;
import com.norvatec.college.data.source.remote.CourseThemeMemberRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseThemeMemberRepository implements CourseThemeMemberDataSource{

    private final CourseThemeMemberDataSource mCourseThemeMemberRemoteDataSource;

    public CourseThemeMemberRepository(CourseThemeMemberDataSource remoteDataSource){
        mCourseThemeMemberRemoteDataSource = remoteDataSource;
    }

    public static CourseThemeMemberRepository create(){
        return new CourseThemeMemberRepository(new CourseThemeMemberRemoteDataSource());
    }

    @Override
    public Flowable<List<ThemeMember>> query(Integer uid) {
        return mCourseThemeMemberRemoteDataSource.query(uid);
    }

}
