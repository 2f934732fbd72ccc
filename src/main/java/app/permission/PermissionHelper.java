/*
 * Checks camera and storage permissions and, when they are missing, asks for them behind an
 * explanation popup. Each request method calls onGranted at once if the permissions are already
 * held. Otherwise showExplanation opens a PermissionExplanationPopup, and its confirm picks the
 * permission set for the given code and passes the request to requestPermissionsWithRationale.
 * That method attaches a rationale prompt and maps the final outcome onto the PermissionCallback.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dralano.lib_common.utils.permission.PermissionExplanationPopup;

import java.util.List;

import com.lxj.xpopup.XPopup;
import app.constant.Permissions;
import app.file.AppContext;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

public class PermissionHelper {
    /**
     * Passed to the popup and used by showExplanation to pick which permission set to request.
     */
    public final static int CODE_CAMERA = 1;
    public final static int CODE_STORAGE = 2;



    public static void requestPermissions(PermissionBuilder permissionAction, PermissionCallback callback) {
        requestPermissionsWithRationale(permissionAction, callback);
    }

    /**
     * 判断是否有存储权限
     *
     * @return 有则true，否则false
     */
    public static boolean hasStoragePermission() {
        // Storage counts as granted only when both read and write are held.
        boolean read = PermissionX.isGranted(AppContext.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean write = PermissionX.isGranted(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return read && write;
    }

    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        if (hasStoragePermission()) {
            callback.onGranted();
        } else {
            showExplanation(activity, callback, CODE_STORAGE);

        }

    }

    /**
     * 判断是否有相机权限
     *
     * @return 有则true，否则false
     */
    public static boolean hasCameraPermission() {
        return PermissionX.isGranted(AppContext.getContext(), Manifest.permission.CAMERA);
    }


    public static void showExplanation(Activity activity, PermissionCallback callback, final int code) {
        PermissionExplanationPopup explanation = new PermissionExplanationPopup(activity, code, new PermissionExplanationPopup.Listener() {
            @Override
            public void confirm() {
                // Stays empty for any code other than CODE_CAMERA or CODE_STORAGE.
                String[] permissions = new String[0];
              if(CODE_CAMERA==code){
                  permissions =   Permissions.CAMERA_PERMISSIONS;
              }else if(CODE_STORAGE==code){
                  permissions =   Permissions.STORAGE_PERMISSIONS;
              }
                // The activity is cast to FragmentActivity here, so callers must pass one or the
                // confirm tap throws ClassCastException.
                requestPermissions(PermissionX.init((FragmentActivity) activity).permissions(permissions), callback);
            }

            // Dismissing or cancelling the popup calls neither callback method, so the caller
            // hears nothing in that case.
            @Override
            public void dismiss() {
            }

            @Override
            public void cancel() {
            }
        });
        new XPopup.Builder(activity)
                .autoOpenSoftInput(false)
                .asCustom(explanation)
                .show();

    }

    /**
     * 申请相机权限，结果通过回调返回
     *
     * @param activity 活动页
     * @param callback 授权结果回调
     */
    public static void requestCameraPermission(Activity activity, PermissionCallback callback) {
        if (hasCameraPermission()) {
            callback.onGranted();
        } else {

            showExplanation(activity, callback, CODE_CAMERA);
        }
    }


    // 申请权限并弹出解释弹窗(如果用户拒绝后)
    public static void requestPermissionsWithRationale(PermissionBuilder permissionAction, final PermissionCallback callback) {

        permissionAction.onForwardToSettings(new com.permissionx.guolindev.callback.ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> permissions) {
                // Passes the listed permissions to the scope together with a prompt to enable them
                // in Settings and the two button labels.
                scope.showForwardToSettingsDialog(permissions, "您需要手动在“设置”中允许必要的权限才能正常使用", "去打开", "拒绝");
            }
        })
                .request(new com.permissionx.guolindev.callback.RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // Partial grants count as denial: onDenied runs whenever any requested
                        // permission is refused.
                        if (allGranted) {
                            callback.onGranted();
                        } else {
                            callback.onDenied();
                        }
                    }
                });
    }



    public static void requestDefault(Activity activity, final PermissionCallback callback) {


    }

    /**
     * Implemented by callers, and may be invoked synchronously from the request method when the
     * permissions are already held.
     */
    public interface PermissionCallback {
        public void onGranted();

        public void onDenied();
    }


}
