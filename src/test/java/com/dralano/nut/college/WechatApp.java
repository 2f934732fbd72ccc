package com.dralano.nut.college;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用的微信 App 替身(微信与微信支付不在此重建):install() 让本机"装上"微信(包 com.tencent.mm,元数据里
 * 有开放 SDK 版本与支付入口,SDK 据此认为已安装、版本够用，把 PayReq 发给它);payReq() 等到应用发给微信的
 * 支付请求并读出;answerPay(errCode) 像微信那样把 PayResp 发回应用的 .wxapi.WXPayEntryActivity
 * (由 SDK 的 handleIntent 校验)。
 */
public final class WechatApp {
    private static final String PAY_ENTRY = "com.tencent.mm.plugin.base.stub.WXPayEntryActivity";
    private static PayReq lastReq;

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = MMessageActV2.MM_ENTRY_PACKAGE_NAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ENTRY);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** 应用发给微信的下一个支付请求(微信的支付页被启动) */
    public static PayReq payReq() {
        Intent[] sent = {null};
        await("pay request to WeChat", () -> {
            Intent next;
            while ((next = AccountTestSupport.nextStarted()) != null) {
                if (next.getComponent() != null && PAY_ENTRY.equals(next.getComponent().getClassName())) sent[0] = next;
            }
            return sent[0] != null;
        });
        lastReq = new PayReq();
        lastReq.fromBundle(sent[0].getExtras());
        return lastReq;
    }

    /** 微信把支付结果发回应用:errCode 0 支付成功，-1 失败，-2 用户取消 */
    public static void answerPay(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = lastReq.prepayId;
        resp.extData = lastReq.extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + lastReq.appId;
        args.bundle = bundle;
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }
        };
        MMessageActV2.send(wechat, args);
    }
}
