/*
 * Hosts the global floating window. Each start command hands this service to FloatWindowManager as
 * both the context and the callback. The callback reports the permission result as a broadcast,
 * and destroying the service releases the manager.
 */
package com.dralano.lib_common.window;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.modules.common.window.FloatWindowManager;

/**
 * 用于显示全局悬浮窗口的Service
 */
public class WindowShowService extends Service implements FloatWindowManager.WindowCallback {

    public static final String WINDOW_BROADCAST_ACTION = "window_broad_cast";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 发送广播
     */
    @Override
    public void sendPermissionBroadcast(boolean permission) {
        // Receivers filter on WINDOW_BROADCAST_ACTION and read the boolean extra stored under the
        // key "permission".
        Intent intent = new Intent(WINDOW_BROADCAST_ACTION);
        intent.putExtra("permission", permission);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatWindowManager.getInstance().release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FloatWindowManager.getInstance().start(this, this);
        return super.onStartCommand(intent, flags, startId);
    }
}
