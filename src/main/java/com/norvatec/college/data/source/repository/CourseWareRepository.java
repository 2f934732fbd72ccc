/*
 * Fetches the courseware list for a course id by delegating to one remote data source and
 * returning its Flowable as-is.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.data.source.CourseWareDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.CourseWareRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseWareRepository implements CourseWareDataSource{

    private final CourseWareDataSource mCourseWareRemoteDataSource;

    public CourseWareRepository(@Remote CourseWareDataSource remoteDataSource){
        mCourseWareRemoteDataSource = remoteDataSource;
    }

    /**
     * Factory that wires the remote implementation; pass a different CourseWareDataSource to the
     * constructor to substitute it.
     */
    public static CourseWareRepository create(){
        return new CourseWareRepository(new CourseWareRemoteDataSource());
    }

    @Override
    public Flowable<List<CourseWare>> queryCourseWare(Long courseId) {
        return mCourseWareRemoteDataSource.queryCourseWare(courseId);
    }

}
