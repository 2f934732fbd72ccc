/*
 * Reads the topics of a course and adds new topics, passing both operations to a single remote
 * data source and returning its Flowable without transformation.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.CourseTopic;
import com.norvatec.college.data.source.CourseTopicDataSource;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.remote.CourseTopicRemoteDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseTopicRepository implements CourseTopicDataSource {

    private final CourseTopicDataSource mCourseTopicRemoteDataSource;

    public CourseTopicRepository(@Remote CourseTopicDataSource remoteDataSource){
        mCourseTopicRemoteDataSource = remoteDataSource;
    }

    public static CourseTopicRepository create(){
        return new CourseTopicRepository(new CourseTopicRemoteDataSource());
    }

    @Override
    public Flowable<List<CourseTopic>> getCourseTopics(Long courseId) {
        return mCourseTopicRemoteDataSource.getCourseTopics(courseId);
    }

    /**
     * Emits whatever topic the remote source's add yields; this repository neither modifies the
     * argument nor caches the result.
     */
    @Override
    public Flowable<CourseTopic> add(CourseTopic courseTopic) {
        return mCourseTopicRemoteDataSource.add(courseTopic);
    }


}
