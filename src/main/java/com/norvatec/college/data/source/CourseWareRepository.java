/*
 * Lists the courseware for one course sku by forwarding the sku to the remote source given at
 * construction. It adds no caching, mapping or network check, and create wires in the concrete
 * remote implementation.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.data.source.remote.CourseWareRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseWareRepository implements CourseWareDataSource {
    private final CourseWareDataSource mCourseWareRemoteDataSource;

    public CourseWareRepository(@Remote CourseWareDataSource remoteDataSource) {
        mCourseWareRemoteDataSource = remoteDataSource;
    }

    @Override
    public Flowable<List<CourseWare>> queryCourseWare(Long courseSku) {
        return mCourseWareRemoteDataSource.queryCourseWare(courseSku);
    }

    public static CourseWareRepository create() {
        return new CourseWareRepository(new CourseWareRemoteDataSource());
    }
}
