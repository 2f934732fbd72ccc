/*
 * Stands in for the WeChat app inside the Robolectric process. install registers a fake package
 * carrying the metadata and signature the open SDK inspects. payReq pulls started intents until
 * one targets the WeChat pay entry, then rebuilds and stores the PayReq from its extras. answerPay
 * and answerShare build SDK response objects and hand them to send, which delivers them through
 * MMessageActV2 while posing as the WeChat package. answerPay reads the request saved by payReq,
 * so a test must call payReq first.
 */
package com.dralano.nut.college;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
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
    /**
     * Declared as the pay entry in the fake package's metadata. payReq recognizes the app's pay
     * intents by this same class name.
     */
    private static final String PAY_ENTRY = "com.tencent.mm.plugin.base.stub.WXPayEntryActivity";
    /**
     * Set by payReq and read by answerPay for prepayId, extData and appId. It is static, so it
     * keeps its value until the next payReq.
     */
    private static PayReq lastReq;
    /**
     * Hex form of the certificate that becomes the fake package's signature in install.
     */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836"
                + "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c"
                + "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a30380603"
                + "55040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
                + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d343130313131313433"
                + "3933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713"
                + "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e292043"
                + "6f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
                + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a"
                + "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d6"
                + "0cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
                + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302"
                + "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce5458"
                + "42d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9"
                + "d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b8914"
                + "99";

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = MMessageActV2.MM_ENTRY_PACKAGE_NAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        // The installed open SDK version is set equal to the SDK's own Build.SDK_INT.
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ENTRY);
        // 微信的签名证书(公开的):以 checkSignature 建 API 的调用(如分享)由 SDK 核对它
        info.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        // Registers the package with Robolectric's package manager, so package lookups made later
        // in this process find it.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** 应用发给微信的下一个支付请求(微信的支付页被启动) */
    public static PayReq payReq() {
        // A one-element array lets the polling lambda hand the found intent back out.
        Intent[] sent = {null};
        await("pay request to WeChat", () -> {
            Intent next;
            // Each poll drains the whole queue of started intents. A later pay intent replaces an
            // earlier one, and intents of other kinds are taken from the queue as well.
            while ((next = AccountTestSupport.nextStarted()) != null) {
                if (next.getComponent() != null && PAY_ENTRY.equals(next.getComponent().getClassName())) sent[0] = next;
            }
            return sent[0] != null;
        });
        lastReq = new PayReq();
        // Reads the request fields back out of the extras the SDK wrote when the app sent it.
        lastReq.fromBundle(sent[0].getExtras());
        return lastReq;
    }

    /** 微信把支付结果发回应用:errCode 0 支付成功，-1 失败，-2 用户取消 */
    public static void answerPay(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // lastReq must already be set by payReq. Its prepayId and extData are copied back so the
        // response can be matched to the request.
        resp.prepayId = lastReq.prepayId;
        resp.extData = lastReq.extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Addressed to the app's own .wxapi.WXPayEntryActivity, with the appid taken from the
        // request in the content URI.
        send(bundle, app.getPackageName() + ".wxapi.WXPayEntryActivity", "weixin://sendresp?appid=" + lastReq.appId);
    }

    /** 微信把分享请求(transaction)成功的回答发回应用的 .wxapi.WXEntryActivity */
    public static void answerShare(String transaction) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // Always reports success, and carries back the caller's transaction so the app can match
        // the answer to its share.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        send(bundle, null, "weixin://sendresp?appid=YOUR_WECHAT_APP_ID");
    }

    /** 像微信那样经 SDK 的 MMessageActV2 把请求或回答(bundle)发给应用:targetClassName 为空时是应用的 .wxapi.WXEntryActivity */
    public static void send(Bundle bundle, String targetClassName, String content) {
        Application app = RuntimeEnvironment.getApplication();
        // Each bundle sent through here carries the SDK's message token under its token key.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = targetClassName;
        args.content = content;
        args.bundle = bundle;
        // Overrides only getPackageName, so MMessageActV2 sends as the WeChat package while
        // everything else falls through to the app context.
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }
        };
        MMessageActV2.send(wechat, args);
    }
}
