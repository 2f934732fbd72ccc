/*
 * Supplies images for Html-rendered text. Each request returns an empty drawable at once. When the
 * image loader delivers the bitmap, it is scaled to the container width and stored in that
 * drawable, and the TextView text is reassigned so layout picks up the new size.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import app.util.DensityUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class HtmlImageGetter implements Html.ImageGetter {
    public  TextView textView;
    public   Context context;
    public int containerWidth;

    public HtmlImageGetter( TextView textView, Context context) {
        this.context = context;
        this.textView = textView;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Usable width is the screen width less 30 dp of margin.
        containerWidth =  metrics.widthPixels-DensityUtil.dp2px(30);
    }

    @Override
    public Drawable getDrawable(String location) {
        final ScaledBitmapDrawable drawable = new ScaledBitmapDrawable();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(location, new SimpleImageLoadingListener() {
            @Override    //图片加载完成的回调
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // One factor for both axes keeps the aspect ratio, e.g. a 495x300 bitmap with
                // containerWidth 990 scales by 2.0 to 990x600.
                float scale = (float) containerWidth / (float) bitmap.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);



                drawable.bitmap = bitmapNew;
                drawable.setBounds(0, 0, bitmapNew.getWidth(), bitmapNew.getHeight());
                textView.invalidate();
                // Reassigning the same text forces the spans to be measured again with the new
                // bounds; before this the drawable has zero bounds.
                textView.setText(textView.getText());

            }
        });
        return drawable;
    }

    public  class ScaledBitmapDrawable extends BitmapDrawable {
        public Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                // Draws nothing until the bitmap arrives.
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
