/*
 * Stand-in for Umeng share's UMShareAPI (share SDK not served): WeChat is the one platform app here (the
 * host answers for it), so isInstall is true for it; a WeChat profile request goes through the WeChat
 * sign-in handler (UMWXHandler, answered through the app's WXEntryActivity); removing a sign-in (of which
 * none is kept) succeeds.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;
import com.umeng.socialize.handler.UMWXHandler;

import java.util.HashMap;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final UMWXHandler wxHandler = new UMWXHandler();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
    }

    public UMSSOHandler getHandler(SHARE_MEDIA platform) {
        return wxHandler;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            wxHandler.authorize(activity, listener);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>());
        }
    }
}
