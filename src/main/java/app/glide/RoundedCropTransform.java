/*
 * A Glide bitmap transformation that center-crops the input to the requested size and then paints
 * it through a shader into a rounded rectangle inset by margin; nothing is drawn outside that
 * rectangle. Radius and margin are fixed in pixels at construction, and equals, hashCode and
 * updateDiskCacheKey all derive from them plus ID, so Glide's caches treat transforms with equal
 * pixel values as the same.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 居中裁剪后画成圆角图；圆角半径和四周留白以 dp 传入
 */
public class RoundedCropTransform extends BitmapTransformation {
    private static final String ID = "app.glide.RoundedCropTransform";

    public final int radius;
    public final int margin;

    public RoundedCropTransform(Context context, int radiusDp, int marginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // dp to pixels, rounded: 8 dp at density 2.75 gives 22 px, so the same dp values give
        // different cache keys on screens of different density.
        this.radius = Math.round(radiusDp * density);
        this.margin = Math.round(marginDp * density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader is neither scaled nor moved, so the margin trims the cropped image's edge
        // pixels instead of shrinking the picture.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Detaches the canvas from result before it is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCropTransform) {
            RoundedCropTransform other = (RoundedCropTransform) o;
            return radius == other.radius && margin == other.margin;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + margin * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(margin).array());
    }
}
