/*
 * Centered dialog that previews the image at imagePath and offers to save it or share it through
 * the share helper. Each action button starts its work and dismisses the dialog straight away.
 * Saving asks for storage permission first on Android versions below Q, and saves directly on
 * newer ones.
 */
package com.dralano.nut.college.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;

import app.glide.ImageLoader;
import app.permission.PermissionHelper;
import app.share.WeChatShare;
import app.core.feature.main.util.ImageSaver;
import com.lxj.xpopup.animator.PopupAnimator;

public class ImageSharePopup extends CenterPopupView {
    public final Context context;
    /**
     * One path serves the preview, the save and both shares.
     */
    public final String imagePath;

    public ImageSharePopup(@NonNull Context context, String path) {
        super(context);
        this.context = context;
        this.imagePath = path;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.image_share_dialog_layout;
    }

    @Override
    public int getMaxWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView picture = findViewById(R.id.image_share_dialog_picture);
        ImageView close = findViewById(R.id.image_share_dialog_close);
        TextView save = findViewById(R.id.image_share_dialog_save);
        TextView wechatFriends = findViewById(R.id.image_share_dialog_wechat_friends);
        TextView wechatCircle = findViewById(R.id.image_share_dialog_wechat_circle);
        ImageLoader.loadImage(imagePath, picture);
        // dismiss runs right after saveImage returns, so on older Android versions the permission
        // result and its save or toast arrive after the dialog has closed.
        save.setOnClickListener(view -> {
            saveImage();
            dismiss();
        });
        wechatFriends.setOnClickListener(view -> {
            // The boolean flag is false for the friends button and true for the circle button;
            // everything else passed to the helper is the same.
            WeChatShare.shareImage(context, imagePath, false);
            dismiss();
        });
        wechatCircle.setOnClickListener(view -> {
            WeChatShare.shareImage(context, imagePath, true);
            dismiss();
        });
        close.setOnClickListener(view -> dismiss());
    }
    private void saveImage() {
        // Below Q the context is cast to Activity, so on those versions the popup must be built
        // with an Activity context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionHelper.requestStoragePermission((Activity) context, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    ImageSaver.save(context, imagePath);
                }

                @Override
                public void onDenied() {
                    // A denied permission only shows a failure toast; nothing is saved.
                    ToastUtils.showShort(context, context.getString(R.string.picture_save_failed));
                }
            });
        } else {
            ImageSaver.save(context, imagePath);
        }
    }
}
