/*
 * Serializable wrapper pairing an audition id with the Course it offers; the nested course is held
 * by reference and may be null.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;

/**
 * 试听课程(squirrelCourseAudition)
 */
public class CourseAudition implements Serializable {

    private Long id;
    private Course squirrelCourse;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Course getSquirrelCourse() {
        return squirrelCourse;
    }

    public void setSquirrelCourse(Course squirrelCourse) {
        this.squirrelCourse = squirrelCourse;
    }
}
