/*
 * Stand-in for Umeng's 荣耀 vendor push channel registrar (org.android.agoo.honor; the vendor
 * SDK is not served). There is no vendor push service here: registering only logs that the channel
 * is unavailable.
 */
package org.android.agoo.honor;

import android.content.Context;
import android.util.Log;

public class HonorRegister {

    public static void register(Context context) {
        Log.i("HonorRegister", "荣耀推送通道不可用");
    }
}
