/*
 * Holds one discussion post on a course, with its author, text, add time and nested replies.
 * childTopics holds further CourseTopic objects. mainTopicId and parentTopicId are kept only as
 * plain ids. Unlike the other course beans here, it is neither Serializable nor Parcelable, so
 * neither Java serialization nor a Parcel can carry it as it stands.
 */
package com.norvatec.college.data.bean;

import java.util.Date;
import java.util.List;

public class CourseTopic {
    private Long id;
    private Long squirrelCourseId;
    private Long squirrelMemberId;
    private String content;
    private Long mainTopicId;
    private Long parentTopicId;
    /**
     * A boxed Long that may be null; this class does not set or interpret it itself.
     */
    private Long topTimestamp;
    private Date addTime;
    /**
     * Recursive: each child may have its own childTopics. Code that walks the list must handle any
     * depth and a null list at each level.
     */
    private List<CourseTopic> childTopics;
    private User squirrelMember;

    /**
     * A primitive, so it reads false until it is set. It is not derived from squirrelMember and
     * must be filled in separately.
     */
    private boolean isTeacher;

    public CourseTopic() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSquirrelCourseId() {
        return squirrelCourseId;
    }

    public void setSquirrelCourseId(Long squirrelCourseId) {
        this.squirrelCourseId = squirrelCourseId;
    }

    public Long getSquirrelMemberId() {
        return squirrelMemberId;
    }

    public void setSquirrelMemberId(Long squirrelMemberId) {
        this.squirrelMemberId = squirrelMemberId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getMainTopicId() {
        return mainTopicId;
    }

    public void setMainTopicId(Long mainTopicId) {
        this.mainTopicId = mainTopicId;
    }

    public Long getParentTopicId() {
        return parentTopicId;
    }

    public void setParentTopicId(Long parentTopicId) {
        this.parentTopicId = parentTopicId;
    }

    public Long getTopTimestamp() {
        return topTimestamp;
    }

    public void setTopTimestamp(Long topTimestamp) {
        this.topTimestamp = topTimestamp;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public List<CourseTopic> getChildTopics() {
        return childTopics;
    }

    public void setChildTopics(List<CourseTopic> childTopics) {
        this.childTopics = childTopics;
    }

    public User getSquirrelMember() {
        return squirrelMember;
    }

    public void setSquirrelMember(User squirrelMember) {
        this.squirrelMember = squirrelMember;
    }

    public boolean getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(boolean teacher) {
        isTeacher = teacher;
    }
}
