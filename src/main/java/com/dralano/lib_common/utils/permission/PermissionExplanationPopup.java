/*
 * Shows a BottomPopupView that explains why a permission is needed, picking its icon and texts
 * from an int type code, and forwards button taps to a Listener. Type 1 fills in camera texts and
 * type 2 storage texts. Confirm and cancel each call the listener first and then dismiss the
 * popup. Because onDismiss also notifies the listener, a button tap produces confirm() or cancel()
 * followed later by dismiss().
 */
package com.dralano.lib_common.utils.permission;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dralano.lib_common.R;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Describe 权限说明的弹窗
 */
public class PermissionExplanationPopup extends BottomPopupView {

    public final Context context;
    public final int permissionType;
    public final Listener listener;

    public PermissionExplanationPopup(@NonNull Context context, int permissionType, Listener listener) {
        super(context);
        this.context = context;
        this.permissionType = permissionType;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain the icon, title, content, cancel and confirm ids that onCreate
        // looks up, or those lookups return null.
        return R.layout.permission_explanation_dialog_layout;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String title = "";
        String content = "";
        // These defaults stay in place for any permissionType other than 1 (camera) or 2
        // (storage).
        int imageRes = 0;

        // 根据权限类型，显示相应图标和文案
        if (permissionType == 1) {
            title = context.getString(R.string.enable_camera_permissions);
            content = context.getString(R.string.camera_permissions_explanation);
            imageRes = R.drawable.icon_camera_permissions;
        } else if (permissionType == 2) {
            title = context.getString(R.string.enable_storage_permissions);
            content = context.getString(R.string.storage_permissions_explanation);
            imageRes = R.drawable.icon_storage_permissions;
        }

        ImageView iconImv = findViewById(R.id.permission_explanation_icon);
        TextView titleTv = findViewById(R.id.permission_explanation_title);
        TextView contentTv = findViewById(R.id.permission_explanation_content);

        iconImv.setImageResource(imageRes);
        titleTv.setText(title);
        contentTv.setText(content);

        View cancelBtn = findViewById(R.id.permission_explanation_cancel);
        View confirmBtn = findViewById(R.id.permission_explanation_confirm);

        // The null check also guards dismiss(), so with a null listener neither button closes the
        // popup.
        cancelBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
                // Dismissing here leads to onDismiss, so the listener receives cancel() and
                // afterwards dismiss().
                PermissionExplanationPopup.this.dismiss();
            }
        });

        confirmBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.confirm();
                PermissionExplanationPopup.this.dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        // Runs on every way the popup closes, whether through a button or otherwise, so dismiss()
        // is the one notification every close path gives.
        super.onDismiss();
        if (listener != null) {
            listener.dismiss();
        }
    }


    /**
     * Receives the popup's outcome: cancel() or confirm() for the buttons, and dismiss() whenever
     * the popup closes.
     */
    public interface Listener {

        /**
         * 关闭弹窗
         */
        void dismiss();

        /**
         * 取消授权
         */
        void cancel();

        /**
         * 确认授权
         */
        void confirm();
    }
}
