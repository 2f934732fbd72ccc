/*
 * Declares a query that lists CourseQuestion entries for a course identified by an Integer id.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseQuestion;

import io.reactivex.Flowable;

import java.util.List;

public interface CourseQuestionDataSource {
    Flowable<List<CourseQuestion>> query(Integer courseId);
}
