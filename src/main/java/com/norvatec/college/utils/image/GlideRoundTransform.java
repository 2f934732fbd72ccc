/*
 * Glide bitmap transformation that rounds the image corners with a fixed pixel radius. Glide
 * treats two transformations as the same cache entry when equals, hashCode and the disk-cache key
 * agree, so all three depend on the class ID and the radius.
 */
package com.norvatec.college.utils.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换,圆角半径单位为像素
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * The fixed ID string keeps cache keys stable, and the radius appended to it separates
     * different radii.
     */
    private static final String ID = "com.norvatec.college.utils.image.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the bitmap is rounded at the size it already has.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Equal radius means the same transformation, which lets Glide reuse memory-cached
        // results.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must change whenever equals would differ, or disk-cached images of another radius would
        // be returned; for radius 8, the bytes hashed are ID plus "8".
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
