/*
 * A seek bar with a fixed 100-step scale that maps its position onto a caller-set long range and
 * shows a floating text label over the thumb while the user drags. The bar is its own change
 * listener: each drag callback asks the registered OnSeekChangeListener for label text, works out
 * the thumb's x pixel and moves the nested popup there. Releasing the thumb dismisses the popup
 * and reports the mapped value through onSeekTo. The isTouch flag is set from the start to the
 * stop of a drag and blocks setProgressValue, so outside updates do not move the thumb under the
 * finger.
 */
package com.norvatec.college.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.norvatec.college.R;
import com.norvatec.college.utils.DeviceUtils;

public class SeekBar extends AppCompatSeekBar implements android.widget.SeekBar.OnSeekBarChangeListener {

    /**
     * Popup that carries the label. It is created first in init, before any drag callback can use
     * it.
     */
    private SeekBarDirect mSeekBarDirect;
    private OnSeekChangeListener onSeekChangeListener;
    private Drawable mThumb;
    private static final int MAX_CODE = 100;
    /**
     * Upper bound of the caller's range: progress 0..100 maps linearly onto 0..maxTime. It stays 0
     * until setMaxValue is called.
     */
    private long maxTime;

    private boolean isTouch = false;

    public SeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mSeekBarDirect = new SeekBarDirect(context);
        // Styled attribute indices are read directly: 1 gives the thumb drawable and 0 the enabled
        // flag. The flag defaults to false, so a bar declared without it starts disabled.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SeekBar);
        mThumb = array.getDrawable(1);
        boolean enabled = array.getBoolean(0, false);
        if (mThumb != null) {
            super.setThumb(mThumb);
        }
        setMax(MAX_CODE);
        setEnabled(enabled);
        // The bar registers itself here, so replacing this listener elsewhere would stop both the
        // label and the onSeekTo report.
        setOnSeekBarChangeListener(this);
        array.recycle();
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags move the label; programmatic setProgress calls also arrive here, with
        // fromUser false, and are ignored.
        if (fromUser) {
            String text = null;
            if (onSeekChangeListener != null) {
                // Text stays null when no listener is set, and the popup then keeps whatever text
                // it showed last.
                text = onSeekChangeListener.getText(this, ((SeekBar) seekBar).getProgressValue());
            }
            int xoff = getProgressPosition(this);
            mSeekBarDirect.show(this, xoff, text);
        }
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        isTouch = true;
        String text = null;
        if (onSeekChangeListener != null) {
            text = onSeekChangeListener.getText(this, ((SeekBar) seekBar).getProgressValue());
        }
        int xoff = getProgressPosition(this);
        mSeekBarDirect.show(this, xoff, text);
    }

    /**
     * Returns the thumb's x offset in pixels from the bar's left edge: the fraction progress/max
     * of the width inside the paddings, plus the left padding. Example: width 400, paddings 20 and
     * 20, progress 25 of 100 gives 360 × 0.25 = 90, plus 20 = 110.
     */
    private int getProgressPosition(SeekBar seekBar) {
        int width = getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int max = super.getMax();
        int progress = super.getProgress();
        return (int) (width * (progress * 1.0 / max)) + seekBar.getPaddingLeft();
    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        isTouch = false;
        mSeekBarDirect.dismiss();
        if (onSeekChangeListener != null) {
            onSeekChangeListener.onSeekTo(this, ((SeekBar) seekBar).getProgressValue());
        }
    }

    public synchronized void setMaxValue(long maxTime) {
        this.maxTime = maxTime;
    }

    public synchronized int getMaxValue() {
        return (int) maxTime;
    }

    /**
     * Scales the 0..100 progress onto 0..maxTime and truncates to int; progress 25 with maxTime
     * 2000 gives 25 / 100 × 2000 = 500.
     */
    public synchronized long getProgressValue() {
        return (int) (super.getProgress() * 1f / MAX_CODE * maxTime);
    }

    /**
     * Inverse of getProgressValue: value 500 with maxTime 2000 becomes 500 / 2000 × 100 = 25. The
     * call is ignored during a drag. If maxTime is 0, the float division yields infinity (or NaN
     * for value 0), which the int cast turns into Integer.MAX_VALUE (or 0).
     */
    public synchronized void setProgressValue(long value) {
        if (!isTouch) {
            this.setProgress((int) (value * 1f / maxTime * MAX_CODE));
        }
    }

    /**
     * The comparison works at 100-step resolution, so values that map to the same step count as
     * equal: with maxTime 2000, both 500 and 510 map to 25.
     */
    public boolean isSame(long value) {
        return super.getProgress() == (int) (value * 1f / maxTime * MAX_CODE);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.mThumb = thumb;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Every enable or disable call moves the bar back to progress 0.
        this.setProgress(0);
        if (enabled) {
            if (mThumb != null) {
                // mutate() gives this drawable its own state, so the alpha change does not reach
                // other users of the same drawable resource.
                mThumb.mutate().setAlpha(0xFF);
            }
        } else {
            if (mThumb != null) {
                mThumb.mutate().setAlpha(0x00);
            }
            // Disabling clears the touch flag, so setProgressValue works again, and hides any
            // visible label.
            isTouch = false;
            mSeekBarDirect.dismiss();
        }
    }

    /**
     * Popup holding a single TextView. show either places it for the first time or moves it when
     * it is already visible.
     */
    private static class SeekBarDirect extends PopupWindow {

        private TextView timeTextView;
        private View rootView;
        private Context mContext;

        public SeekBarDirect(Context context) {
            super(context);
            mContext = context;
            initView(context);
        }

        private void initView(Context context) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_seekbar_direct, new LinearLayout(mContext));
            timeTextView = rootView.findViewById(R.id.time_text_view);

            setContentView(rootView);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setBackgroundDrawable(new BitmapDrawable());
            // The popup takes neither focus nor touches.
            setFocusable(false);
            setTouchable(false);
        }

        void setDirectTextColor(int color) {
            timeTextView.setTextColor(color);
        }

        public void show(View anchor, int xoff, String text) {
            if (!TextUtils.isEmpty(text)) {
                timeTextView.setText(text);
            }
            // When the popup is visible it is moved with update, and -1 for width and height keeps
            // its current size. The offsets centre it on xoff and lift it by its own height plus
            // 20 dp, so its bottom edge sits 20 dp above the bar's bottom edge.
            if (isShowing()) {
                update(anchor, xoff - rootView.getWidth() / 2, -rootView.getHeight() - DeviceUtils.dip2px(mContext, 20.0F), -1, -1);
            } else {
                // Before the first show the root view has not been laid out. It is measured
                // unconstrained here so the same centring offsets can use its measured width and
                // height.
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                rootView.measure(widthMeasureSpec, heightMeasureSpec);
                showAsDropDown(anchor, xoff - rootView.getMeasuredWidth() / 2, -rootView.getMeasuredHeight() - DeviceUtils.dip2px(mContext, 20.0F));
            }
        }
    }

    public void setOnSeekChangeListener(OnSeekChangeListener onSeekChangeListener) {
        this.onSeekChangeListener = onSeekChangeListener;
    }

    public interface OnSeekChangeListener {

        void onSeekTo(SeekBar seekBar, long progress);

        String getText(SeekBar seekBar, long progress);
    }
}
