/*
 * Serializable data holder for a single course, carrying pricing, schedule, instructor, recording
 * and playback fields plus nested theme and chapter lists. It has no logic beyond getters and
 * setters. Every field is a reference type, so each may be null, and a caller that unboxes a value
 * needs a null check first. Serializing a course also writes the User and list objects stored in
 * its fields.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 课程(squirrelCourse)
 */
public class Course implements Serializable {

    /**
     * Shared placeholder with every field null; it is a single mutable object, so calling a setter
     * on it changes it for every holder of NULL. Unlike CourseAttraction there is no isNull helper
     * here, so test for it with ==.
     */
    public static final Course NULL = new Course();

    private Long id;
    private String name;
    private String image;
    private String shareImage;
    /**
     * originPrice and price are independent; nothing here checks that one is not below the other.
     */
    private Double originPrice;
    private Double price;
    /**
     * Dates are stored and returned without copying, so mutating a returned Date changes this
     * course.
     */
    private Date startTime;
    private Date endTime;
    /**
     * instructorId and instructor are set separately and nothing keeps them in step, so either may
     * be set while the other is null.
     */
    private Long instructorId;
    private User instructor;
    private String desc;
    private Integer payedCnt;
    private Integer status;
    private Integer talkStatus;
    private Integer recordStatus;
    private Integer recordDuration;
    private String recordUrl;
    private Integer squirrelCourseType;
    private String polyvVid;
    private String mtPlayUrl;
    private Long mtTokenExpire;
    /**
     * Both lists are stored as given, so later changes through the caller's list show up here;
     * either may be null.
     */
    private List<CourseTheme> squirrelCourseThemes;
    private List<CourseChapter> squirrelCourseChapters;
    private String squirrelCoursewareAction;
    /**
     * Boxed flag; getIsOnline returns null when unset, and unboxing that in a condition throws
     * NullPointerException.
     */
    private Boolean isOnline;
    private Integer priority;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Double originPrice) {
        this.originPrice = originPrice;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Long getInstructorId() {
        return instructorId;
    }

    public void setInstructorId(Long instructorId) {
        this.instructorId = instructorId;
    }

    public User getInstructor() {
        return instructor;
    }

    public void setInstructor(User instructor) {
        this.instructor = instructor;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getPayedCnt() {
        return payedCnt;
    }

    public void setPayedCnt(Integer payedCnt) {
        this.payedCnt = payedCnt;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTalkStatus() {
        return talkStatus;
    }

    public void setTalkStatus(Integer talkStatus) {
        this.talkStatus = talkStatus;
    }

    public Integer getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(Integer recordStatus) {
        this.recordStatus = recordStatus;
    }

    public Integer getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(Integer recordDuration) {
        this.recordDuration = recordDuration;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public Integer getSquirrelCourseType() {
        return squirrelCourseType;
    }

    public void setSquirrelCourseType(Integer squirrelCourseType) {
        this.squirrelCourseType = squirrelCourseType;
    }

    public String getPolyvVid() {
        return polyvVid;
    }

    public void setPolyvVid(String polyvVid) {
        this.polyvVid = polyvVid;
    }

    public String getMtPlayUrl() {
        return mtPlayUrl;
    }

    public void setMtPlayUrl(String mtPlayUrl) {
        this.mtPlayUrl = mtPlayUrl;
    }

    /**
     * Returned as a boxed Long, so it is null when unset rather than zero.
     */
    public Long getMtTokenExpire() {
        return mtTokenExpire;
    }

    public void setMtTokenExpire(Long mtTokenExpire) {
        this.mtTokenExpire = mtTokenExpire;
    }

    public List<CourseTheme> getSquirrelCourseThemes() {
        return squirrelCourseThemes;
    }

    public void setSquirrelCourseThemes(List<CourseTheme> squirrelCourseThemes) {
        this.squirrelCourseThemes = squirrelCourseThemes;
    }

    public List<CourseChapter> getSquirrelCourseChapters() {
        return squirrelCourseChapters;
    }

    public void setSquirrelCourseChapters(List<CourseChapter> squirrelCourseChapters) {
        this.squirrelCourseChapters = squirrelCourseChapters;
    }

    public String getSquirrelCoursewareAction() {
        return squirrelCoursewareAction;
    }

    public void setSquirrelCoursewareAction(String squirrelCoursewareAction) {
        this.squirrelCoursewareAction = squirrelCoursewareAction;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
