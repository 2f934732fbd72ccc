/*
 * Reports whether the device's active, connected network is a mobile data connection. The player
 * controller uses this to decide whether to ask before playing.
 */
package com.norvatec.college.ui.play.video.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 播放保利威视频时的网络检测:当前是否在用移动网络(流量)播放。
 */
public class PolyvNetworkDetection {
    private Context mContext;

    public PolyvNetworkDetection(Context context) {
        // Only the application context is kept, so the detector never holds on to the activity
        // that created it.
        mContext = context.getApplicationContext();
    }

    /**
     * @return 当前连接的是移动网络
     */
    public boolean isMobileType() {
        // After destroy this is null, so the check always answers false.
        if (mContext == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public void destroy() {
        mContext = null;
    }
}
