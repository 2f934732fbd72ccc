/*
 * Reports connectivity, network type, the local IP address and the carrier name. isConnected and
 * getNetworkType both read the active NetworkInfo through getActiveNetworkInfo. That helper yields
 * null when AppContext.get() returns null or no connectivity service is available, so both methods
 * then report no network. getIpAddress walks the device's network interfaces itself and needs no
 * context, while getNetworkOperatorName reads the telephony service through AppContext.
 */
package com.dralano.lib_common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import app.file.AppContext;

/**
 * 网络状态工具类
 * 通过 AppContext 取系统服务，AppContext 未初始化时一律按无网络处理。
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_MOBILE,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    /**
     * 是否有可用网络(wifi 或移动数据)
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型，没有网络时为 NETWORK_NO
     */
    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // A null network or one that is not yet connected both count as none, so a network that is
        // still connecting reports NETWORK_NO.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_MOBILE;
        }
        // Any other connected transport type reported by ConnectivityManager ends up here.
        return NetworkType.NETWORK_UNKNOWN;
    }

    /**
     * 本机第一个非回环地址；useIPv4 为 true 只取 IPv4，否则只取 IPv6。取不到返回 ""
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            // Any exception while listing interfaces or their addresses is caught below, and the
            // method then returns an empty string.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                // Interfaces that are down or are loopback are skipped before any of their
                // addresses are checked.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    // Picks the address family: true accepts only Inet4Address, false accepts any
                    // address that is not IPv4.
                    if (useIPv4 == isIPv4) {
                        String host = address.getHostAddress();
                        if (!isIPv4 && host != null) {
                            // 去掉 IPv6 的 %网卡 后缀
                            int index = host.indexOf('%');
                            // Drops the scope suffix, for example fe80::1%wlan0 becomes fe80::1.
                            host = index < 0 ? host : host.substring(0, index);
                        }
                        // Returns the first match in the order the system lists interfaces and
                        // addresses, so a device with several networks gets whichever one comes
                        // first.
                        return host == null ? "" : host;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 运营商名称，取不到返回 ""
     */
    public static String getNetworkOperatorName() {
        Context context = AppContext.get();
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service or a null operator name both give an empty string; an empty
        // name is returned as it is.
        if (tm == null || tm.getNetworkOperatorName() == null) {
            return "";
        }
        return tm.getNetworkOperatorName();
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetworkInfo() {
        Context context = AppContext.get();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the default active network is reported; null means there is no default network or
        // AppContext is not set.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
