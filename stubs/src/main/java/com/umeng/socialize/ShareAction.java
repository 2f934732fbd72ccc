/* Stand-in for Umeng share's ShareAction (share SDK not served): collects what to share and where; share() tells the
 * listener it started, then, as Umeng does, hands the message (a web page or a WeChat mini program, with the thumbnail
 * fetched from its image) through the WeChat SDK to the WeChat app; WeChat's answer comes back through the app's
 * WXEntryActivity to the WeChat handler (UMWXHandler), which reports the result. Without WeChat installed it reports an
 * error. Listener calls come on the main thread. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        SHARE_MEDIA to = platform;
        BaseMediaObject what = media;
        UMShareListener l = listener;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (l != null) l.onStart(to);
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            if (!api.isWXAppInstalled()) {
                if (l != null) l.onError(to, new IllegalStateException("没有安装微信"));
                return;
            }
            new Thread(() -> {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "umeng" + System.currentTimeMillis();
                req.message = what.wxMessage();
                req.scene = to == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                main.post(() -> ((UMWXHandler) UMShareAPI.get(activity).getHandler(to)).share(api, req, to, l));
            }).start();
        });
    }
}
