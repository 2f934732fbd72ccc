/*
 * Declares a WechatPay payment call that takes the WeChat SDK IWXAPI handle, plus adding a
 * WechatPay record; both return Flowables.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.WechatPay;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Flowable;

public interface WechatPayDataSource {
    Flowable<WechatPay> toPay(WechatPay wechatPay, IWXAPI wxapi);

    Flowable<WechatPay> addWechatPay(WechatPay wechatPay);

}
