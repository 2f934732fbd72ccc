/*
 * Draws a horizontal bar: a rounded background across the full width and, over it, a rounded fill
 * whose width is currentCount divided by maxCount of that width. Colors and corner radius come
 * from the ProgressView styleable attributes in the constructor. onMeasure stores the size in
 * measuredWidth and measuredHeight and onDraw reads them back, so drawing relies on a measure pass
 * having run first. Setting either count calls invalidate to redraw.
 */
package com.dralano.lib_common.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dralano.lib_common.R;

/**
 * 自定义进度条
 */
public class SpringProgressView extends View {
    /**
     * 画笔对象
     */
    public Paint paint;
    /**
     * view高度
     */
    public int measuredHeight;
    /**
     * view宽度
     */
    public int measuredWidth;
    /**
     * 最大值
     */
    public float maxCount = 100;
    /**
     * 当前进度
     */
    public float currentCount;
    /**
     * 背景颜色
     */
    public int bgColor = Color.parseColor("#F7F7F7");
    /**
     * 进度条颜色
     */
    public int progressColor = Color.parseColor("#FFD22318");
    /**
     * 圆角大小
     */
    public int roundRadius = 0;


    public SpringProgressView(Context context) {
        this(context, null);
    }

    private void initPaint(Context context) {
        //初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
        //获取自定义属性
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, 0);
        // getIndexCount covers only the attributes actually set, so any attribute left unset keeps
        // the field default above.
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.ProgressView_bg_color) {
                bgColor = ta.getColor(index, bgColor);
            } else if (index == R.styleable.ProgressView_progress_color) {
                progressColor = ta.getColor(index, progressColor);
            } else if (index == R.styleable.ProgressView_progress_round) {
                roundRadius = ta.getDimensionPixelSize(index, 0);
            }
        }
        // The TypedArray is recycled once read and must not be used after this.
        ta.recycle();
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //没有设置圆角大小，则使用高度一半作为圆角大小
        if (roundRadius == 0) {
            // The half-height radius is written back to the field, so from the first draw on it no
            // longer counts as unset and a later height change does not recompute it.
            roundRadius = measuredHeight / 2;
        }
        //绘制整个
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(0, 0, measuredWidth, measuredHeight), roundRadius, roundRadius, paint);

        //绘制进度条
        paint.setColor(progressColor);


        //计算当前进度所占百分比
        float percent = currentCount / maxCount;
        // A nonzero fill is at least measuredHeight wide, so a tiny value still shows a round cap;
        // for example width 300, height 15 and count 2 of 100 give 6, which is raised to 15.
        float right = measuredWidth * percent > measuredHeight ? measuredWidth * percent : measuredHeight;
        // At zero progress only the background is drawn.
        if (percent != 0) {
            canvas.drawRoundRect(new RectF(0, 0, right, measuredHeight), roundRadius, roundRadius, paint);
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize= MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width measures to 0, so nothing shows horizontally.
        if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST) {
            //MATCH_PARENT, 固定宽度 or WRAP_CONTENT
            measuredWidth = wSize;
        } else {
            //UNSPECIFIED时
            measuredWidth = 0;
        }
        // A height not fixed by the parent falls back to 15dp.
        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            //WRAP_CONTENT or UNSPECIFIED时
            measuredHeight = dipToPx(15);
        } else {
            //MATCH_PARENT or 固定高度
            measuredHeight = hSize;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int dipToPx(int dip) {
        //获取屏幕密度 换算
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 2.75, 15dp is 41.25, plus 0.5 is 41.75, truncated
        // to 41.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }

    public void setCurrentCount(float currentCount) {
        // Values above maxCount are clamped to it; values below it, including negatives, are
        // stored as given.
        if(currentCount>maxCount){
            this.currentCount = maxCount;
        }else{
            this.currentCount = currentCount;
        }
        invalidate();
    }

    /**
     * currentCount is not re-clamped here against the new maximum.
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }
}
