/*
 * Holds a member account: identity and login fields (id, token, isnew, login_tips), profile
 * fields, counters (level, points, coupon_cnt) and membership state (subscriber_status,
 * subscriber_enddate). Dates and times are kept as strings and never parsed here. Several choices
 * are int codes, explained where their fields are declared. Every field is public and also has a
 * getter and setter, and no method checks or links one field to another.
 */
package com.dralano.nut.college.bean;

import java.io.Serializable;

/**
 * The member account returned by s/member/login, s/user/info and the bind/unbind calls.
 * Serializable so it can be passed to EditUserInfoActivity ("userInfoBean" extra).
 */
public class UserInfoBean implements Serializable {

    /**
     * The int default is 0, so a bean that was never filled reads as id 0.
     */
    public int id;
    /**
     * Session token, saved to UserPrefs by AccountUtils.saveUserInfo; only present on login.
     */
    public String token;
    /**
     * 1 for a newly registered account, which is sent to complete its profile.
     */
    public int isnew;
    /**
     * Toast text shown after login.
     */
    public String login_tips;
    /**
     * real_name and nickname are separate fields; neither falls back to the other in this class.
     */
    public String real_name;
    public String nickname;
    public String avatar;
    /**
     * tel and telephone are two distinct fields, both kept; the bean does not copy one into the
     * other.
     */
    public String tel;
    public String telephone;
    /**
     * 1 男, 2 女, 0 unset.
     */
    public int gender;
    public String title;
    public String edu;
    public String address;
    public String company_name;
    public String company_nature;
    /**
     * Date kept as text, unparsed, so whatever format the data uses is stored as given.
     */
    public String start_work_date;
    /**
     * Followed area names joined with commas.
     */
    public String tags;
    /**
     * A String, while subscriber_status is an int code; the two are separate and nothing here
     * keeps them in step.
     */
    public String member_type;
    /**
     * level, points and coupon_cnt are plain counters; each defaults to 0 when absent and none is
     * bounded here.
     */
    public int level;
    public int points;
    public int coupon_cnt;
    /**
     * add_time and last_action_time are kept as text, not as parsed times.
     */
    public String add_time;
    public String last_action_time;
    /**
     * 0 never subscribed, 1 active, 2 expired.
     */
    public int subscriber_status;
    /**
     * Display text only; the active or expired state comes from subscriber_status, and this date
     * is never compared with the clock in this class.
     */
    public String subscriber_enddate;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getIsnew() {
        return isnew;
    }

    public String getLogin_tips() {
        return login_tips;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTel() {
        return tel;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Returns the raw code; 0, the int default, is also what an absent value reads as, so unset
     * and absent look the same.
     */
    public int getGender() {
        return gender;
    }

    public String getTitle() {
        return title;
    }

    public String getEdu() {
        return edu;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_nature() {
        return company_nature;
    }

    public String getStart_work_date() {
        return start_work_date;
    }

    public String getTags() {
        return tags;
    }

    public String getMember_type() {
        return member_type;
    }

    public int getLevel() {
        return level;
    }

    public int getPoints() {
        return points;
    }

    public int getCoupon_cnt() {
        return coupon_cnt;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getLast_action_time() {
        return last_action_time;
    }

    /**
     * Raw code; 1 is the only value that means a current membership, as 0 and 2 both mean none.
     */
    public int getSubscriber_status() {
        return subscriber_status;
    }

    public String getSubscriber_enddate() {
        return subscriber_enddate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public void setLogin_tips(String login_tips) {
        this.login_tips = login_tips;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_nature(String company_nature) {
        this.company_nature = company_nature;
    }

    public void setStart_work_date(String start_work_date) {
        this.start_work_date = start_work_date;
    }

    /**
     * Stores the joined string as is, with no splitting or trimming, so "a, b" keeps the space
     * after the comma.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setCoupon_cnt(int coupon_cnt) {
        this.coupon_cnt = coupon_cnt;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setLast_action_time(String last_action_time) {
        this.last_action_time = last_action_time;
    }

    public void setSubscriber_status(int subscriber_status) {
        this.subscriber_status = subscriber_status;
    }

    public void setSubscriber_enddate(String subscriber_enddate) {
        this.subscriber_enddate = subscriber_enddate;
    }
}
