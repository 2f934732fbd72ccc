/*
 * Glide bitmap transformation that cuts the largest centred square from the source, paints it as a
 * circle and, when a border paint exists, strokes a ring just inside the edge. transform hands
 * every bitmap to cropCircle. cropCircle reads the border width and paint that the constructor set
 * up, and updateDiskCacheKey mixes the same two values into the cache key.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleBorderTransform extends BitmapTransformation {


    public float borderWidth;
    public Paint borderPaint;

    /**
     * Leaves borderWidth at 0 and borderPaint null, so cropCircle draws no ring and the colour
     * part of the cache key is 0.
     */
    public CircleBorderTransform(Context context) {
        super();
    }

    public CircleBorderTransform(Context context, int borderWidthResId, int borderColorResId) {
        Resources resources = context.getResources();
        // The width arrives in whole pixels. The stroke is centred on the ring's path, so half of
        // it falls on each side of the radius drawn below.
        this.borderWidth = resources.getDimensionPixelSize(borderWidthResId);
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColorResId);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

    }


    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output size comes only from the source's
        // shorter side.
        return cropCircle(pool, toTransform);
    }

    /**
     * Writes the class name, border width and border colour to the digest, so cache keys reflect
     * this transform.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest path) {
        path.update((CircleBorderTransform.class.getName() + borderWidth
                + (borderPaint == null ? 0 : borderPaint.getColor())).getBytes(CHARSET));
    }


    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        float borderOffset = borderWidth / 2.f;
        // For a 100 x 60 source with a 10 px border, borderOffset is 5 and dia is 55. inset is
        // then 22.5, so x is 22 and y is 2.
        final float dia = Math.min(source.getWidth(), source.getHeight()) - borderOffset;
        final float inset = (source.getWidth() - dia) / 2.f;
        int x = (int) inset;
        int y = (int) ((source.getHeight() - dia) / 2.f);
        // 边长不超出原图范围
        int size = Math.min((int) dia + 1, Math.min(source.getWidth() - x, source.getHeight() - y));
        Bitmap square = Bitmap.createBitmap(source, x, y,
                size, size);
        // Falls back to a new ARGB_8888 bitmap when the pool offers none. The alpha channel lets
        // the corners outside the circle stay transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader maps the square's pixels one to one onto canvas coordinates, so the
        // circle shows the cropped centre.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = dia / 2.f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // In the example the radius is 27.5 - 5 + 0.8 = 23.3, so the 10 px stroke covers radii
            // 18.3 to 28.3.
            canvas.drawCircle(r, r, r - borderWidth / 2.f + 0.8f, borderPaint);
        }
        return result;
    }


    /**
     * Holds only the class name, so unlike updateDiskCacheKey it does not change with border width
     * or paint colour.
     */
    public String getId() {
        return CircleBorderTransform.class.getName();
    }


}
