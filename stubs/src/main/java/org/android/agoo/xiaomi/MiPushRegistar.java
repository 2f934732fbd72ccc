/*
 * Stand-in for Umeng's 小米 vendor push channel registrar (org.android.agoo.xiaomi; the vendor
 * SDK is not served). There is no vendor push service here: registering only logs that the channel
 * is unavailable.
 */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
        Log.i("MiPushRegistar", "小米推送通道不可用");
    }
}
