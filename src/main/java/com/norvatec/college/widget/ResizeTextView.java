/*
 * Fits the text to the view's width by changing the text size one pixel at a time, and reruns on
 * every text change. The size can grow only up to the size set at construction, and it shrinks as
 * far as the text needs.
 */
package com.norvatec.college.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class ResizeTextView extends AppCompatTextView {

    private Paint testPaint;
    private Rect testRect;
    /**
     * The last text and width that were fitted; when both repeat, the work is skipped.
     */
    private String oldText;
    private int oldTextWidth;
    /**
     * The text size at construction, which is the upper limit for growing.
     */
    private float maxFontSize;

    private float cTextSize;

    public ResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        testPaint = new Paint();
        testRect = new Rect();
        oldText = "";
        oldTextWidth = 0;
        maxFontSize = getTextSize();
    }

    /**
     * A width below 1, as before the first layout, does nothing. Padding is subtracted from the
     * width before measuring against it.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth < 1) {
            return;
        }
        if (oldText.equals(text) && oldTextWidth == textWidth) {
            return;
        }
        oldText = text;
        oldTextWidth = textWidth;
        testPaint.set(this.getPaint());

        //Get available space, 寬度要另外扣掉padding
        int availableTextViewWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        testPaint.getTextBounds(text, 0, text.length(), testRect);
        int measuredWidth = testRect.width();
        cTextSize = getTextSize();
        if (measuredWidth < availableTextViewWidth) {
            //如果原始Text Size加大後還是寬度還是還是小於剩餘的可呈現的空間，將字體一直放大到不能再大
            while (measuredWidth < availableTextViewWidth && cTextSize < maxFontSize) {
                cTextSize++;
                testPaint.setTextSize(cTextSize);
                testPaint.getTextBounds(text, 0, text.length(), testRect);
                measuredWidth = testRect.width();
            }
            // The grow loop can overshoot by one step, so one pixel is taken back; for example, if
            // 20px fits and 21px is too wide, the size ends at 20.
            if (measuredWidth > availableTextViewWidth) {
                cTextSize--;
            }
        } else {
            //如過原始的字型大小已經放不下該寬度，就縮小字型直到放的下為止
            while (measuredWidth > availableTextViewWidth) {
                cTextSize--;
                testPaint.setTextSize(cTextSize);
                testPaint.getTextBounds(text, 0, text.length(), testRect);
                measuredWidth = testRect.width();
            }
        }

        // Uses the pixel unit to match getTextSize(), which returns pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, cTextSize);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Uses the current width, so text set before layout is not refitted until the text changes
        // again.
        refitText(text.toString(), getWidth());
    }

}
