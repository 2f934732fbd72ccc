/*
 * Holds the styling of a rounded view and builds its background and pressed text color. The
 * constructor only reads the RoundTextView attributes into fields; nothing is applied until
 * setBgSelector runs, so the owning view must call it after construction. Every setter updates its
 * field and calls setBgSelector again, which reuses the two GradientDrawable fields and installs
 * either a ripple or a pressed-state selector. Integer.MAX_VALUE marks an unset press color, and
 * gradientEnabled switches the fill between a solid color and a left-to-right gradient.
 */
package app.ui.roundtext;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dralano.lib_common.R;

public class RoundTextViewDelegate {

    public Context context;
    public View view;
      /**背景颜色*/
    public int backgroundColor;

    /**点击后背景色*/
    public int backgroundPressColor;
    /**左上圆角*/
    public int cornerRadiusTL;
    /**右上圆角*/
    public int cornerRadiusTR;
    /**左下圆角*/
    public int cornerRadiusBL;
    /**右下圆角*/
    public int cornerRadiusBR;
    /**
     * 圆角大小
     */
    public int cornerRadius;


    public int strokeWidth;
    public int strokeColor;
    public int strokePressColor;
    public int textPressColor;
    public boolean isRadiusHalfHeight;
    public boolean isWidthHeightEqual;

    /**
     * Both drawables are mutated in place on every rebuild rather than recreated.
     */
    public GradientDrawable gdBackground = new GradientDrawable();
    //点击效果
    public GradientDrawable gdBackgroundPress = new GradientDrawable();
    public boolean isRippleEnable;
    /**
     * Corner radii as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, as
     * setCornerRadii expects.
     */
    public float[] radiusArr = new float[8];
    public int backgroundColorTo;
    public int backgroundColorFrom;
    public boolean gradientEnabled;

    public RoundTextViewDelegate(View view,Context context, AttributeSet attributeSet) {
        this.view = view;
        this.context = context;
        obtainAttributes(context, attributeSet);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);


