/*
 * Bus event holding a prepay id and an integer status, both set directly by publishers.
 */
package com.norvatec.college.rxevent;

import com.norvatec.college.utils.rx.RxBus;

public class PayEvent extends RxBus.RxEvent {
    public String prepayId;
    public int status;
}
