/*
 * Extends CourseSeries with an online flag, an area string and the list of courses in the theme.
 * isOnline is a boxed Boolean, so callers must handle null as well as true and false.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;
import java.util.List;

public class CourseTheme extends CourseSeries implements Serializable {
    private Boolean isOnline;
    private String area;
    private List<Course> squirrelCourses;

    public Boolean getOnline() {
        return isOnline;
    }

    public void setOnline(Boolean online) {
        isOnline = online;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<Course> getSquirrelCourses() {
        return squirrelCourses;
    }

    public void setSquirrelCourses(List<Course> squirrelCourses) {
        this.squirrelCourses = squirrelCourses;
    }
}
