/*
 * Stand-in for RWidgetHelper's RBaseHelper (library not served): keeps a view's background
 * settings (colour or colour array with gradient, drawable, corner radii, border, shadow) and
 * redraws the view's background as a GradientDrawable after each change. The same settings can
 * come from the layout attributes background_normal, corner_radius(_top_left...), border_width_normal,
 * border_color_normal, shadow_color and shadow_radius.
 */
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

public class RBaseHelper {
    protected final View view;
    protected final Context context;
    private Integer backgroundColorNormal;
    private int[] backgroundColorNormalArray;
    private Drawable backgroundDrawableNormal;
    private int gradientType = GradientDrawable.LINEAR_GRADIENT;
    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private float cornerRadius = -1;
    private float cornerRadiusTopLeft;
    private float cornerRadiusTopRight;
    private float cornerRadiusBottomLeft;
    private float cornerRadiusBottomRight;
    private int borderWidthNormal;
    private int borderColorNormal;
    private int shadowColor = Color.BLACK;
    private int shadowRadius;
    private boolean shadowSet;

    public RBaseHelper(Context context, View view, AttributeSet attrs) {
        this.context = context;
        this.view = view;
        if (attrs == null) {
            return;
        }
        boolean styled = false;
        // Only the attributes written on the view's own tag are read here, matched by their plain
        // name; values that a style="..." or the theme would supply are not applied, unlike the
        // library, which reads them as styled attributes.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            switch (name) {
                case "background_normal":
                    Object background = color(attrs, i);
                    if (background == null) {
                        int res = attrs.getAttributeResourceValue(i, 0);
                        backgroundDrawableNormal = res != 0 ? ContextCompat.getDrawable(context, res) : null;
                    } else {
                        backgroundColorNormal = (Integer) background;
                    }
                    break;
                case "corner_radius":
                    cornerRadius = dimension(attrs, i);
                    break;
                case "corner_radius_top_left":
                    cornerRadiusTopLeft = dimension(attrs, i);
                    break;
                case "corner_radius_top_right":
                    cornerRadiusTopRight = dimension(attrs, i);
                    break;
                case "corner_radius_bottom_left":
                    cornerRadiusBottomLeft = dimension(attrs, i);
                    break;
                case "corner_radius_bottom_right":
                    cornerRadiusBottomRight = dimension(attrs, i);
                    break;
                case "border_width_normal":
                    borderWidthNormal = (int) dimension(attrs, i);
                    break;
                case "border_color_normal":
                    Object border = color(attrs, i);
                    borderColorNormal = border == null ? 0 : (Integer) border;
                    break;
                case "shadow_color":
                    Object shadow = color(attrs, i);
                    shadowColor = shadow == null ? Color.BLACK : (Integer) shadow;
                    shadowSet = true;
                    break;
                case "shadow_radius":
                    shadowRadius = (int) dimension(attrs, i);
                    shadowSet = true;
                    break;
                default:
                    continue;
            }
            styled = true;
        }
        if (styled) {
            update();
        }
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        backgroundColorNormalArray = null;
        backgroundDrawableNormal = null;
        return update();
    }

    /** Several colours drawn as a gradient, see setGradientType and setGradientOrientation. */
    public RBaseHelper setBackgroundColorNormalArray(int[] colors) {
        backgroundColorNormalArray = colors;
        backgroundColorNormal = null;
        backgroundDrawableNormal = null;
        return update();
    }

    public RBaseHelper setBackgroundDrawableNormal(Drawable drawable) {
        backgroundDrawableNormal = drawable;
        backgroundColorNormal = null;
        backgroundColorNormalArray = null;
        return update();
    }

    public RBaseHelper setGradientType(int gradientType) {
        this.gradientType = gradientType;
        return update();
    }

    public RBaseHelper setGradientOrientation(GradientDrawable.Orientation orientation) {
        this.gradientOrientation = orientation;
        return update();
    }

    /** One radius for all four corners. */
    public RBaseHelper setCornerRadius(float radius) {
        cornerRadius = radius;
        return update();
    }

    public RBaseHelper setCornerRadiusTopLeft(float radius) {
        cornerRadius = -1;
        cornerRadiusTopLeft = radius;
        return update();
    }

    public RBaseHelper setCornerRadiusTopRight(float radius) {
        cornerRadius = -1;
        cornerRadiusTopRight = radius;
        return update();
    }

    public RBaseHelper setCornerRadiusBottomLeft(float radius) {
        cornerRadius = -1;
        cornerRadiusBottomLeft = radius;
        return update();
    }

    public RBaseHelper setCornerRadiusBottomRight(float radius) {
        cornerRadius = -1;
        cornerRadiusBottomRight = radius;
        return update();
    }

    public RBaseHelper setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        return update();
    }

    public RBaseHelper setBorderColorNormal(int color) {
        borderColorNormal = color;
        return update();
    }

    public RBaseHelper setShadowColor(int color) {
        shadowColor = color;
        shadowSet = true;
        return update();
    }

    /** Drawn as the view's elevation; 0 removes the shadow. */
    public RBaseHelper setShadowRadius(int radius) {
        shadowRadius = radius;
        shadowSet = true;
        return update();
    }

    /** Rebuilds the view's background from the current settings. */
    protected RBaseHelper update() {
        if (backgroundDrawableNormal != null) {
            view.setBackground(backgroundDrawableNormal);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            if (backgroundColorNormalArray != null) {
                drawable.setGradientType(gradientType);
                drawable.setOrientation(gradientOrientation);
                drawable.setColors(backgroundColorNormalArray);
            } else {
                drawable.setColor(backgroundColorNormal == null ? Color.TRANSPARENT : backgroundColorNormal);
            }
            if (cornerRadius >= 0) {
                drawable.setCornerRadius(cornerRadius);
            } else {
                drawable.setCornerRadii(new float[]{cornerRadiusTopLeft, cornerRadiusTopLeft,
                        cornerRadiusTopRight, cornerRadiusTopRight, cornerRadiusBottomRight, cornerRadiusBottomRight,
                        cornerRadiusBottomLeft, cornerRadiusBottomLeft});
            }
            if (borderWidthNormal > 0) {
                drawable.setStroke(borderWidthNormal, borderColorNormal);
            }
            view.setBackground(drawable);
        }
        if (shadowSet) {
            view.setElevation(shadowRadius);
            if (Build.VERSION.SDK_INT >= 28) {
                view.setOutlineAmbientShadowColor(shadowColor);
                view.setOutlineSpotShadowColor(shadowColor);
            }
        }
        return this;
    }

    /** A colour attribute ("#rrggbb" or a colour resource), or null when the value is no colour. */
    protected Object color(AttributeSet attrs, int index) {
        String value = attrs.getAttributeValue(index);
        if (value != null && value.startsWith("#")) {
            return Color.parseColor(value);
        }
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0 && "color".equals(context.getResources().getResourceTypeName(res))) {
            return ContextCompat.getColor(context, res);
        }
        return null;
    }

    /** A dimension attribute ("8dp", "8.0dip", "12sp", "2px" or a dimen resource) in pixels. */
    protected float dimension(AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(index);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        try {
            if (value.endsWith("dip")) {
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number(value, 3), metrics);
            } else if (value.endsWith("dp")) {
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number(value, 2), metrics);
            } else if (value.endsWith("sp")) {
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, number(value, 2), metrics);
            } else if (value.endsWith("px")) {
                return number(value, 2);
            }
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static float number(String value, int unitLength) {
        return Float.parseFloat(value.substring(0, value.length() - unitLength));
    }
}
