/*
 * Builds and starts a Glide image request through a fluent builder. load() fixes the source as a
 * URL or a resource id, the chained setters only record options, and into() turns them into the
 * request. It appends a resize query to remote URLs, picks the source, then a placeholder, then a
 * completion callback, then the fit and crop transforms, and finally loads into the view.
 */
package com.norvatec.college.utils.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norvatec.college.R;

public class ImageHelper {

    //填充
    private static final int FIT_CENTER_CROP = 1;//不拉拽图方式填充
    private static final int FIT_CENTER = 2; //拉拽方式填充


    //剪切
    private static final int CROP_ROUND = 1; //圆角剪切
    private static final int CROP_CIRCLE = 2; //圆形剪切

    private String url = null;
    /**
     * -1 means no resource id; it is used only when the URL is absent.
     */
    private int resId = -1;
    private int placeholderResId = 0;
    private Drawable placeholderDrawable;
    private String placeholderText;
    /**
     * Applied to http URLs only when greater than 20.
     */
    private int remoteSize = -1;
    private boolean noPlaceholder = false;
    private int crop = -1;  //-1 不剪切 1圆角剪切 2圆剪切
    private int fit = -1; //默认及1类似于ScaleType.CENTER_CROP，2类似于ScaleType.FIT_CENTER
    private int roundRadius = -1;
    private OnCompleteListener listener;

    private ImageHelper(String url) {
        this.url = url;
    }

    private ImageHelper(int resId) {
        this.resId = resId;
    }

    public static ImageHelper load(String imageUrl) {
        return new ImageHelper(imageUrl);
    }

    public static ImageHelper load(int placeholderResId) {
        return new ImageHelper(placeholderResId);
    }

    public ImageHelper remoteSize(int w) {
        this.remoteSize = w;
        return this;
    }

    public ImageHelper placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageHelper placeholder(Drawable placeholder) {
        this.placeholderDrawable = placeholder;
        return this;
    }

    public ImageHelper noPlaceholder() {
        this.noPlaceholder = true;
        return this;
    }

    public ImageHelper placeholder(String placeholderText) {
        this.placeholderText = placeholderText;
        return this;
    }

    public ImageHelper roundedCorners(int radius) {
        this.crop = CROP_ROUND;
        this.roundRadius = radius;

        return this;
    }

    public ImageHelper circleCrop() {
        this.crop = CROP_CIRCLE;
        return this;
    }

    public ImageHelper fitCenter() {
        this.fit = FIT_CENTER;
        return this;
    }

    public ImageHelper centerCrop() {
        this.fit = FIT_CENTER_CROP;
        return this;
    }


    public ImageHelper listener(OnCompleteListener listener) {
        this.listener = listener;
        return this;
    }


    public void into(ImageView imageView) {
        if (TextUtils.isEmpty(url)) url = null;
        else if (url.startsWith("http") && remoteSize > 20 && !url.contains("?")) {
            url = url + String.format("?imageView2/2/w/%d", remoteSize);
        }

        RequestBuilder<Drawable> draw;
        // A URL wins over a resource id; when both are missing, Glide is given a null model.
        if (resId != -1 && url == null) {
            draw = Glide.with(imageView.getContext()).load(resId);
        } else {
            draw = Glide.with(imageView.getContext()).load(url);
        }

        // Placeholders are tried in a fixed order: drawable, then text, then resource id, then the
        // default gray image.
        if (!noPlaceholder) {
            // 占位符选择
            if (placeholderDrawable != null) {
                draw = draw.placeholder(placeholderDrawable);
            } else if (!TextUtils.isEmpty(placeholderText)) {
                // The color is taken from the untrimmed text, so " Li" and "Li" may get different
                // colors.
                int rgb = ColorGenerator.MATERIAL.getColor(placeholderText);

                placeholderText = placeholderText.trim();
                // Font size is 24/70 of the layout width, e.g. 140 px gives 48. MATCH_PARENT or
                // WRAP_CONTENT are negative, so they give 0.
                int textw = imageView.getLayoutParams().width * 24 / 70;
                // Only the last character is drawn, e.g. "Wang Li" becomes "i". The field is
                // overwritten, so later into() calls reuse the shortened text.
                if (placeholderText.length() > 1) {
                    placeholderText = placeholderText.substring(placeholderText.length() - 1);
                }

                draw = draw.placeholder(TextDrawable.builder()
                        .beginConfig()
                        .fontSize(textw).endConfig()
                        .buildRound(placeholderText, rgb));
            } else if (placeholderResId != 0) {
                draw = draw.placeholder(placeholderResId);
            } else {
                draw = draw.placeholder(R.drawable.image_default_gray);
            }
        }

        // Callback exceptions are swallowed so they cannot break the load. Returning false lets
        // Glide still set the image or the error state itself.
        draw = draw.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                try {
                    if (listener != null) {
                        listener.onComplete(false);
                    }
                } catch (Exception ex) {
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                try {
                    if (listener != null) {
                        listener.onComplete(true);
                    }
                } catch (Exception ex) {
                }
                return false;
            }
        });

        //适应方式设置
        if (fit != FIT_CENTER) {
            draw = draw.transform(new CenterCrop());
        } else {
            draw = draw.transform(new FitCenter());
        }

        // 剪切方式设置
        switch (crop) {
            case CROP_ROUND:
                //圆角边设置
                draw = draw.transform(new GlideRoundTransform(roundRadius));
                break;

            case CROP_CIRCLE:
                //圆型填充
                draw = draw.transform(new CircleCrop());
                break;

            default:
                break;
        }

        draw.into(imageView);
    }

    /**
     * Called once per load result: true when the drawable is ready, false when loading fails.
     */
    public interface OnCompleteListener {
        void onComplete(boolean success);
    }
}