        backgroundColor = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundColor, 0);
        backgroundColorFrom = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundColorFrom, 0);
        backgroundColorTo = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundColorTo, 0);
        // The MAX_VALUE default means "no press color", so a color equal to Integer.MAX_VALUE
        // cannot be used as a real press color.
        backgroundPressColor = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, Integer.MAX_VALUE);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0);

        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.RoundTextView_rv_strokeColor, 0);
        strokePressColor = typedArray.getColor(R.styleable.RoundTextView_rv_strokePressColor, Integer.MAX_VALUE);
        textPressColor = typedArray.getColor(R.styleable.RoundTextView_rv_textPressColor, Integer.MAX_VALUE);
        isRadiusHalfHeight = typedArray.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        isWidthHeightEqual = typedArray.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false);

        cornerRadiusTL = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0);
        cornerRadiusTR = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0);
        cornerRadiusBL = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0);
        cornerRadiusBR = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0);
        // Ripple is on unless the attribute turns it off.
        isRippleEnable = typedArray.getBoolean(R.styleable.RoundTextView_rv_isRippleEnable, true);

        // Gradient mode is inferred from differing endpoints; both default to 0, so a view without
        // them gets a solid fill.
        gradientEnabled = backgroundColorTo!=backgroundColorFrom;
        typedArray.recycle();

    }

    public void setBackgroundPressColor(int backgroundPressColor) {
        this.backgroundPressColor = backgroundPressColor;
        setBgSelector();
    }


    public void setCornerRadius(int cornerRadius) {
        // Takes dp and converts it, while the per-corner setters below store their argument
        // unchanged, so they take pixels.
        this.cornerRadius = dp2px(cornerRadius);
        setBgSelector();

    }

    public void setCornerRadiusBL(int cornerRadiusBL) {
        this.cornerRadiusBL =  cornerRadiusBL;
        setBgSelector();
    }

    public void setCornerRadiusBR(int cornerRadiusBR) {
        this.cornerRadiusBR =  cornerRadiusBR;
        setBgSelector();
    }


    public void setCornerRadiusTL(int cornerRadiusTL) {
        this.cornerRadiusTL =  cornerRadiusTL;
        setBgSelector();
    }

    public void setCornerRadiusTR(int cornerRadiusTR) {
        this.cornerRadiusTR =  cornerRadiusTR;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setStrokePressColor(int strokePressColor) {
        this.strokePressColor = strokePressColor;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        // Takes dp, unlike the stroke width read from attributes, which is already in pixels.
        this.strokeWidth=dp2px(strokeWidth);
        setBgSelector();
    }

    public void setTextPressColor(int textPressColor) {
        this.textPressColor = textPressColor;
        // Rebuilds the whole background too, not just the text colors.
        setBgSelector();
    }

    public boolean isGradientEnabled() {
        return gradientEnabled;
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    public void setBgSelector() {

        StateListDrawable stateListDrawable = new StateListDrawable();
        // In the ripple branch only the normal drawable is used; the press background color
        // becomes the ripple color and strokePressColor has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&&isRippleEnable) {

            //Android 5.0 以上
            setDrawable(gdBackground, backgroundColor, strokeColor);
            RippleDrawable rippleDrawable = new RippleDrawable(getPressedColorSelector(backgroundColor, this.backgroundPressColor), gdBackground, null);
            view.setBackground(rippleDrawable);
        } else {

            setDrawable(gdBackground, backgroundColor, strokeColor);
            // A negative state id matches whenever the view is not pressed.
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gdBackground);

            // The pressed drawable is added only when at least one press color is set, and the
            // unset one falls back to its normal color. For example, a press background with no
            // press stroke keeps the normal stroke.
            if (this.backgroundPressColor != Integer.MAX_VALUE || this.strokePressColor != Integer.MAX_VALUE) {
                setDrawable(gdBackgroundPress,
                        this.backgroundPressColor == Integer.MAX_VALUE ? backgroundColor : this.backgroundPressColor,
                        this.strokePressColor == Integer.MAX_VALUE ? strokeColor : this.strokePressColor);
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gdBackgroundPress);
            }
            // setBackground needs API 16; older versions take the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(stateListDrawable);
            } else {
                view.setBackgroundDrawable(stateListDrawable);
            }

        }
        if (view instanceof TextView) {
            if (textPressColor != Integer.MAX_VALUE) {
                ColorStateList colorStateList = ((TextView) view).getTextColors();
                // The normal color is read from the view's current text colors each time, so it
                // comes from whatever list the view holds when setBgSelector runs, including one
                // set by an earlier rebuild.
                int normalColor = colorStateList.getDefaultColor();
                ColorStateList pressedColor = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_pressed}
                        },
                        new int[]{normalColor, textPressColor}
                );
                ((TextView) view).setTextColor(pressedColor);
            }
        }
    }

    /**
     * setBgSelector does not read this flag; it is exposed through isWidthHeightEqual() for the
     * owning view.
     */
    public void setIsWidthHeightEqual(boolean isWidthHeightEqual) {
        this.isWidthHeightEqual = isWidthHeightEqual;
        setBgSelector();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getCornerRadiusBL() {
        return cornerRadiusBL;
    }

    public int getCornerRadiusBR() {
        return cornerRadiusBR;
    }

    public int getCornerRadiusTL() {
        return cornerRadiusTL;
    }

    public int getCornerRadiusTR() {
        return cornerRadiusTR;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokePressColor() {
        return strokePressColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getTextPressColor() {
        return textPressColor;
    }

    public int getBackgroundPressColor() {
        return backgroundPressColor;
    }

    public int sp2px(float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 14 sp at scaledDensity
        // 1.5 gives (int)(21.5) = 21.
        return (int) (sp * scaledDensity + 0.5f);
    }

    /**
     * 点击后的背景色
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ColorStateList getPressedColorSelector(int normalColor, int pressedColor) {
        // Entries are matched in order, so pressed, focused and activated all take the pressed
        // color, and the empty set at the end catches every other state.
        return new ColorStateList(new int[][]{{android.R.attr.state_pressed},
                {android.R.attr.state_focused}, {android.R.attr.state_activated}, {}},
                new int[]{pressedColor, pressedColor, pressedColor, normalColor});
    }

    /**
     * 设置背景色
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Leaving gradient mode; the endpoints are set to MAX_VALUE, which setDrawable ignores
        // while gradientEnabled is false.
        this.backgroundColorFrom=Integer.MAX_VALUE;
        this.backgroundColorTo=Integer.MAX_VALUE;
        this.gradientEnabled=false;
        setBgSelector();
    }
    public void setBackgroundGradientColor(int backgroundColorFrom,int backgroundColorTo) {
        this.backgroundColorFrom = backgroundColorFrom;
        this.backgroundColorTo = backgroundColorTo;
        this.gradientEnabled=true;
        // In gradient mode setDrawable ignores bgColor, so the pressed drawable shows the same
        // gradient and can differ only by stroke.
        this.backgroundColor=Integer.MAX_VALUE;
        setBgSelector();
    }

    /**
     * 是否圆角由高度决定
     */
    public void setIsRadiusHalfHeight(boolean isRadiusHalfHeight) {
        // Like the width-height flag, this is only stored and exposed; setBgSelector does not read
        // it.
        this.isRadiusHalfHeight = isRadiusHalfHeight;
        setBgSelector();
    }


    /**
     * 获取背景色
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 根据手机的分辨率将dp转成为px
     */
    public int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1.5 dp at density 3.0 gives (int)(4.5 + 0.5) = 5 px.
        return (int) (dp * scale + 0.5f);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setDrawable(GradientDrawable gradientDrawable, int bgColor, int strokeColor) {

        // A solid fill is drawn as a two-stop gradient of the same color, so both modes go through
        // setColors.
        if(!gradientEnabled) {
            gradientDrawable.setColors(new int[]{
                    bgColor,
                    bgColor,
            });
        }else{
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setColors(new int[]{
                    backgroundColorFrom,
                    backgroundColorTo,
            });
        }
        // Per-corner radii win as soon as any one is positive, and the others then stay 0. For
        // example, TL=10 with the rest 0 rounds only the top-left corner and ignores cornerRadius.
        if (cornerRadiusTL <= 0 && cornerRadiusTR <= 0 && cornerRadiusBR <= 0 && cornerRadiusBL <= 0) {
            gradientDrawable.setCornerRadius(cornerRadius);
        } else {
            radiusArr[0] = cornerRadiusTL;
            radiusArr[1] = cornerRadiusTL;
            radiusArr[2] = cornerRadiusTR;
            radiusArr[3] = cornerRadiusTR;
            radiusArr[4] = cornerRadiusBR;
            radiusArr[5] = cornerRadiusBR;
            radiusArr[6] = cornerRadiusBL;
            radiusArr[7] = cornerRadiusBL;
            gradientDrawable.setCornerRadii(radiusArr);
        }
        // The stroke is applied to both the normal and pressed drawables, using the color passed
        // in.
        gradientDrawable.setStroke(strokeWidth, strokeColor);
    }


}
