/*
 * Oval drawable filled with a chosen color and carrying white, centered text, built through a
 * small Builder. The oval is drawn by ShapeDrawable first, then the text is centered on the
 * current bounds.
 */
package com.norvatec.college.utils.image;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * 圆形底色上画文字的占位图(头像没有时显示名字的最后一个字)
 */
public class TextDrawable extends ShapeDrawable {

    /**
     * Anti-aliasing smooths the text edges; the oval uses the inherited paint.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    /**
     * Private, so instances come only from Builder.buildRound.
     */
    private TextDrawable(String text, int color, int fontSize) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(fontSize);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // The ascent is negative, so this moves the baseline down by half the glyph height; for
        // example, with ascent -20 and descent 5, the baseline sits 7.5 px below the center, which
        // centers the glyphs vertically.
        float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.centerX(), y, textPaint);
    }

    /**
     * Only the font size is configurable; beginConfig and endConfig return the same builder
     * unchanged, so chained calls read naturally.
     */
    public static class Builder {
        /**
         * Text size in pixels used when fontSize is not called.
         */
        private int fontSize = 24;

        public Builder beginConfig() {
            return this;
        }

        public Builder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color, fontSize);
        }
    }
}
