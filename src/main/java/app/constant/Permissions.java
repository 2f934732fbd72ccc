/*
 * Groups runtime permission names into arrays by feature, so one request can ask for camera access
 * or for both storage permissions together.
 */
package app.constant;

import android.Manifest;

/**
 * 按用途分组的运行时权限，与 PermissionHelper 的检查一致
 */
public class Permissions {

    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
