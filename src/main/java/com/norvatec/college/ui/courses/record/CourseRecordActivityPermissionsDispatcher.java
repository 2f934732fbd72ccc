/*
 * Handles the record-audio permission for CourseRecordActivity in two steps.
 * getRecordAudioPermissionWithPermissionCheck calls the activity's getRecordAudioPermission at
 * once when RECORD_AUDIO is already granted, and otherwise asks the system for it under request
 * code 0. The activity passes the system's answer to onRequestPermissionsResult, which calls
 * getRecordAudioPermission, onNeverAskAgain or onPermissionDenied.
 */
package com.norvatec.college.ui.courses.record;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CourseRecordActivityPermissionsDispatcher {
  private static final int REQUEST_GETRECORDAUDIOPERMISSION = 0;

  private static final String[] PERMISSION_GETRECORDAUDIOPERMISSION = new String[] {"android.permission.RECORD_AUDIO"};

  private CourseRecordActivityPermissionsDispatcher() {
  }

  static void getRecordAudioPermissionWithPermissionCheck(CourseRecordActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETRECORDAUDIOPERMISSION)) {
      target.getRecordAudioPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETRECORDAUDIOPERMISSION, REQUEST_GETRECORDAUDIOPERMISSION);
    }
  }

  /**
   * Other request codes fall through to the default branch and are ignored, so the activity can
   * send every permission result here.
   */
  static void onRequestPermissionsResult(CourseRecordActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETRECORDAUDIOPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getRecordAudioPermission();
      } else {
        // After a refusal, a false rationale flag means the user chose not to be asked again. That
        // case goes to onNeverAskAgain rather than onPermissionDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETRECORDAUDIOPERMISSION)) {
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
