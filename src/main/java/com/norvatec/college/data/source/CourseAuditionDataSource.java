/*
 * Declares a parameterless query that yields a list of CourseAudition entries in a Flowable.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseAudition;

import io.reactivex.Flowable;

import java.util.List;

public interface CourseAuditionDataSource {
    Flowable<List<CourseAudition>> query();
}
