/*
 * Serves course packages by handing every call straight to one injected data source, with no
 * caching or local fallback; each method returns that source's Flowable unchanged.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CoursePackage;
import com.norvatec.college.data.source.CoursePackageDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.CoursePackageRemoteDataSource;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public class CoursePackageRepository implements CoursePackageDataSource{

    private final CoursePackageDataSource mCoursePackageRemoteDataSource;

    public CoursePackageRepository(@Remote CoursePackageDataSource remoteDataSource){
        mCoursePackageRemoteDataSource = remoteDataSource;
    }

    /**
     * Wires the remote implementation; callers that need another source use the constructor
     * instead.
     */
    public static CoursePackageRepository create(){
        return new CoursePackageRepository(new CoursePackageRemoteDataSource());
    }

    /**
     * The varargs limits array is passed through as-is, so its meaning and any empty-array
     * handling belong to the delegate.
     */
    @Override
    public Flowable<List<CoursePackage>> queryIndex(Integer... limits) {
        return mCoursePackageRemoteDataSource.queryIndex(limits);
    }

    @Override
    public Flowable<CoursePackage> get(Integer id) {
        return mCoursePackageRemoteDataSource.get(id);
    }

    @Override
    public Flowable<List<CoursePackage>> query(Collection<Integer> ids) {
        return mCoursePackageRemoteDataSource.query(ids);
    }

}
