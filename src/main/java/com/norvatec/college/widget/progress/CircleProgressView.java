/*
 * Draws two stroked, open arcs centred in a square of side size, an outer one and an inner one.
 * Each arc has its own bounds, stroke width, colour, start angle and sweep. The setters only store
 * values, so callers must call invalidate to see a change.
 */
package com.norvatec.college.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CircleProgressView extends View {
    //外环的画笔
    private Paint outSidePaint;
    //里面环的画笔
    private Paint inSidePaint;

    //当前view的大小
    private final int size;
    /**
     * Angles are in degrees, with 0 at 3 o'clock and increasing clockwise, as drawArc expects.
     */
    private float outSideStart;
    private float outSweepAngle;

    private float inSideStart;
    private float inSweepAngle;

    /**
     * Bounds of each arc's path, set by setOutSize and setInSize and empty until then.
     */
    private RectF outRect;
    private RectF inRect;


    public CircleProgressView(Context context, int size) {
        super(context);
        this.size = size;


        outSidePaint = new Paint();
        // 设置抗锯齿
        outSidePaint.setAntiAlias(true);
        //设置画图形画笔类型，描边
        outSidePaint.setStyle(Paint.Style.STROKE);
        outRect = new RectF();

        inSidePaint = new Paint();
        inSidePaint.setAntiAlias(true);
        inSidePaint.setStyle(Paint.Style.STROKE);
        inRect = new RectF();
    }

    //大圆半径
    public void setOutSize(int outRadius,int outSideWith) {
        // The path is inset by half the stroke so the stroke's outer edge lands on outRadius; for
        // example radius 20 and width 4 give a path radius of 18, so the stroke spans 16 to 20
        // from the centre. Odd widths lose the half pixel through integer division.
        int newRadius = outRadius - outSideWith / 2;
        // The rect is centred on size / 2, so both arcs share one centre.
        outRect.set(size / 2 - newRadius, size / 2 - newRadius, size / 2 + newRadius, size / 2 + newRadius);
        outSidePaint.setStrokeWidth(outSideWith);
    }

    //大圆颜色
    public void setOutSideColor(int outSideColor) {
        outSidePaint.setColor(outSideColor);
    }

    //大圆起始位置
    public void setOutSideStart(float outSideStart) {
        this.outSideStart = outSideStart;
    }

    //大圆扫描角度
    public void setOutSweepAngle(float outSweepAngle) {
        this.outSweepAngle = outSweepAngle;
    }

    //窄圆半径
    public void setInSize(int inRadius,int inSideWith) {
        // Same inset rule as the outer ring, so a wider inner stroke still keeps its outer edge at
        // inRadius.
        int newRadius = inRadius - inSideWith / 2;
        inRect.set(size / 2 - newRadius, size / 2 - newRadius, size / 2 + newRadius, size / 2 + newRadius);

        //窄圆宽度
        inSidePaint.setStrokeWidth(inSideWith);
    }

    public void setInSideColor(int inSideColor){
        inSidePaint.setColor(inSideColor);
    }

    public void setInSideStart(float inSideStart){
        this.inSideStart = inSideStart;
    }

    public void setInSweepAngle(float inSweepAngle){
        this.inSweepAngle = inSweepAngle;
    }


    /**
     * The outer arc is drawn first, so the inner arc paints over it where they overlap; useCenter
     * false draws open arcs instead of pie wedges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画第1个圆弧
        canvas.drawArc(outRect, outSideStart, outSweepAngle, false, outSidePaint);
        //画第2个圆弧
        canvas.drawArc(inRect, inSideStart, inSweepAngle, false, inSidePaint);
    }
}
