/*
 * Declares a parameterless query that yields a list of CourseStation entries as a Flowable.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseStation;

import io.reactivex.Flowable;

import java.util.List;

public interface StationDataSource {
    Flowable<List<CourseStation>> query();
}
