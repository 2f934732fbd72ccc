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

import p.a.a.c_2;
import p.a.a.p.m.d.c0_2;
import p.a.a.p.m.d.l_2;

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
        p.a.a.p.i_2[] mTransformation = {
                new l_2(),
                new c0_2(8)
        };

        c_2.e(context)
                .a()
                .load(url)
                .a(180, 180) //加载的大小
                .a(0.5f)
                .a(mTransformation) //裁剪类型
                .e(R.drawable.ps_image_placeholder)
                .a(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.e(context)
                .load(url)
                .a(200, 200)
                .b()
                .e(R.drawable.ps_image_placeholder)
                .a(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        c_2.e(context)
                .load(url)
                .a(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        c_2.e(context)
                .load(url)
                .a(maxWidth, maxHeight)
                .a(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.e(context).k();
    }

    @Override
    public void resumeRequests(Context context) {
        //判断是否context是否合法
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.e(context).m();
    }
}
