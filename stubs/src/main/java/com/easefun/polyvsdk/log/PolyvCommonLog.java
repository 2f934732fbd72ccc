/* Stand-in for the Polyv VOD SDK's PolyvCommonLog (SDK not served): writes to the Android log. */
package com.easefun.polyvsdk.log;

import android.util.Log;

public class PolyvCommonLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
