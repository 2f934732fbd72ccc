/*
 * Stand-in for Umeng's 华为 vendor push channel registrar (org.android.agoo.huawei; the vendor
 * SDK is not served). There is no vendor push service here: registering only logs that the channel
 * is unavailable.
 */
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "华为推送通道不可用");
    }
}
