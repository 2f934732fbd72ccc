/*
 * Creates WeChat Pay orders and launches payment by forwarding both calls to one remote data
 * source; the IWXAPI handle from the WeChat open SDK is passed through unchanged.
 */
package com.norvatec.college.data.source.repository;

import com.norvatec.college.data.bean.WechatPay;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.WechatPayDataSource;
import com.norvatec.college.data.source.remote.WechatPayRemoteDataSource;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Flowable;

public class WechatPayRepository implements WechatPayDataSource {

    private final WechatPayDataSource mWechatPayRemoteDataSource;

    public WechatPayRepository(@Remote WechatPayDataSource remoteDataSource){
        mWechatPayRemoteDataSource = remoteDataSource;
    }

    public static WechatPayRepository create(){
        return new WechatPayRepository(new WechatPayRemoteDataSource());
    }

    @Override
    public Flowable<WechatPay> addWechatPay(WechatPay wechatPay) {
        return mWechatPayRemoteDataSource.addWechatPay(wechatPay);
    }

    /**
     * toPay takes a WechatPay value and an IWXAPI instance; neither is checked here, so null
     * handling rests with the remote source.
     */
    @Override
    public Flowable<WechatPay> toPay(WechatPay toPay, IWXAPI wxapi) {
        return mWechatPayRemoteDataSource.toPay(toPay,wxapi);
    }

}
