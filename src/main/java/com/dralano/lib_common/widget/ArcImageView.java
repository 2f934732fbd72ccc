/*
 * Clips an ImageView so that its bottom edge is a downward curve: straight sides, with a quadratic
 * arc joining the two lower corners.
 */
package com.dralano.lib_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ArcImageView extends AppCompatImageView {

    /**
     * In pixels. The arc ends at height - radius on both sides, and its control point is at height
     * + radius, so its lowest point is exactly the view's bottom at the centre. For example, with
     * height 400 the corners are cut at y=300 and the curve reaches y=400 in the middle.
     */
    public int radius = 100;

    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight() - radius);
        //中间位置
        path.quadTo(getWidth() / 2, getHeight() + radius, getWidth(), getHeight() - radius);
        path.lineTo(getWidth(), 0);
        path.close();
        //设置裁剪区域
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
