/*
 * Creates a WeChat payment order on the backend and then drives the WeChat client to pay it.
 * addWechatPay turns a WechatPay into a field map with wrap2Field and sends it as an add request.
 * toPay chains onto that reply: it either passes the reply straight through or sends a PayReq
 * through the IWXAPI. It then waits on the RxBus for the PayEvent whose prepayId matches and turns
 * that event's status into success, cancel or error. A one-slot array holds the bus subscription
 * so the complete, cancel and error hooks can all dispose of it.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.WechatPay;
import com.norvatec.college.data.source.Remote;
import com.norvatec.college.data.source.WechatPayDataSource;
import com.norvatec.college.rxevent.PayEvent;
import com.norvatec.college.sal.thor.AddApi;
import com.norvatec.college.sal.thor.api.AddRequest;
import com.norvatec.college.sal.thor.api.AddResponse;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.pay.wechat.WechatPayTypeField;
import com.norvatec.college.utils.rx.RxBus;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

@Remote
public class WechatPayRemoteDataSource implements WechatPayDataSource {

    @Override
    public Flowable<WechatPay> addWechatPay(WechatPay pay) {
        // The request is built inside the create callback, so nothing is sent until the Flowable
        // is subscribed; the add response for the wechatPay model is forwarded to the emitter
        // through RxUtils.subscriberFirstResult.
        return RxUtils.create((FlowableOnSubscribe<WechatPay>) e -> {

            AddRequest<WechatPayTypeField> addRequest = new AddRequest<>();
            // wrap2Field returns null when pay is null, so the request then carries a null field
            // map.
            addRequest.setFields(wrap2Field(pay));
            RxUtils.subscriberFirstResult(e, new AddApi.Builder<WechatPay>()
                    .addRequest(addRequest)
                    .setType(new TypeReference<AddResponse<WechatPay>>() {
                    })
                    .execute(ModelType.wechatPay));
        });
    }

    @Override
    public Flowable<WechatPay> toPay(WechatPay pay, IWXAPI api) {
        // Each order reply from addWechatPay is mapped to the payment flow; an error from the add
        // request skips this step and reaches the caller unchanged.
        return addWechatPay(pay).flatMap(replyPay -> {
            // A reply without an app id is emitted as it is, with no SDK call and no wait for a
            // PayEvent.
            if (replyPay.getAppId() == null) {
                return Flowable.just(replyPay);
            } else if (!api.isWXAppInstalled()) {
                return Flowable.error(new RxException(RxException.CODE_PAY_ERROR_NOT_INSTALL, "没有安装微信,支付失败!"));
            }
            // A lambda cannot reassign a captured local, so a single-element array lets the
            // subscription made inside the emitter be reached by the doOn hooks below.
            final Disposable[] disposables = new Disposable[1];
            return RxUtils.create((FlowableOnSubscribe<WechatPay>) e -> {
                PayReq req = new PayReq();
                req.appId = replyPay.getAppId();
                req.partnerId = replyPay.getPartnerid();
                req.nonceStr = replyPay.getNonceStr();
                req.timeStamp = replyPay.getTimeStamp();
                req.prepayId = replyPay.getPrepayid();
                req.packageValue = replyPay.getPackageStr();
                req.sign = replyPay.getSign();

                // Kept to match bus events to this order, so a result for a different prepay id
                // does not finish this flow.
                String prepardId = replyPay.getPrepayid();

                disposables[0] = RxBus.getDefault()
                        .toObservable(PayEvent.class)
                        .subscribe(payEvent -> {

                            // PayEvents for other orders are ignored and the listener keeps
                            // waiting.
                            if (!prepardId.equals(payEvent.prepayId)) {
                                return;
                            }

                            // 0: 成功, -2: 用户取消, 其他: 错误
                            switch (payEvent.status) {
                                case 0: {
                                    // Emits the backend reply rather than anything from the event;
                                    // onComplete then triggers the doOnComplete disposal below.
                                    e.onNext(replyPay);
                                    e.onComplete();
                                    break;
                                }
                                case -2: {
                                    e.onError(new RxException(RxException.CODE_PAY_ERROR_USER_CANCEL, "取消支付"));
                                    break;
                                }
                                default: {
                                    e.onError(new RxException(RxException.CODE_PAY_ERROR_UNKOWN, "程序内部错误,支付失败! 请联系客服"));
                                    break;
                                }
                            }

                        });

                // The bus listener is registered before the request is sent, so a result event
                // posted after sendReq already has a subscriber.
                api.sendReq(req);
            })
                    .doOnComplete(() -> {
                        // Each of the three hooks disposes the bus subscription, so the listener
                        // is removed whether the flow completes, is cancelled or fails; the null
                        // check covers an end before the subscription was stored.
                        if (disposables[0] != null && !disposables[0].isDisposed()) {
                            disposables[0].dispose();
                        }
                    })
                    .doOnCancel(() -> {
                        if (disposables[0] != null && !disposables[0].isDisposed()) {
                            disposables[0].dispose();
                        }
                    })
                    .doOnError(throwable -> {
                        if (disposables[0] != null && !disposables[0].isDisposed()) {
                            disposables[0].dispose();
                        }
                    });
        });
    }


    /**
     * Builds the add-request fields from a WechatPay, or returns null for a null pay; null getters
     * are stored as null values, since HashMap accepts them.
     */
    public Map<WechatPayTypeField, Object> wrap2Field(WechatPay pay) {
        if (pay == null) {
            return null;
        }

        Map<WechatPayTypeField, Object> fields = new HashMap<>();

        fields.put(WechatPayTypeField.terminal, pay.getTerminal());

        BigDecimal bigDecimal;
        Double money = pay.getMoney();

        // A null money stays null; otherwise it is rounded to two decimals half-up, for example
        // 12.345 becomes BigDecimal "12.345" (valueOf uses the double's string form) and then
        // 12.35.
        if (money != null) {
            bigDecimal = BigDecimal.valueOf(money);
            money = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        fields.put(WechatPayTypeField.money, money);
        fields.put(WechatPayTypeField.squirrelCourseId, pay.getSquirrelCourseId());
        fields.put(WechatPayTypeField.squirrelMemberId, pay.getSquirrelMemberId());
        fields.put(WechatPayTypeField.squirrelCoursePackageId, pay.getSquirrelCoursePackageId());
        fields.put(WechatPayTypeField.squirrelCourseThemeId, pay.getSquirrelCourseThemeId());
        fields.put(WechatPayTypeField.userType, pay.getUserType());
        fields.put(WechatPayTypeField.desc, pay.getDesc());
        fields.put(WechatPayTypeField.wechatBizs, pay.getWechatBizs());
        fields.put(WechatPayTypeField.type, pay.getType());

        return fields;
    }
}
