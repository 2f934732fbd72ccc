/*
 * Fetches a course's attraction from a CourseAttractionDataSource and uses the
 * CourseAttraction.NULL sentinel as the fallback result.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseAttraction;
import com.norvatec.college.data.source.CourseAttractionDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.CourseAttractionRemoteDataSource;
import com.norvatec.college.utils.rx.OnNullReturn;
import com.norvatec.college.utils.rx.OnOfflineErrorReturn;

import io.reactivex.Flowable;

public class CourseAttractionRepository implements CourseAttractionDataSource {

    private final CourseAttractionDataSource mCourseAttractionRemoteDataSource;

    public CourseAttractionRepository(@Remote CourseAttractionDataSource remote) {
        this.mCourseAttractionRemoteDataSource = remote;
    }

    @Override
    public Flowable<CourseAttraction> get(Long courseId) {
        // Both transformers receive CourseAttraction.NULL, so a null result or an offline error
        // comes out as that sentinel. Callers test for NULL, not for null or an error. The null
        // handling is composed before the offline handling.
        return mCourseAttractionRemoteDataSource.get(courseId)
                .compose(new OnNullReturn<>(CourseAttraction.NULL))
                .compose(new OnOfflineErrorReturn<>(CourseAttraction.NULL));
    }

    /**
     * Factory using the remote implementation.
     */
    public static CourseAttractionRepository create() {
        return new CourseAttractionRepository(new CourseAttractionRemoteDataSource());
    }
}
