package com.dralano.lib_common.bean;

import java.io.Serializable;

/**
 * One teacher in an instructor_list. Serializable because it is carried by Serializable course
 * beans (CourseDetailsBean, DataBean, RelatedCourseBean).
 */
public class InstructorListBean implements Serializable {

    public int id;
    public String name;
    public String image_url;
    /**
     * Small avatar used in course rows; image_url is the larger picture on detail pages.
     */
    public String photo_v2;
    /**
     * Comma separated titles; callers also accept full-width commas and show only the first.
     */
    public String occupation;
    public String info;
    public String telephone;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPhoto_v2() {
        return photo_v2;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getInfo() {
        return info;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setPhoto_v2(String photo_v2) {
        this.photo_v2 = photo_v2;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
