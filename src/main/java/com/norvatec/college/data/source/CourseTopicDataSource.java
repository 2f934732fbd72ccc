/*
 * Declares reading the CourseTopic list of a course by Long id, and adding one topic, which yields
 * a CourseTopic.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.CourseTopic;

import io.reactivex.Flowable;

import java.util.List;

public interface CourseTopicDataSource {

    Flowable<List<CourseTopic>> getCourseTopics(Long courseId);

    Flowable<CourseTopic> add(CourseTopic t);
}
