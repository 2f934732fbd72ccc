/*
 * Text view that builds its own rounded GradientDrawable background from XML attributes, swaps
 * colours when enabled or disabled, and gives press feedback when it has a click listener.
 * initAttributes reads the colours, stroke width and corner radii, then notifyChanged shapes the
 * background and hands it to onEnable. onEnable applies the enabled or disabled colour set and
 * installs the drawable as the background, and setEnabled reruns it on a current GradientDrawable
 * background. Touch events drive touchDown and touchUp, which tint or fade the background on press
 * and undo it on release, keeping the pressed background in mBack between the two calls.
 */
package com.norvatec.college.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvatec.college.R;
import com.norvatec.college.utils.ViewCompat;

/**
 * 对textview的有调整的封装
 */

public class SuTextView extends AppCompatTextView {

    private Context context;
    /**
     * Enabled colours are applied as given. The disabled colours below treat 0 as unset.
     */
    private int mBackgroundColor;
    private int mStrokeColor;
    private int mUnableBackgroundColor;
    private int mUnableStrokeColor;
    private int mUnableTextColor;
    private int mStrokeWidth;
    /**
     * Corner radii in pixels, one per corner.
     */
    private int mTopLeftRadius;
    private int mTopRightRadius;
    private int mBottomLeftRadius;
    private int mBottomRightRadius;
    /**
     * Latest text colours, from XML or setTextColor, restored whenever the view is enabled.
     */
    private ColorStateList mTextColors;
    /**
     * Background captured at ACTION_DOWN, so touchUp undoes the effect on the same drawable.
     */
    private Drawable mBack;

    public SuTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Without attributes every field keeps its default 0. No background is built, and
        // setEnabled later changes nothing because onEnable's check fails.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuTextView);
        // Styled attribute indices are read directly; index 3 is a radius shared by all corners.
        mBackgroundColor = typedArray.getColor(0, 0);
        mStrokeColor = typedArray.getColor(4, 0);
        mUnableBackgroundColor = typedArray.getColor(8, 0);
        mUnableStrokeColor = typedArray.getColor(9, 0);
        mUnableTextColor = typedArray.getColor(10, 0);
        mStrokeWidth = typedArray.getDimensionPixelSize(5, 0);

        int enableRadius = typedArray.getDimensionPixelSize(3, 0);
        // Per-corner radii default to -1 so an unset corner can be told apart from an explicit 0
        // and falls back to the shared radius. Example: shared 8 px with only top-left set to 0
        // gives corners 0, 8, 8, 8.
        mTopLeftRadius = typedArray.getDimensionPixelSize(6, -1);
        mTopRightRadius = typedArray.getDimensionPixelSize(7, -1);
        mBottomLeftRadius = typedArray.getDimensionPixelSize(1, -1);
        mBottomRightRadius = typedArray.getDimensionPixelSize(2, -1);

        if (mTopLeftRadius < 0) {
            mTopLeftRadius = enableRadius;
        }
        if (mTopRightRadius < 0) {
            mTopRightRadius = enableRadius;
        }
        if (mBottomLeftRadius < 0) {
            mBottomLeftRadius = enableRadius;
        }
        if (mBottomRightRadius < 0) {
            mBottomRightRadius = enableRadius;
        }

