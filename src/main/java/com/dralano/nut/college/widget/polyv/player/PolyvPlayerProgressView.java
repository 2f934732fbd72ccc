/*
 * Text overlay for seeking by gesture. Each setProgress call rewrites the direction, the target
 * time and the total, and the call with end set hides the overlay.
 */
package com.dralano.nut.college.widget.polyv.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 手势拖动进度时显示目标位置与总时长(如 "快进 04:10/05:00"),手指抬起后隐藏。
 */
public class PolyvPlayerProgressView extends AppCompatTextView {
    public int maxValue;

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setProgress(int position, int total, boolean end, boolean forward) {
        if (end) {
            setVisibility(GONE);
            return;
        }
        // A negative target is shown as 00:00. For example, position 250000 and total 300000
        // moving forward give 快进 04:10/05:00.
        setText((forward ? "快进 " : "快退 ") + format(Math.max(position, 0)) + "/" + format(total));
        setVisibility(VISIBLE);
    }

    public void reset() {
        // Clears the stored maximum together with hiding, so the next seek starts from zero.
        maxValue = 0;
        setVisibility(GONE);
    }

    /**
     * 毫秒转 分:秒,如 300000 为 05:00
     */
    public static String format(int millis) {
        // Integer division drops the leftover milliseconds, and minutes are not wrapped into
        // hours, so 3900000 ms reads 65:00.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
