/*
 * Builds a rounded, stroked text label whose background is a GradientDrawable, set up either in
 * code through the nested Builder or from XML attributes. The Builder collects colors, text,
 * sizes, padding and margin. build() then passes the Builder to the two-argument constructor,
 * which applies them and gives the view wrap-content margin layout params. The XML constructors
 * read only background, radius and stroke from the styleable and leave text styling to the usual
 * TextView attributes. Both paths keep stroke color and width in fields, so setStrokeColor can
 * later redraw the stroke without changing its width.
 */
package com.norvatec.college.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvatec.college.R;

public class TagView extends AppCompatTextView {

    /**
     * Stroke color and width (in pixels) are kept here so setStrokeColor can reapply the stroke
     * with the same width.
     */
    private int mStrokeColor;
    private int mStrokeWidth;

    public TagView(Context context, Builder builder) {
        super(context);
        int backgroundColor = builder.backgroundColor;
        int textColor = builder.textColor;
        mStrokeColor = builder.strokeColor;
        String text = builder.text;
        this.mStrokeWidth = builder.strokeWidth;
        float radius = builder.radius;
        int padding = builder.padding;
        // An explicit four-side padding takes precedence over the uniform padding value below.
        Params paddingLTRB = builder.paddingLTRB;
        Params margin = builder.margin;
        int textSize = builder.textSize;
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(mStrokeWidth, mStrokeColor);
        setTextColor(textColor);
        // setTextSize with a plain number uses scaled pixels, so the Builder default of 12 means
        // 12sp.
        setTextSize(textSize);
        setText(text);
        // setBackground exists from API 16; older releases only offer the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(gradientDrawable);
        } else {
            setBackgroundDrawable(gradientDrawable);
        }
        if (paddingLTRB != null) {
            setPadding(paddingLTRB.left, paddingLTRB.top, paddingLTRB.right, paddingLTRB.bottom);
        } else {
            // A negative uniform padding, for example padding(-1), keeps the TextView's own
            // padding; the Builder's default is 5dp.
            if (padding > -1) {
                setPadding(padding, padding, padding, padding);
            }
        }

        //设置margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // A view not yet added to a parent has no layout params, so a new margin holder is
        // created; its 0x0 size is replaced by wrap content right after.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(0, 0);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The Builder always supplies a margin, by default 5dp on the right and bottom only,
        // leaving space after and below each tag.
        if (margin != null) {
            layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom);
        }
        setLayoutParams(layoutParams);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The typed array must be recycled once read, which happens below before the drawable is
        // built.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagView);

        // styleable indices: 0 background color, 3 radius, 4 stroke color, 5 stroke width
        int backgroundColor = typedArray.getColor(0, Color.WHITE);
        // The stroke defaults to black but its width defaults to 0, so no stroke shows unless the
        // width attribute is set.
        mStrokeColor = typedArray.getColor(4, Color.BLACK);
        mStrokeWidth = typedArray.getDimensionPixelSize(5, 0);
        int radius = typedArray.getDimensionPixelSize(3, 0);
        typedArray.recycle();

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(radius);

        gradientDrawable.setStroke(mStrokeWidth, mStrokeColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(gradientDrawable);
        } else {
            setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * Only the color changes and the stored width is reused; if the background is no longer a
     * GradientDrawable, just the field is updated and nothing is redrawn.
     */
    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setStroke(mStrokeWidth, mStrokeColor);
        }
    }

    /**
     * Defaults are a transparent background and a transparent stroke, so a default tag shows only
     * black text; all size fields except textSize are pixels.
     */
    public static class Builder {
        private Context mContext;
        int backgroundColor = Color.TRANSPARENT;
        int textColor = Color.BLACK;
        int strokeColor = Color.TRANSPARENT;
        float radius;
        String text = "";
        int strokeWidth;
        int padding;
        int textSize;
        Params paddingLTRB;
        Params margin;

        private Builder(Context context) {
            this.mContext = context;
            // Defaults are converted from dp at the context's density; at density 2.0 this gives a
            // 6px radius, 2px stroke, 10px padding and 10px right and bottom margins.
            radius = dip2px(context, 3);
            strokeWidth = dip2px(context, 1);
            padding = dip2px(context, 5);
            margin = new Params(0, 0, dip2px(context, 5), dip2px(context, 5));
            textSize = 12;
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder strokeColor(int color) {
            this.strokeColor = color;
            return this;
        }

        public Builder strokeWidth(int width) {
            this.strokeWidth = width;
            return this;
        }

        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Values are pixels used as given; convert them with dip2px when starting from dp.
         */
        public Builder margin(int left, int top, int right, int bottom) {
            this.margin = new Params(left, top, right, bottom);
            return this;
        }

        /**
         * This overrides the uniform padding no matter which of the two padding methods is called
         * last.
         */
        public Builder padding(int left, int top, int right, int bottom) {
            this.paddingLTRB = new Params(left, top, right, bottom);
            return this;
        }

        public Builder padding(int padding) {
            this.padding = padding;
            return this;
        }

        public TagView build() {
            return new TagView(mContext, this);
        }
    }

    /**
     * Holds four side values, used for both margin and explicit padding.
     */
    private static class Params {
        int left;
        int top;
        int right;
        int bottom;

        Params(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.75, 5dp gives
     * 13.75 + 0.5 = 14.25, so 14px.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (context.getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }
}
