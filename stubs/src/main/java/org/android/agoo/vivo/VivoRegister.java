/*
 * Stand-in for Umeng's vivo vendor push channel registrar (org.android.agoo.vivo; the vendor
 * SDK is not served). There is no vendor push service here: registering only logs that the channel
 * is unavailable.
 */
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo推送通道不可用");
    }
}
