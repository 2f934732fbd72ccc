/*
 * Implements CourseWareDataSource locally; the constructor takes an Android Context, and the
 * single method, documented as fetching a course's courseware, returns null.
 */
package com.norvatec.college.data.source.local;

import android.content.Context;

import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.data.source.CourseWareDataSource;

import io.reactivex.Flowable;

import java.util.List;

public class CourseWareLocalDataSource implements CourseWareDataSource {

    public CourseWareLocalDataSource(Context context) {
    }

    /**
     * 获取课程课件的信息
     * @param courseId  课程id
     */
    @Override
    public Flowable<List<CourseWare>> queryCourseWare(Long courseId) {
        return null;
    }
}
