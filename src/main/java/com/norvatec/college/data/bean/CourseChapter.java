/*
 * Serializable chapter of a course package, holding its name, the package id and the courses it
 * contains; the course list is stored as given and may be null.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 体系课程包的章节(squirrelCourseChapter)
 */
public class CourseChapter implements Serializable {

    private Long id;
    private String chapterName;
    /**
     * Typed Integer, unlike the Long id above, so it needs converting before being compared with
     * Long ids.
     */
    private Integer squirrelCoursePackageId;
    private List<Course> squirrelCourses;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Integer getSquirrelCoursePackageId() {
        return squirrelCoursePackageId;
    }

    public void setSquirrelCoursePackageId(Integer squirrelCoursePackageId) {
        this.squirrelCoursePackageId = squirrelCoursePackageId;
    }

    public List<Course> getSquirrelCourses() {
        return squirrelCourses;
    }

    public void setSquirrelCourses(List<Course> squirrelCourses) {
        this.squirrelCourses = squirrelCourses;
    }
}