        typedArray.recycle();
        // Read after the super constructor has applied the XML text colour, so enabling restores
        // that colour.
        mTextColors = getTextColors();
        notifyChanged();
    }

    @Override
    public void setTextColor(int color) {
        mTextColors = ColorStateList.valueOf(color);
        super.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        this.mTextColors = colors;
        super.setTextColor(colors);
    }

    /**
     * This setter, like setStrokeColor, only stores the colour; notifyChanged must follow for the
     * change to show.
     */
    public void setGradientDrawableColor(int gradientColor) {
        this.mBackgroundColor = gradientColor;
    }


    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
    }

    public void notifyChanged() {
        // Skipped when neither colour is set, so radii alone never create a background here,
        // although onEnable would accept them.
        if (mBackgroundColor != 0 || mStrokeColor != 0) {
            Drawable backgroundDrawable = getBackground();
            GradientDrawable gradientDrawable;
            if (!(backgroundDrawable instanceof GradientDrawable)) {
                gradientDrawable = new GradientDrawable();
            } else {
                // mutate() keeps the changes from reaching other views that share this drawable's
                // state.
                gradientDrawable = (GradientDrawable) backgroundDrawable.mutate();
            }
            // setCornerRadii takes an x/y pair per corner in the order top-left, top-right,
            // bottom-right, bottom-left. Both values of a pair get the same radius, which gives
            // circular corners.
            float[] radii = new float[8];
            radii[0] = radii[1] = mTopLeftRadius;
            radii[2] = radii[3] = mTopRightRadius;
            radii[4] = radii[5] = mBottomRightRadius;
            radii[6] = radii[7] = mBottomLeftRadius;
            gradientDrawable.setCornerRadii(radii);
            onEnable(gradientDrawable, isEnabled());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super runs first, so normal click handling is unchanged. Feedback is added only for
        // enabled views with a click listener, and returning true keeps the rest of the gesture
        // coming here.
        boolean result = super.onTouchEvent(event);
        if (!hasOnClickListeners() || !isEnabled()) {
            return result;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            touchUp();
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        Drawable backgroundDrawable = getBackground();
        // Only a GradientDrawable background is recoloured; any other background is left as it is.
        if (backgroundDrawable instanceof GradientDrawable) {
            onEnable((GradientDrawable) backgroundDrawable.mutate(), enabled);
        }
    }

    private void onEnable(GradientDrawable backgroundDrawable, boolean enable) {
        // Any set colour or any non-zero radius turns recolouring on.
        if (mBackgroundColor != 0 || mStrokeColor != 0 || mTopLeftRadius != 0
                || mTopRightRadius != 0 || mBottomRightRadius != 0 || mBottomLeftRadius != 0) {
            if (enable) {
                backgroundDrawable.setColor(mBackgroundColor);
                backgroundDrawable.setStroke(mStrokeWidth, mStrokeColor);
                // super.setTextColor is used so mTextColors keeps the enabled colours rather than
                // being overwritten with the disabled one.
                super.setTextColor(mTextColors);
            } else {
                // A disabled colour of 0 counts as unset and falls back to Color.LTGRAY, so a
                // fully transparent disabled colour cannot be chosen.
                backgroundDrawable.setColor(mUnableBackgroundColor == 0 ? Color.LTGRAY : mUnableBackgroundColor);
                backgroundDrawable.setStroke(mStrokeWidth, mUnableStrokeColor == 0 ? Color.LTGRAY : mUnableStrokeColor);
                super.setTextColor(mUnableTextColor == 0 ? Color.LTGRAY : mUnableTextColor);
            }
            ViewCompat.setBackgroundDrawable(this, backgroundDrawable);
        }
    }

    private void touchDown() {
        mBack = getBackground();
        // With no background, a temporary ColorDrawable is installed; touchUp removes it again by
        // setting a null background.
        if (mBack == null) {
            setDrawable(new ColorDrawable(0x11000000));
            return;
        }
        if (mBack instanceof GradientDrawable) {
            // The filter is drawn over the drawable with SRC_ATOP; touchUp sets a filter colour of
            // 0 in the same mode.
            mBack.setColorFilter(0x11000000, PorterDuff.Mode.SRC_ATOP);
            setDrawable(mBack);
        } else {
            // Other backgrounds fade instead of being tinted.
            setAlpha(mBack, 122);
        }
    }

    private void touchUp() {
        if (mBack == null) {
            setDrawable(null);
            return;
        }
        if (mBack instanceof GradientDrawable) {
            mBack.setColorFilter(0x00000000, PorterDuff.Mode.SRC_ATOP);
            setDrawable(mBack);
        } else {
            setAlpha(mBack, 255);
        }
    }

    private void setDrawable(Drawable drawable) {
        // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * On API 11 and up, it is the whole view's alpha that changes (122 / 255F ≈ 0.48), not the
     * drawable's. Older versions set the drawable's alpha and reinstall it.
     */
    private void setAlpha(Drawable drawable, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setAlpha(alpha / 255F);
        } else {
            drawable.setAlpha(alpha);
            setDrawable(drawable);
        }
    }

}
