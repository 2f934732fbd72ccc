package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dralano.nut.college.R;

import app.glide.ImageLoader;
import com.lxj.xpopup.animator.PopupAnimator;

public class ImageCenterPopup extends CenterPopupView {
    public String imageUrl;
    public ImageView closeView, imageView;
    public ImageCenterListener listener;

    public ImageCenterPopup(@NonNull Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.image_center_popup_layout;
    }

    @Override
    public int getMaxWidth() {
        // MATCH_PARENT lets the popup stretch to the full available width instead of the base
        // class limit.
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
        imageView = findViewById(R.id.image_popup_iv); // 图片
        closeView = findViewById(R.id.image_popup_close); // 关闭
        // Runs after both views are found, because bindListeners loads into imageView and wires
        // clicks on both views.
        bindListeners();
    }

    private void bindListeners() {
        ImageLoader.loadImage(imageUrl, imageView);
        // The listener is called before dismiss, so onConfirm or onClose runs while the popup is
        // still shown.
        imageView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
        closeView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        });
    }

    /**
     * The listener is read at click time, so it may be set before or after the popup is created.
     */
    public ImageCenterPopup setListener(ImageCenterListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ImageCenterListener {
        void onConfirm();
        void onClose();
    }
}
