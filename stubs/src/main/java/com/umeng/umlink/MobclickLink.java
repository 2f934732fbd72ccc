/*
 * Stand-in for Umeng's MobclickLink (U-Link SDK not served), working on this device only: a link
 * is read from its own path and query parameters, and, as no install link data exists here, the
 * install parameters come back empty (an empty map and Uri.EMPTY).
 */
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (listener == null) {
            return;
        }
        if (uri == null || !uri.isHierarchical()) {
            listener.onError("not a link: " + uri);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        listener.onLink(uri.getPath() == null ? "" : uri.getPath(), params);
    }

    public static void getInstallParams(Context context, boolean isClipBoardEnabled, UMLinkListener listener) {
        if (listener != null) {
            listener.onInstall(new HashMap<>(), Uri.EMPTY);
        }
    }
}
