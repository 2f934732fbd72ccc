/*
 * Serializable holder for the profile returned by a WeChat authorization: openid, unionid, avatar
 * URL, gender and name, all as strings.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;

/**
 * 微信授权得到的用户信息
 */
public class UMWechat implements Serializable {

    private String openid;
    private String unionid;
    private String iconurl;
    /**
     * gender is text here while User keeps gender as an Integer, so copying between them needs a
     * conversion.
     */
    private String gender;
    private String name;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
