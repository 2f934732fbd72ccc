package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 登录成功
 */
public class LoginEventBean implements IEvent {

    /**
     * Pages reload their data only when this is true.
     */
    public boolean isRefresh;
    /**
     * Toast text from the login response.
     */
    public String loginTips;
    public boolean isNew;

    public LoginEventBean(boolean isRefresh, String loginTips, boolean isNew) {
        this.isRefresh = isRefresh;
        this.loginTips = loginTips;
        this.isNew = isNew;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public String getLoginTips() {
        return loginTips;
    }

    public boolean isNew() {
        return isNew;
    }
}
