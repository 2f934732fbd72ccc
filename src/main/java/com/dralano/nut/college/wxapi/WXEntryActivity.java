/*
 * Receives WeChat SDK callbacks for sign-in, sharing and launches from WeChat, then closes itself.
 * Each incoming intent goes through the SDK's handleIntent, which calls back onReq or onResp, and
 * any intent it rejects closes the activity at once. onReq turns the launch extras into PageRouter
 * launch params and returns to the home page or starts the app. onResp posts a successful sign-in
 * code on the event bus and also hands every response to the Umeng WeChat handler.
 */
package com.dralano.nut.college.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralano.lib_common.event.BusManager;
import com.dralano.nut.college.bean.event.WechatLoginEventBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;

import android.net.Uri;

import app.navigation.PageNavigator;
import app.startup.ActivityStack;
import app.umlink.PageRouter;
import com.dralano.nut.college.view.MainActivity;

/**
 * 微信回调页(包名与类名是微信 SDK 约定的):微信授权登录成功后，把授权 code 以 WechatLoginEventBean
 * 发给等待的页面(登录页、设置页)，然后关闭；分享的结果到这里即关闭。微信网页的 wx-open-launch-app 拉起
 * 应用时带来 extinfo(与链接同样的 page_type、id 参数)，存入 PageRouter 后回到首页，由首页打开目标页。
 * 不是微信发来的 Intent 由 SDK 的 handleIntent 校验拒绝。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns on the SDK's signature check for callers.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance is reused, the new intent arrives here instead of through
        // onCreate, so setIntent keeps getIntent in step with it.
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
        if (req instanceof ShowMessageFromWX.Req && ((ShowMessageFromWX.Req) req).message != null) {
            // Prefixing ? makes Uri.parse read messageExt as a query string, so a value like
            // a=1&b=2 can be read with getQueryParameter. A null messageExt becomes the text null
            // and yields no parameters.
            Uri ext = Uri.parse("?" + ((ShowMessageFromWX.Req) req).message.messageExt);
            // Missing keys give null, and the fourth argument is always empty here.
            PageRouter.setLaunchParams(ext.getQueryParameter(PageRouter.PAGE_TYPE_KEY),
                    ext.getQueryParameter(PageRouter.ID_KEY), ext.getQueryParameter("page_url"), "");
            // 应用已在运行时回到首页，否则从启动页正常启动
            if (ActivityStack.getInstance().findActivity(MainActivity.class) != null) {
                PageNavigator.backToMain(this);
            } else {
                startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            }
        }
        // Runs for every request type, so the activity never stays on screen.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // 只处理授权成功；用户取消、拒绝等直接关闭
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only a SendAuth response with ERR_OK reaches this line, so cancelled or denied
            // sign-ins post nothing.
            BusManager.getBus().post(new WechatLoginEventBean(((SendAuth.Resp) resp).code));
        }
        // 旧版本(com.norvatec.college)经友盟取微信资料(UMShareAPI.getPlatformInfo):结果也交给友盟的微信处理器
        ((UMWXHandler) UMShareAPI.get(this).getHandler(SHARE_MEDIA.WEIXIN)).getWXEventHandler().onResp(resp);
        finish();
    }
}
