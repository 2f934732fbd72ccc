/*
 * Carries the four WeChat profile strings as public fields, each with a getter and setter. Nothing
 * is validated or derived, so a field the response omits stays null and the getters return it as
 * is.
 */
package com.dralano.nut.college.bean;

/**
 * WeChat profile returned by s/user/wechatinfo for an authorization code.
 */
public class WechatUserInfoBean {

    public String openid;
    public String nickname;
    public String unionid;
    public String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
