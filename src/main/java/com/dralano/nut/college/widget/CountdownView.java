/*
 * Text view with two modes chosen by setCountdownStyle. In time mode, setTime builds a spannable
 * string from four number parts joined by fixed unit separators; in text mode, setNormalText shows
 * the text it is given. Calls meant for the other mode are ignored, so the style must be set
 * before any content is fed in. The colors and sizes are stored in fields, and append reads them
 * each time it adds a part.
 */
package com.dralano.nut.college.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 公开课商品的倒计时条。STYLE_TIME 显示"天 时:分:秒"(数字与单位各自的颜色、字号,数字可带底色),
 * STYLE_TEXT 显示 setNormalText 给的文字(如团购剩余名额)。字号单位 sp,颜色 0 表示不设。
 */
public class CountdownView extends AppCompatTextView {
    public static final int STYLE_TIME = 1;
    public static final int STYLE_TEXT = 2;

    private int style = STYLE_TIME;
    /**
     * A color of 0 or a size of 0 or less means "leave as is". numberBackground applies only to
     * number parts, never to units.
     */
    private int unitColor, unitSize, numberColor, numberSize, numberBackground;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownStyle(int style, int unitColor, int unitSize, int numberColor, int numberSize, int numberBackground) {
        this.style = style;
        this.unitColor = unitColor;
        this.unitSize = unitSize;
        this.numberColor = numberColor;
        this.numberSize = numberSize;
        this.numberBackground = numberBackground;
        // The number color and size also become the view's base text style, so unit parts without
        // their own span inherit them.
        if (numberColor != 0) setTextColor(numberColor);
        if (numberSize > 0) setTextSize(numberSize);
        // Clearing the text drops content left over from the previous style.
        setText("");
    }

    public void setNormalText(CharSequence text) {
        if (style == STYLE_TEXT) setText(text);
    }

    /**
     * For example, "02", "05", "09" and "30" give "02天05:09:30", with four number spans and three
     * unit spans. The parts are appended exactly as given, without padding.
     */
    public void setTime(String day, String hour, String min, String sec) {
        if (style != STYLE_TIME) return;
        SpannableStringBuilder text = new SpannableStringBuilder();
        append(text, day, true);
        append(text, "天", false);
        append(text, hour, true);
        append(text, ":", false);
        append(text, min, true);
        append(text, ":", false);
        append(text, sec, true);
        setText(text);
    }

    /**
     * Each span covers exactly the part just appended, from start to the new length.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing over parts appended later. The true flag on
     * AbsoluteSizeSpan makes the size density-independent rather than raw pixels.
     */
    private void append(SpannableStringBuilder text, String part, boolean number) {
        int start = text.length();
        text.append(part);
        int color = number ? numberColor : unitColor;
        int size = number ? numberSize : unitSize;
        if (color != 0) text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size > 0) text.setSpan(new AbsoluteSizeSpan(size, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (number && numberBackground != 0) {
            text.setSpan(new BackgroundColorSpan(numberBackground), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
