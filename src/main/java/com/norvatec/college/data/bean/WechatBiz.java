/*
 * Serializable holder of a single business-type string for WeChat calls, null until set.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;

/**
 * 微信业务参数
 */
public class WechatBiz implements Serializable {

    private String bizType;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
