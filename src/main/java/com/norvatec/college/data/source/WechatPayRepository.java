/*
 * Passes WeChat Pay calls straight to one remote WechatPayDataSource. addWechatPay forwards the
 * order, and toPay forwards it with the caller's IWXAPI handle; each returns the remote Flowable
 * unchanged. create wires in a new WechatPayRemoteDataSource, while the constructor takes any
 * WechatPayDataSource.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.WechatPay;
import com.norvatec.college.data.source.remote.WechatPayRemoteDataSource;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Flowable;

public class WechatPayRepository implements WechatPayDataSource {
    private final WechatPayDataSource mWechatPayRemoteDataSource;

    public WechatPayRepository(@Remote WechatPayDataSource wechatPayRemoteDataSource) {
        mWechatPayRemoteDataSource = wechatPayRemoteDataSource;
    }

    @Override
    public Flowable<WechatPay> addWechatPay(WechatPay wechatPay) {
        return mWechatPayRemoteDataSource.addWechatPay(wechatPay);
    }

    @Override
    public Flowable<WechatPay> toPay(WechatPay wechatPay, IWXAPI api) {
        return mWechatPayRemoteDataSource.toPay(wechatPay, api);
    }

    public static WechatPayRepository create() {
        return new WechatPayRepository(new WechatPayRemoteDataSource());
    }
}
