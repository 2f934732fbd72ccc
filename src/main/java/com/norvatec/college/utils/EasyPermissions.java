/*
 * Asks for runtime permissions without showing an explanation first. Only the missing ones are
 * requested, and the answer arrives through PermissionCallbacks. The activity must forward its
 * onRequestPermissionsResult here, and only one request can be pending, because a new request
 * replaces the stored callbacks.
 */
package com.norvatec.college.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 不弹说明框直接申请权限,结果经 PermissionCallbacks 返回(全部已有时直接回调已授予)
 */
public class EasyPermissions {

    /**
     * Results carrying any other request code are ignored, so the activity can forward all results
     * here.
     */
    private static final int REQUEST_CODE = 0x7A01;

    private final Activity activity;
    private PermissionCallbacks callbacks;

    public EasyPermissions(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissionsNoDialog(PermissionCallbacks callbacks, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // When nothing is missing, the callback runs synchronously with every permission asked
            // for, not only the missing ones.
            callbacks.onPermissionsGranted(java.util.Arrays.asList(permissions));
            return;
        }
        // Stored only when a system request is made; it is used once by the matching result.
        this.callbacks = callbacks;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Also returns when no request is pending, so a stray or repeated result calls nothing.
        if (requestCode != REQUEST_CODE || callbacks == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Cleared before the callback runs, so the callback can start a new request without having
        // its callbacks wiped.
        PermissionCallbacks cb = callbacks;
        callbacks = null;
        // One denial is enough to report the request as denied, and only the denied permissions
        // are passed.
        if (denied.isEmpty()) {
            cb.onPermissionsGranted(granted);
        } else {
            cb.onPermissionsDenied(denied);
        }
    }

    public interface PermissionCallbacks {
        void onPermissionsGranted(List<String> grantedPermissions);

        void onPermissionsDenied(List<String> deniedPermissions);
    }
}
