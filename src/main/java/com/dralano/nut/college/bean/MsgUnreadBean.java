package com.dralano.nut.college.bean;

/**
 * Unread message count (s/push/msgunread).
 */
public class MsgUnreadBean {

    public int unread_cnt;
    /**
     * Badge text, e.g. "99+"; empty hides the badge.
     */
    public String unread_cnt_show;

    public int getUnread_cnt() {
        return unread_cnt;
    }

    public String getUnread_cnt_show() {
        return unread_cnt_show;
    }

    public void setUnread_cnt(int unread_cnt) {
        this.unread_cnt = unread_cnt;
    }

    public void setUnread_cnt_show(String unread_cnt_show) {
        this.unread_cnt_show = unread_cnt_show;
    }
}
