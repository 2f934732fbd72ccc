/*
 * Declares a query for the CourseWare list of a course, keyed by a Long id.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseWare;

import io.reactivex.Flowable;

import java.util.List;

public interface CourseWareDataSource {
    Flowable<List<CourseWare>> queryCourseWare(Long courseId);
}
