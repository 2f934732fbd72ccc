/*
 * Cuts its text at a line limit and appends a clickable suffix that reports taps to a listener.
 * The work runs in onDraw when appending is enabled. On the first draw of new text, it measures
 * the last allowed line, trims that line until the line plus the suffix fits the width, and
 * replaces the text with a span-marked version. That replacement changes the text again, so the
 * next draw only records it and returns early. Text that already ends with the suffix is left
 * alone.
 */
package com.norvatec.college.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

public class MoreTextView extends AppCompatTextView {

    /**
     * Truncation happens only when the laid-out line count is greater than this value; it is 0
     * until setShowLine is called.
     */
    private int minLine;
    private String moreText;
    private Rect testRect;
    private Paint testPaint;
    private boolean appendMoreEnable;
    private OnSpanClickListener onSpanClickListener;
    /**
     * Covers only the appended suffix. A tap passes this view to the listener, and the suffix is
     * drawn in a fixed color.
     */
    private ClickableSpan clickSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (onSpanClickListener != null) {
                onSpanClickListener.onSpanClick(MoreTextView.this);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xff9ba9b4);
        }
    };
    /**
     * Text seen by the previous onDraw; when the text has not changed, the calculation is skipped.
     */
    private String lastText;

    public MoreTextView(Context context) {
        super(context);
        init();
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        moreText = "";
        testPaint = new Paint();
        testRect = new Rect();
    }

    public void setShowLine(int line) {
        minLine = line;
    }

    public boolean isAppendMoreEnable() {
        return appendMoreEnable;
    }

    public void setAppendMoreEnable(boolean appendMoreEnable) {
        this.appendMoreEnable = appendMoreEnable;
        invalidate();
    }

    /**
     * The cut line is the last line, capped at maxLines, not at minLine. Example: 5 lines, minLine
     * 3, maxLines 3 gives lineCount 3, so line index 2 is trimmed and everything after it is
     * dropped. With no maxLines set, the 5th line is the one trimmed. A line count of 0, as before
     * layout, returns without changes.
     */
    private void calculate(String textViewText, int widthConstraints) {
        int lineCount = getLineCount();
        if (lineCount < 1) {
            return;
        }
        if (lineCount > minLine) {
            int maxLines = TextViewCompat.getMaxLines(this);
            if (lineCount > maxLines) {
                lineCount = maxLines;
            }
            Layout layout = getLayout();
            // Keeps every line before the last allowed one, plus as many leading characters of
            // that line as fit together with the suffix.
            int lineStartVisibleEnd = layout.getLineVisibleEnd(lineCount - 1);
            int lineStartEnd = getLayout().getLineStart(lineCount - 1);
            String text = textViewText.substring(lineStartEnd, lineStartVisibleEnd);
            int oneLineLength = calculate(text, moreText, widthConstraints);
            String textOneLine = textViewText.substring(0, lineStartEnd + oneLineLength) + moreText;
            SpannableString sp = new SpannableString(textOneLine);
            // The span covers exactly the suffix characters at the end of the new text.
            sp.setSpan(clickSpan, lineStartEnd + oneLineLength, lineStartEnd + oneLineLength + moreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(sp);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (appendMoreEnable) {
            String text = getText().toString();
            if (!text.equals(lastText)) {
                lastText = text;
            } else {
                super.onDraw(canvas);
                return;
            }
            if (text.endsWith(moreText)) {
                super.onDraw(canvas);
                return;
            }
            calculate(text, getWidth());
        }
        super.onDraw(canvas);
    }

    /**
     * Measures text plus explain with a copy of the current paint and drops one trailing character
     * at a time until the result fits within the width minus horizontal padding, or nothing is
     * left. It returns how many characters of text to keep; for example, a 10-character line that
     * fits after losing 2 characters returns 8.
     */
    private int calculate(String text, String explain, int widthConstraints) {
        testPaint.set(this.getPaint());
        String fullText = text + explain;
        int availableTextViewWidth = widthConstraints - getPaddingLeft() - getPaddingRight();
        testPaint.getTextBounds(fullText, 0, fullText.length(), testRect);
        int textWidth = testRect.width();
        int len = text.length();
        if (len < 1) return len;
        while (textWidth > availableTextViewWidth && len > 0) {
            String truncated = text.substring(0, --len) + explain;
            testPaint.getTextBounds(truncated, 0, truncated.length(), testRect);
            textWidth = testRect.width();
        }
        return len;
    }

    public void setOnSpanClickListener(OnSpanClickListener onSpanClickListener) {
        this.onSpanClickListener = onSpanClickListener;
    }

    public interface OnSpanClickListener {
        void onSpanClick(View view);
    }
}
