/*
 * Draws two concentric stroked arcs centred in a square of `size` pixels: an outer ring and an
 * inner arc, each with its own paint, bounds, start angle and sweep. Every setter only stores a
 * value, and onDraw reads them, so the caller must invalidate after changing them, as
 * CircleProgressBar does. setOuterCircle and setInnerCircle must run before drawing, because the
 * bounds start as empty rectangles.
 */
package com.dralano.nut.college.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CircleProgressView extends View {
    /**
     * This value only centres the bounds; the view's measured size comes from its layout params.
     */
    public final int size;
    public Paint outerPaint;
    public RectF outerBounds;
    public Paint innerPaint;
    public RectF innerBounds;
    public float outerStartAngle;
    public float innerStartAngle;
    public float innerSweepAngle;
    public float outerSweepAngle;

    public CircleProgressView(Context context, int size) {
        super(context);
        this.size = size;
        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerBounds = new RectF();
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerBounds = new RectF();
    }

    // 按半径和线宽设置内圆弧的绘制区域
    public void setInnerCircle(int radius, int strokeWidth) {
        // A stroke is centred on its path, so the radius shrinks by half the stroke to keep the
        // stroke's outer edge at the requested radius. For example, size 100, radius 50 and stroke
        // 2 give bounds 1..99. Integer division puts the centre of an odd size such as 101 at 50.
        radius = radius - strokeWidth / 2;
        innerBounds.set(size / 2 - radius, size / 2 - radius, size / 2 + radius, size / 2 + radius);
        innerPaint.setStrokeWidth(strokeWidth);
    }

    // 按半径和线宽设置外圆弧的绘制区域
    public void setOuterCircle(int radius, int strokeWidth) {
        radius = radius - strokeWidth / 2;
        outerBounds.set(size / 2 - radius, size / 2 - radius, size / 2 + radius, size / 2 + radius);
        outerPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer arc is drawn first, so the inner arc paints over it. Passing useCenter false
        // keeps both as open arcs rather than wedges; angles are in degrees, clockwise from 3
        // o'clock.
        canvas.drawArc(outerBounds, outerStartAngle, outerSweepAngle, false, outerPaint);
        canvas.drawArc(innerBounds, innerStartAngle, innerSweepAngle, false, innerPaint);
    }

    public void setInSideColor(int color) {
        innerPaint.setColor(color);
    }

    public void setInSideStart(float angle) {
        innerStartAngle = angle;
    }

    public void setInSweepAngle(float angle) {
        innerSweepAngle = angle;
    }

    public void setOutSideColor(int color) {
        outerPaint.setColor(color);
    }

    public void setOutSideStart(float angle) {
        outerStartAngle = angle;
    }

    public void setOutSweepAngle(float angle) {
        outerSweepAngle = angle;
    }
}
