package com.dralano.nut.college.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralano.lib_common.event.BusManager;
import com.dralano.nut.college.bean.event.WechatLoginEventBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页(包名与类名是微信 SDK 约定的):微信授权登录成功后，把授权 code 以 WechatLoginEventBean
 * 发给等待的页面(登录页、设置页)，然后关闭。不是微信发来的 Intent 由 SDK 的 handleIntent 校验拒绝。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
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
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // 只处理授权成功；用户取消、拒绝等直接关闭
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            BusManager.getBus().post(new WechatLoginEventBean(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
