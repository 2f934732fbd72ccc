/*
 * Implements the picture selector's ImageEngine so the picker can load album covers, grid
 * thumbnails and full images into ImageViews. Every method first checks the context with
 * ActivityCompatHelper.assertValidRequest and returns silently when it fails, so nothing is
 * loaded, paused or resumed for an invalid context. A shared instance is reached through
 * getInstance, backed by a nested holder class.
 */
package app.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.dralano.lib_common.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载引擎
 */
public class ImageEngineFactory implements ImageEngine {

    /**
     * Java initialises Holder, and so the instance, only on the first getInstance call. Class
     * initialisation guarantees that creation happens once, even across threads.
     */
    public static final class Holder {
        public static final ImageEngineFactory instance = new ImageEngineFactory();
    }

    public static ImageEngineFactory getInstance() {
        return ImageEngineFactory.Holder.instance;
    }

    /**
     * The constructor is public, so getInstance returns a shared instance but not necessarily the
     * only one.
     */
    public ImageEngineFactory() { }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // Covers use a fixed 180 by 180 size plus this two-element array, applied in array order.
        // Grid cells use 200 by 200, and the bounded loadImage uses the caller's maxWidth and
        // maxHeight.
        com.bumptech.glide.load.Transformation<android.graphics.Bitmap>[] mTransformation = new com.bumptech.glide.load.Transformation[]{
                new CenterCrop(),
                new RoundedCorners(8)
        };

        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180) //加载的大小
                .sizeMultiplier(0.5f)
                .transform(mTransformation) //裁剪类型
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        Glide.with(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
