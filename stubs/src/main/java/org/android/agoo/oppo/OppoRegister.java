/*
 * Stand-in for Umeng's OPPO vendor push channel registrar (org.android.agoo.oppo; the vendor
 * SDK is not served). There is no vendor push service here: registering only logs that the channel
 * is unavailable.
 */
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO推送通道不可用");
    }
}
