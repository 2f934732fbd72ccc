/*
 * Stand-in for Umeng share's UMWXHandler (share SDK not served): the WeChat sign-in handler. getPlatformInfo
 * asks WeChat for an auth code (SendAuth through the WeChat SDK); the app's WXEntryActivity hands WeChat's answer
 * to getWXEventHandler(). The profile Umeng would then fetch from WeChat's OAuth server (not reachable) is derived
 * from the code the same way the backend stand-in's s/user/wechatinfo does, so one code is one WeChat user
 * everywhere: openid, unionid, name and iconurl. A share (ShareAction) is sent to WeChat the same way; WeChat's
 * SendMessageToWX answer, handed here by WXEntryActivity, goes to the share's listener.
 */
package com.umeng.socialize.handler;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public class UMWXHandler extends UMSSOHandler {
    private UMAuthListener pending;
    private UMShareListener sharing;
    private SHARE_MEDIA sharingTo;

    private final IWXAPIEventHandler eventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            if (resp instanceof SendMessageToWX.Resp) {
                shared(resp);
                return;
            }
            UMAuthListener listener = pending;
            if (listener == null || !(resp instanceof SendAuth.Resp)) {
                return;
            }
            pending = null;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onComplete(SHARE_MEDIA.WEIXIN, UMAuthListener.ACTION_GET_PROFILE, profile(((SendAuth.Resp) resp).code));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel(SHARE_MEDIA.WEIXIN, UMAuthListener.ACTION_GET_PROFILE);
            } else {
                listener.onError(SHARE_MEDIA.WEIXIN, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException(resp.errStr));
            }
        }
    };

    /** Called by UMShareAPI.getPlatformInfo: asks WeChat to authorize; the answer comes through getWXEventHandler. */
    public void authorize(Activity activity, UMAuthListener listener) {
        pending = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = activity.getPackageName();
        WXAPIFactory.createWXAPI(activity, null).sendReq(req);
    }

    /** Called by ShareAction: sends the share to WeChat; its answer comes through getWXEventHandler. */
    public void share(IWXAPI api, SendMessageToWX.Req req, SHARE_MEDIA platform, UMShareListener listener) {
        sharing = listener;
        sharingTo = platform;
        if (!api.sendReq(req)) {
            sharing = null;
            if (listener != null) listener.onError(platform, new IllegalStateException("分享内容不符合微信的要求"));
        }
    }

    private void shared(BaseResp resp) {
        UMShareListener listener = sharing;
        sharing = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onResult(sharingTo);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(sharingTo);
        } else {
            listener.onError(sharingTo, new IllegalStateException(resp.errStr));
        }
    }

    public IWXAPIEventHandler getWXEventHandler() {
        return eventHandler;
    }

    private static Map<String, String> profile(String code) {
        String hex;
        try {
            hex = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(("wechat:" + code).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", "oWx" + hex.substring(0, 25));
        data.put("unionid", "oUn" + hex.substring(25, 50));
        data.put("uid", data.get("unionid"));
        data.put("name", "微信用户" + hex.substring(50, 54).toUpperCase());
        data.put("iconurl", "https://img.example/nut/wx/" + hex.substring(54) + ".png");
        data.put("gender", "");
        return data;
    }
}
