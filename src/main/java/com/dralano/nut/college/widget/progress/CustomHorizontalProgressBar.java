/*
 * A standard ProgressBar that, after its normal drawing, paints an optional text string centred
 * over the bar. The text, its colour and its size are fields set through setProgressText(String)
 * and setTextStyle, and onDraw reads them on every frame. Neither setter calls invalidate, so a
 * change appears at the next redraw, such as one triggered by setProgress. A private int overload
 * formats a percentage string.
 */
package com.dralano.nut.college.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平进度条
 */

public class CustomHorizontalProgressBar extends ProgressBar {
    public Paint textPaint;
    public int textColor;
    public int textSize;
    public String progressText; // 需要显示的进度文本

    public CustomHorizontalProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public CustomHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(); // 初始化画笔
    }

    public CustomHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(); // 初始化画笔
    }

    public CustomHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(); // 初始化画笔
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        textPaint = new Paint();
        // Paint.setTextSize takes raw pixels, so 23 is not scaled for screen density.
        textSize = 23;
        textColor = Color.parseColor("#FFFFFF");
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(progressText)) {
            Rect rect = new Rect();
            // The colour and size are re-applied on every draw so that values from setTextStyle
            // take effect without rebuilding the paint.
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(progressText, 0, progressText.length(), rect);
            // Subtracting the bounds' centre from the view's centre centres the text. With width
            // 200, height 40 and bounds left 0, right 80, top -16, bottom 0, this gives x = 100 -
            // 40 = 60 and baseline y = 20 - (-8) = 28.
            int x = getWidth() / 2 - rect.centerX();
            int y = getHeight() / 2 - rect.centerY();
            canvas.drawText(progressText, x, y, textPaint); // 绘制进度文本
        }
    }

    // 设置水平进度，触发 onDraw
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    // 设置显示文本
    public void setProgressText(String progressText) {
        // The text shows only at the next redraw, because this does not invalidate.
        this.progressText = progressText;
    }

    /**
     * 计算进度百分比并更新文本
     *
     * @param progress 当前进度值
     */
    private void setProgressText(int progress) {
        // This uses integer arithmetic that truncates: progress 37 with max 200 gives 3700 / 200 =
        // 18, so "18%". A max of 0 throws ArithmeticException.
        progressText = progress * 100 / getMax() + "%";
    }

    /**
     * 设置进度条文本的样式
     *
     * @param color color
     * @param size  size
     */
    public void setTextStyle(int color, int size) {
        // The new style applies at the next onDraw, because this does not invalidate.
        this.textColor = color;
        this.textSize = size;
    }
}
