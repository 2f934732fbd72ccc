/*
 * Event carrying the WeChat pay status code, set once in the constructor.
 */
package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 微信支付结果
 * mPayStatus 1 paid, 2 failed, 3 cancelled.
 */
public class WechatPayResultEventBean implements IEvent {

    /**
     * The field has an m prefix, but the getter is getPayStatus, without it.
     */
    public int mPayStatus;

    public WechatPayResultEventBean(int payStatus) {
        this.mPayStatus = payStatus;
    }

    public int getPayStatus() {
        return mPayStatus;
    }
}
