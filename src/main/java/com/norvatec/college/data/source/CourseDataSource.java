/*
 * Declares course reads: an index listing that takes optional integer limits, and a batch lookup
 * by a collection of Long ids.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.Course;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

public interface CourseDataSource {
    Flowable<List<Course>> queryIndex(Integer... limits);

    Flowable<List<Course>> query(Collection<Long> ids);
}
