/*
 * Event carrying the WeChat authorization code, set once in the constructor.
 */
package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 微信授权登录回调，携带授权 code
 */
public class WechatLoginEventBean implements IEvent {

    public String code;

    public WechatLoginEventBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
