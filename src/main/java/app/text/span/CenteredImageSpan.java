/*
 * Draws an ImageSpan's drawable vertically centred on the text line, with optional left and right
 * margins. getSize reserves the space, and draw paints the drawable at the computed offset.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {
    public WeakReference<Drawable> cachedDrawable;
    public final int marginLeft;
    public final int marginRight;

    public CenteredImageSpan(Drawable b) {
        this(b, 0, 0);
    }

    public CenteredImageSpan(Drawable b, int marginLeft, int marginRight) {
        super(b);
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    /**
     * Reuses the drawable through a weak reference and calls getDrawable again on first use or
     * after it has been collected.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = this.cachedDrawable;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            this.cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float tempX = x + marginLeft;
        // The text centre is the midpoint of baseline plus ascent and baseline plus descent, minus
        // half the drawable height. For example, y=100, ascent=-40 and descent=10 give 85, so a
        // drawable 30 high starts at 70.
        int tempY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(tempX, tempY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        Drawable dr = getCachedDrawable();
        Rect rect = dr.getBounds();

        if (fm != null) {
            // Reserves the drawable's full height centred on the text, matching draw, so the
            // line grows above and below to fit tall images.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int centerY = (pfm.descent + pfm.ascent) / 2;
            fm.ascent = centerY - rect.bottom / 2;
            fm.descent = fm.ascent + rect.bottom;

            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }

        // Width is the margins plus the right edge of the bounds, for example 4+24+4=32. The
        // drawable needs its bounds set beforehand; otherwise only the margins count.
        return marginLeft + rect.right + marginRight;
    }
}
