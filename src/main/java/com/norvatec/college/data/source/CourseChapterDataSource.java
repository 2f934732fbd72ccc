/*
 * Declares a query for the CourseChapter list under a course, keyed by an Integer courseId.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseChapter;

import io.reactivex.Flowable;

import java.util.List;

public interface CourseChapterDataSource {
    Flowable<List<CourseChapter>> queryByPId(Integer courseId);
}
