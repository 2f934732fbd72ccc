/*
 * Carries one in-app notification: whether to show it, the link fields (url, pageType, pageId,
 * pageUrl), a type code, message metadata and an optional RegCouponBean. The three constructors
 * all chain into the ten-argument one, so every field except regCouponBean gets a value at
 * construction. The shorter constructors fill the message fields with fixed defaults, and setters
 * allow any field to change afterwards.
 */
package com.dralano.nut.college.bean;

public class InAppNotificationBean {

    /**
     * Kept apart from the business-type constants below; type is a plain int, so neither the
     * constructors nor setType limit it to these values.
     */
    public static final int TYPE_OPEN_NOTIFY = -1;

    /*业务类型*/
    public static final int TYPE_FIRST_MEMBER = 1;  //首次会员通知
    public static final int TYPE_IN_APP_MESSAGE = 2;  //InApp消息
    public static final int TYPE_NEW_USER_REGISTER = 3;  //新用户注册


    public boolean show;
    public String url;
    public String pageType;
    public String pageId;
    public String pageUrl;
    public int type;

    public int msgId;
    public String msgTitle;
    /**
     * A String, which defaults to "0" through the six-argument constructor, while msgTitle
     * defaults to "" on the same path.
     */
    public String pushId;
    public long msgEndTime;

    /**
     * Set only by the three-argument constructor or by setRegCouponBean; null otherwise.
     */
    public RegCouponBean regCouponBean;

    public InAppNotificationBean(boolean show, String url, String pageType, String pageId, String pageUrl, int type, int msgId, String msgTitle, String pushId, long msgEndTime) {
        this.show = show;
        this.url = url;
        this.pageType = pageType;
        this.pageId = pageId;
        this.pageUrl = pageUrl;
        this.type = type;

        this.msgId = msgId;
        this.msgTitle = msgTitle;
        this.pushId = pushId;
        this.msgEndTime = msgEndTime;
    }

    /**
     * Delegates with msgId 0, msgTitle "", pushId "0" and msgEndTime 0L, so the message fields are
     * never null when built this way.
     */
    public InAppNotificationBean(boolean show, String url, String pageType, String pageId, String pageUrl, int type) {
        this(show, url, pageType, pageId, pageUrl, type, 0, "", "0", 0L);
    }

    /**
     * Chains through the six-argument constructor with all four link strings empty, then attaches
     * the coupon; the coupon must be assigned after this(...), because Java requires the
     * delegating call to come first.
     */
    public InAppNotificationBean(boolean show, RegCouponBean regCouponBean, int type) {
        this(show, "", "", "", "", type);
        this.regCouponBean = regCouponBean;
    }

    public long getMsgEndTime() {
        return msgEndTime;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPushId() {
        return pushId;
    }

    public RegCouponBean getRegCouponBean() {
        return regCouponBean;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShow() {
        return show;
    }

    public void setMsgEndTime(long msgEndTime) {
        this.msgEndTime = msgEndTime;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setRegCouponBean(RegCouponBean regCouponBean) {
        this.regCouponBean = regCouponBean;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
