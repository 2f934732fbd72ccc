package com.dralano.nut.college.bean;

import java.io.Serializable;

/**
 * One courseware page (squirrel_courseware) of a lesson. Serializable because CourseDetailsBean
 * and CourseListBean are; it is also stored as JSON text in the download database.
 */
public class SquirrelCoursewareBean implements Serializable {

    public String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
