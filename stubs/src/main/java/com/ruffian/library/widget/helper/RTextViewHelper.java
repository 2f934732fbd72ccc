/*
 * Stand-in for RWidgetHelper's RTextViewHelper (library not served): the background settings of
 * RBaseHelper plus the text colour and the left/right icons of a TextView (layout attributes
 * text_color_normal, icon_normal_left, icon_normal_right), and the icons' size (setIconSize).
 */
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class RTextViewHelper extends RBaseHelper {
    private final TextView textView;
    private int textColorNormal;
    private int iconWidth;
    private int iconHeight;

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        textView = view;
        textColorNormal = view.getCurrentTextColor();
        if (attrs == null) {
            return;
        }
        // As in RBaseHelper, only the tag's own attributes are read by plain name, so values from
        // a style or theme are not applied.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            if ("text_color_normal".equals(name)) {
                Object color = color(attrs, i);
                if (color != null) {
                    setTextColorNormal((Integer) color);
                }
            } else if ("icon_normal_left".equals(name) && res != 0) {
                setIconNormalLeft(ContextCompat.getDrawable(context, res));
            } else if ("icon_normal_right".equals(name) && res != 0) {
                setIconNormalRight(ContextCompat.getDrawable(context, res));
            }
        }
    }

    /**
     * One text colour serves every state; the library's pressed and disabled text colours have no
     * counterpart here.
     */
    public RTextViewHelper setTextColorNormal(int color) {
        textColorNormal = color;
        textView.setTextColor(color);
        return this;
    }

    public int getTextColorNormal() {
        return textColorNormal;
    }

    public RTextViewHelper setIconNormalLeft(Drawable icon) {
        Drawable[] icons = textView.getCompoundDrawablesRelative();
        setIcons(icon, icons[2]);
        return this;
    }

    public RTextViewHelper setIconNormalRight(Drawable icon) {
        Drawable[] icons = textView.getCompoundDrawablesRelative();
        setIcons(icons[0], icon);
        return this;
    }

    /** Width and height in pixels of the left and right icons; 0 keeps an icon's intrinsic size. */
    public RTextViewHelper setIconSize(int iconWidth, int iconHeight) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        Drawable[] icons = textView.getCompoundDrawablesRelative();
        setIcons(icons[0], icons[2]);
        return this;
    }

    private void setIcons(Drawable left, Drawable right) {
        Drawable[] icons = textView.getCompoundDrawablesRelative();
        bound(left);
        bound(right);
        textView.setCompoundDrawablesRelative(left, icons[1], right, icons[3]);
    }

    private void bound(Drawable icon) {
        if (icon != null) {
            icon.setBounds(0, 0, iconWidth > 0 ? iconWidth : icon.getIntrinsicWidth(),
                    iconHeight > 0 ? iconHeight : icon.getIntrinsicHeight());
        }
    }
}
