/*
 * Registers a broadcast receiver for connectivity and Wi-Fi hotspot state changes as soon as it is
 * constructed, and turns each broadcast into calls on two listeners. The NetworkListener is told
 * connected, with a coarse type code, or disconnected. The OnNetworkChangedListener gets the
 * ordinal of the current NetworkUtils type. A flag records whether mobile-data playback has been
 * allowed. unregister and destroy remove the receiver from the context it was registered on.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dralano.lib_common.utils.NetworkUtils;

import app.file.LogUtils;

/**
 * 网络变化广播接收器
 */
public class NetworkMonitor {

    public final Context appContext;
    public NetworkReceiver receiver;
    /**
     * Static, so it is shared by every NetworkMonitor: setListener on one instance replaces it for
     * all of them, and unregister on any instance clears it.
     */
    public static NetworkListener listener;
    public OnNetworkChangedListener onNetworkChangedListener;
    // 用户是否已同意用移动流量播放
    public boolean mobileAllowed;

    public NetworkMonitor(Context context) {

        // Kept so unregister can remove the receiver from the same context it was registered on.
        appContext = context;
        registerNetworkReceiver(context);
    }

    public static NetworkListener getListener() {
        return listener;
    }

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    public final static String WIFI_AP_STATE_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";

    private void registerNetworkReceiver(Context context) {

        receiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WIFI_AP_STATE_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }


    public void unregister() {
        if (receiver != null) {
            appContext.unregisterReceiver(receiver);
            // Nulled so that a second unregister or destroy does not try to unregister the
            // receiver again.
            receiver = null;
        }
        listener = null;
    }

    public void setOnNetworkChangedListener(OnNetworkChangedListener listener) {
        onNetworkChangedListener = listener;
    }

    public boolean isMobileNetwork() {
        return NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_MOBILE;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }

    public boolean isMobileAllowed() {
        return mobileAllowed;
    }

    public void allowMobile() {
        mobileAllowed = true;
    }

    public void destroy() {
        unregister();
        onNetworkChangedListener = null;
    }

    public class NetworkReceiver extends BroadcastReceiver {

        public final static int TYPE_NONE = 0X00;
        public final static int TYPE_WIFI = 0X01;
        public final static int TYPE_OTHER = 0X02;

        public String TAG = "NetworkReceiver";


        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(action) || WIFI_AP_STATE_ACTION.equalsIgnoreCase(action)) {

                //网络发生变化，通知业务层，让其处理

                if (listener != null) {

                    //获取状态
                    NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();

                    // Maps NetworkUtils types to three codes: Wi-Fi gives TYPE_WIFI (1), no
                    // network keeps TYPE_NONE (0), and any other type, e.g. mobile, gives
                    // TYPE_OTHER (2).
                    int TYPE = TYPE_NONE;
                    if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                        TYPE = TYPE_WIFI;
                    }

                    if (networkType != NetworkUtils.NetworkType.NETWORK_WIFI && networkType != NetworkUtils.NetworkType.NETWORK_NO) {
                        TYPE = TYPE_OTHER;
                    }
                    if (TYPE == TYPE_NONE) {
                        LogUtils.debug(TAG, "无网络：");
                        listener.onDisconnected();

                    } else {

                        LogUtils.debug(TAG, "有网络：");
                        listener.onConnected(TYPE);
                    }
                }
            } else {

                // Any action other than the two registered ones is reported as a disconnect.
                LogUtils.debug(TAG, "无网络：");
                if (listener != null) {
                    listener.onDisconnected();
                }

            }
            // 播放页的网络变化监听,传当前网络类型(NetworkUtils.NetworkType 的序号)
            if (onNetworkChangedListener != null) {
                // Runs for every broadcast, whatever its action, after the NetworkListener;
                // receivers must decode the ordinal by NetworkUtils.NetworkType declaration order.
                onNetworkChangedListener.onChanged(NetworkUtils.getNetworkType().ordinal());
            }
        }
    }


    public interface OnNetworkChangedListener {
        void onChanged(int currentStatus);
    }

    public interface NetworkListener {
        void onConnected(int networkType);

        void onDisconnected();
    }
}
