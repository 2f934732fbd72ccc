/*
 * Routes LoginActivity's storage-permission request. If read and write external storage are both
 * already granted, it calls requestMustPermission directly; otherwise it asks the system with
 * request code 1. When the answer returns through onRequestPermissionsResult, it calls one of the
 * activity's three callbacks.
 */
package com.norvatec.college.ui.user.login;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  /**
   * The request code that onRequestPermissionsResult matches; results with any other code are
   * ignored.
   */
  private static final int REQUEST_REQUESTMUSTPERMISSION = 1;

  private static final String[] PERMISSION_REQUESTMUSTPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private LoginActivityPermissionsDispatcher() {
  }

  static void requestMustPermissionWithPermissionCheck(@NonNull LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTMUSTPERMISSION)) {
      target.requestMustPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTMUSTPERMISSION, REQUEST_REQUESTMUSTPERMISSION);
    }
  }

  static void onRequestPermissionsResult(@NonNull LoginActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTMUSTPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestMustPermission();
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again, so
        // onNeverAskAgain runs instead of onPermissionDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTMUSTPERMISSION)) {
          target.onNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
      }
        break;
      default:
      break;
    }
  }
}
