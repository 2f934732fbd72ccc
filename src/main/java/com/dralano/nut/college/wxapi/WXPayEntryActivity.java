/*
 * Receives WeChat Pay callbacks, publishes the outcome in two ways and closes. The SDK's
 * handleIntent verifies each intent and calls onResp. For pay responses, the errCode is mapped to
 * a status in payResult and is also posted unchanged as a PayEvent on RxBus. payResult is shared
 * static state, so a page must subscribe before paying to receive the result.
 */
package com.dralano.nut.college.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dralano.nut.college.bean.event.WechatPayResultEventBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.norvatec.college.rxevent.PayEvent;
import com.norvatec.college.utils.rx.RxBus;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页(包名与类名是微信 SDK 约定的):微信支付结束后把结果放进 payResult(1 支付成功、2 支付失败、
 * 3 用户取消),等待中的确认订单页据此继续;旧版本的支付另收 RxBus 上的 PayEvent。然后关闭。不是微信发来的 Intent 由 SDK 的 handleIntent 校验拒绝。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /** 支付结果：只发给结果到来时已在观察的页面，之后打开的确认订单页收不到上一次的结果 */
    public static final MutableLiveData<WechatPayResultEventBean> payResult = new MutableLiveData<WechatPayResultEventBean>() {
        // Counts every setValue call, so each observer can tell values set after it subscribed
        // apart from the value already held.
        private int version;

        @Override
        public void setValue(WechatPayResultEventBean value) {
            // The count is raised before super.setValue dispatches, so observers called back
            // during dispatch already see the new count.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super WechatPayResultEventBean> observer) {
            // Records the count at subscribe time. For example, after three payments since is 3,
            // so the third result that LiveData replays to a new observer is skipped, and the
            // fourth is delivered.
            int since = version;
            super.observe(owner, value -> {
                // This check is what drops the replay of the latest value that LiveData gives
                // every new observer.
                if (version > since) {
                    observer.onChanged(value);
                }
            });
        }
    };

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // 校验不通过时 SDK 不回调，直接关闭
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are not handled here; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK maps to 1 and ERR_USER_CANCEL maps to 3; any other code maps to 2.
            int status = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 3 : 2;
            payResult.setValue(new WechatPayResultEventBean(status));
            // 旧版本(com.norvatec.college)的支付在 RxBus 上按 prepayId 等 PayEvent(0 成功、-2 取消、其他失败)
            PayEvent event = new PayEvent();
            // prepayId is null when the response is not a PayResp.
            event.prepayId = resp instanceof PayResp ? ((PayResp) resp).prepayId : null;
            event.status = resp.errCode;
            RxBus.getDefault().post(event);
        }
        // Closes after any response, whether it is a pay response or not.
        finish();
    }
}
