/*
 * Extends CourseSeries with the list of chapters in the package. It adds no behaviour beyond
 * storing and returning that list, which may be null.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;
import java.util.List;

public class CoursePackage extends CourseSeries implements Serializable {
    private List<CourseChapter> squirrelCourseChapters;

    public List<CourseChapter> getSquirrelCourseChapters() {
        return squirrelCourseChapters;
    }

    public void setSquirrelCourseChapters(List<CourseChapter> squirrelCourseChapters) {
        this.squirrelCourseChapters = squirrelCourseChapters;
    }
}
