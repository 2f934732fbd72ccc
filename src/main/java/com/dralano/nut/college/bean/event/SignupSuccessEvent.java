/*
 * Event pairing an order id with its pay status code. Both values are set once in the constructor
 * and only read afterwards.
 */
package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 报名支付结果
 * payStatus 1 paid, 2 failed, 3 cancelled.
 */
public class SignupSuccessEvent implements IEvent {

    public String orderId;
    public int payStatus;

    public SignupSuccessEvent(String orderId, int payStatus) {
        this.orderId = orderId;
        this.payStatus = payStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
