/* Stand-in for Umeng's UMLinkListener (U-Link SDK not served): receives the path and parameters of an opened link, or the parameters of a new install. */
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> query_params);

    void onInstall(HashMap<String, String> install_params, Uri uri);

    void onError(String error);
}
