package com.norvatec.college.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.List;

/**
 * Drawable that fills its bounds with rotated, repeating text labels. Each label is drawn twice at
 * the same point: first with a thin, faint dark stroke, then with a faint white fill. Rows are
 * staggered, and multiple labels stack vertically within each tile.
 */
public class WaterMarkBg extends Drawable {
    private Paint paint = new Paint();
    private Paint outPaint = new Paint();
    //水印旋转度数
    private int degress;
    //水印数组
    private List<String> labels;
    private int fontSize;
    private Context context;

    public WaterMarkBg(Context context, List<String> labels, int degress, int fontSize) {
        //初始化画笔
        this.labels = labels;
        this.context = context;
        this.degress = degress;
        this.fontSize = fontSize;
        // 0x14FFFFFF is ARGB white with a low alpha, so the fill stays faint.
        paint.setColor(0x14FFFFFF);
        paint.setAntiAlias(true);
        paint.setShadowLayer(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);


        paint.setTextSize(sp2px(context, fontSize));


        outPaint.setColor(0x05000000);
        outPaint.setAntiAlias(true);
        outPaint.setFakeBoldText(true);
        outPaint.setTextSize(sp2px(context, fontSize));
        outPaint.setStrokeWidth(sp2px(context,1));
        outPaint.setShadowLayer(0, 0, 0, 0);
        outPaint.setStyle(Paint.Style.STROKE);

    }

    public WaterMarkBg(Context context, int degress, int fontSize, String... labels) {
        this(context, Arrays.asList(labels), degress, fontSize);
    }

    @Override
    public void draw(Canvas canvas) {
        //获取宽、高
        int width = getBounds().right;
        int height = getBounds().bottom;
        canvas.save();

        // The rotation pivots on the canvas origin; columns start at -width so the rotated grid
        // still covers the visible area.
        canvas.rotate(degress);
        //x、y 轴偏移量
        float textWidth = paint.measureText(labels.get(0));
        int yOffset = height / 10;
        int rows = 0;
        // With a height of 1000, rows sit at 100, 280, 460, 640, 820 and 1000, each step being
        // height/10 plus 80.
        for (int positionY = yOffset; positionY <= height; positionY += yOffset + 80) {
            // Every other row is shifted by one text width, and columns are 2 text widths apart,
            // which produces the staggered grid.
            float poistionX = -width + (rows++ % 2) * textWidth;
            for (; poistionX < width; poistionX += 2 * textWidth) {
                int offset = 0;
                for (String label : labels) {
                    canvas.drawText(label, poistionX, positionY + offset, outPaint);
                    canvas.drawText(label, poistionX, positionY + offset, paint);
                    // Each following label is drawn 50 px below the previous one in the same tile.
                    offset += 50;
                }
            }
        }
        canvas.restore();
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spVal) {
        // Adding 0.5 rounds to the nearest pixel: 14 sp at a scaledDensity of 2.75 gives 38.5 +
        // 0.5, so 39.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
