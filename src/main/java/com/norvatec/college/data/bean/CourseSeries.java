/*
 * Serializable holder for fields shared by course series, covering pricing, instructors,
 * descriptive texts, counts, start times and media. It holds data only: each getter returns the
 * stored value and each setter stores its argument with no checks. Unlike Course, its id is an
 * Integer and its prices are Float, so moving values between the two needs explicit conversion.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 系列课程(体系课程包与专题)的共同字段
 */
public class CourseSeries implements Serializable {

    private Integer id;
    private String name;
    /**
     * Float prices are binary floating point, so a value such as 0.1 is held approximately and
     * needs rounding before display or comparison.
     */
    private Float price;
    private Float originPrice;
    /**
     * The instructor list is stored and returned without copying and may be null.
     */
    private List<User> instructors;
    private String featureDesc;
    private String effectDesc;
    private String targetDesc;
    /**
     * courseCnt is stored on its own and is not computed from any list here.
     */
    private Integer courseCnt;
    private String tag;
    /**
     * startTime, lastStartTime and the text startTimeDesc are independent; nothing here derives
     * one from another, so they can disagree.
     */
    private Date startTime;
    private Date lastStartTime;
    private String startTimeDesc;
    private Integer payedCnt;
    /**
     * video, image and coverImage are plain strings with no format check.
     */
    private String video;
    private String image;
    private String coverImage;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Float originPrice) {
        this.originPrice = originPrice;
    }

    public List<User> getInstructors() {
        return instructors;
    }

    public void setInstructors(List<User> instructors) {
        this.instructors = instructors;
    }

    public String getFeatureDesc() {
        return featureDesc;
    }

    public void setFeatureDesc(String featureDesc) {
        this.featureDesc = featureDesc;
    }

    public String getEffectDesc() {
        return effectDesc;
    }

    public void setEffectDesc(String effectDesc) {
        this.effectDesc = effectDesc;
    }

    public String getTargetDesc() {
        return targetDesc;
    }

    public void setTargetDesc(String targetDesc) {
        this.targetDesc = targetDesc;
    }

    public Integer getCourseCnt() {
        return courseCnt;
    }

    public void setCourseCnt(Integer courseCnt) {
        this.courseCnt = courseCnt;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(Date lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public String getStartTimeDesc() {
        return startTimeDesc;
    }

    public void setStartTimeDesc(String startTimeDesc) {
        this.startTimeDesc = startTimeDesc;
    }

    public Integer getPayedCnt() {
        return payedCnt;
    }

    public void setPayedCnt(Integer payedCnt) {
        this.payedCnt = payedCnt;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
