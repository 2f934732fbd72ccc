/*
 * Holds a user's account data as a plain bean: id, token, username, phone, invite code, userSig
 * and WeChat profile fields. fastjson fills it by property name, and Java serialization can store
 * it. Only optId is mapped to a different JSON key.
 */
package com.norvatec.college.data.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Operator implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits to the class; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 8639447440435875418L;
    /**
     * fastjson maps the JSON key "userid" onto optId, so the field name differs from the wire
     * name; changing the annotation value stops that id from being parsed.
     */
    @JSONField(name = "userid")
    private Long optId;
    private String token;
    private String username;
    private Integer captype;
    private String telephone;
    private String invitecode;
    private String userSig;

    // 微信的用户名
    private String wechatname;
    // 微信的头像地址
    private String wechatphoto;
    // 微信的ID
    private String wechatid;

    // 微信的唯一标识
    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWechatname() {
        return wechatname;
    }

    public void setWechatname(String wechatname) {
        this.wechatname = wechatname;
    }

    public String getWechatphoto() {
        return wechatphoto;
    }

    public void setWechatphoto(String wechatphoto) {
        this.wechatphoto = wechatphoto;
    }

    public String getWechatid() {
        return wechatid;
    }

    public void setWechatid(String wechatid) {
        this.wechatid = wechatid;
    }

    public Long getOptId() {
        return optId;
    }

    public void setOptId(Long optId) {
        this.optId = optId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getCaptype() {
        return captype;
    }

    public void setCaptype(Integer captype) {
        this.captype = captype;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
