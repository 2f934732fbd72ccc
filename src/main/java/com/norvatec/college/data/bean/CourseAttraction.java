/*
 * Serializable holder for a course's share-to-unlock campaign with its images and deadline, plus a
 * shared empty NULL instance.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 课程的分享解锁活动(squirrelCourseAttraction)
 */
public class CourseAttraction implements Serializable {

    public static final CourseAttraction NULL = new CourseAttraction();

    /**
     * Treats both a real null and the NULL placeholder as absent, so callers need one check. Any
     * other instance counts as present, even one with every field null.
     */
    public static boolean isNull(CourseAttraction attraction) {
        return attraction == null || attraction == NULL;
    }

    private Long id;
    private String image;
    private String shareImage;
    private Date deadline;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }
}
