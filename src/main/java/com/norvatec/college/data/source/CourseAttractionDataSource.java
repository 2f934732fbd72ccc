/*
 * Declares a lookup of a CourseAttraction by member id, delivered as a Flowable.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseAttraction;

import io.reactivex.Flowable;

public interface CourseAttractionDataSource {
    Flowable<CourseAttraction> get(Long memberId);
}
