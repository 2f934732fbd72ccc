/*
 * Declares a lookup of the CourseLive for a course id, as a Flowable.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseLive;

import io.reactivex.Flowable;

public interface CourseLiveDataSource {
    Flowable<CourseLive> getCourseLive(Long courseId);
}
