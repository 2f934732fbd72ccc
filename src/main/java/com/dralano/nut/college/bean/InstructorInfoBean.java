package com.dralano.nut.college.bean;

import java.io.Serializable;

/**
 * Teacher details (s/instructor/instructorInfo) and the teacher objects nested in course beans
 * (instructor_Info, instructor_info, instructor_list). Serializable because CourseDetailsBean is.
 */
public class InstructorInfoBean implements Serializable {

    /**
     * Ids of 0 or below open no teacher page.
     */
    public int id;
    public String name;
    /**
     * Used when name is empty (open-course and offline-course teacher rows).
     */
    public String real_name;
    public String avatar;
    public String image_url;
    public String photo_v2;
    /**
     * Comma separated titles; full-width commas are accepted by the callers.
     */
    public String occupation;
    public String info;
    public String telephone;
    /**
     * Poster image shared from the teacher page.
     */
    public String share_poster_image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAvatar() {
        return avatar;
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

    public String getShare_poster_image() {
        return share_poster_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setShare_poster_image(String share_poster_image) {
        this.share_poster_image = share_poster_image;
    }
}
