/*
 * Serializable holder for a member profile, used on its own and nested in Course, CourseSeries and
 * CourseAttractionMemberMapping. It has no logic beyond getters and setters.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;

/**
 * 用户(squirrelMember)
 */
public class User implements Serializable {

    private Long id;
    private String realName;
    /**
     * gender and memberType are Integer codes whose values are not defined here; either may be
     * null.
     */
    private Integer gender;
    private String telephone;
    private Integer memberType;
    /**
     * paid is a primitive boolean read through isPaid, so it defaults to false and, unlike the
     * other fields, is never null.
     */
    private boolean paid;
    /**
     * avatar and photo are separate image fields; nothing here makes one fall back to the other.
     */
    private String avatar;
    private String title;
    private String tags;
    /**
     * Renaming this field changes both its accessor names and the field name Java serialization
     * records.
     */
    private String TIMUsername;
    private String photo;
    private String desc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTIMUsername() {
        return TIMUsername;
    }

    public void setTIMUsername(String TIMUsername) {
        this.TIMUsername = TIMUsername;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
