/*
 * SeekBar that keeps a fixed 0–100 scale internally while callers work in long values up to
 * maxValue. While the user drags, it shows a popup time tip above the thumb. The start of a drag
 * and each user progress change place the tip at the scaled thumb position, with text from the
 * listener's formatTime. The end of a drag hides the tip and reports the chosen value through
 * onSeek. setProgressValue is ignored during a drag, so player updates don't move the thumb under
 * the user's finger.
 */
package com.dralano.nut.college.view.fragment.player.common;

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

import com.dralano.nut.college.R;

import app.util.DensityUtil;

/**
 * @Description: 增加时间显示的SeekBar
 */
public class SeekBar extends AppCompatSeekBar implements android.widget.SeekBar.OnSeekBarChangeListener {
    /**
     * 进度条最大刻度
     */
    public static final int MAX_PROGRESS = 100;
    /**
     * 最大值
     */
    public long maxValue;
    /**
     * 是否开始拖动
     */
    public boolean tracking = false;
    /**
     * 进度指示
     */
    public Drawable thumbDrawable;

    public interface SeekListener {
        /**
         * 进度变化
         *
         * @param seekBar  进度组件
         * @param progress 当前的进度
         */
        void onSeek(SeekBar seekBar, long progress);

        /**
         * 格式化时间
         *
         * @param time 时间
         */
        String formatTime(SeekBar seekbar, long time);
    }

    /**
     * Supplies both the tip text and the seek target; with no listener set, the tip keeps its old
     * text and no seek is reported.
     */
    public SeekListener seekListener;
    public TipPopup tipPopup;

    public SeekBar(Context context) {
        super(context);
        initView(context, null);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }


    /**
     * 初始化view
     */
    private void initView(Context context, AttributeSet attrs) {
        // Created before setEnabled runs below, because its disabled branch dismisses the tip.
        tipPopup = new TipPopup(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekBar);
        // 获取属性
        thumbDrawable = typedArray.getDrawable(R.styleable.SeekBar_seekBar_thumb);
        // Without the attribute the bar starts disabled, with its thumb hidden.
        boolean enabled = typedArray.getBoolean(R.styleable.SeekBar_seekBar_enabled, false);

        if (thumbDrawable != null) {
            super.setThumb(thumbDrawable);
        }
        // The internal range is always MAX_PROGRESS, whatever maxValue is set to later.
        super.setMax(MAX_PROGRESS);
        setEnabled(enabled);
        // 监听
        setOnSeekBarChangeListener(this);
        typedArray.recycle();
    }

    public synchronized int getMaxValue() {
        return (int) maxValue;
    }

    public synchronized long getProgressValue() {
        // Converts back from the 0–100 scale: with maxValue 200000 and progress 25, 25 / 100 ×
        // 200000 gives 50000. Values move in steps of 1% of maxValue, and the result is cut to int
        // before widening to long.
        return (int) (super.getProgress() * 1f / MAX_PROGRESS * maxValue);
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            SeekBar customSeekBar = (SeekBar) seekBar;
            String timeFormat = seekListener != null ? seekListener.formatTime(this, customSeekBar.getProgressValue()) : null;
            int xTip = computeTipX(this);
            tipPopup.showAt(this, xTip, timeFormat);
        }
    }

    private int computeTipX(SeekBar seekBar) {
        // Finds the thumb's x position: with width 300, paddings of 20 and 20, and progress 50 of
        // 100, 260 × 0.5 = 130, plus 20 gives 150 px from the left edge.
        int parentWidth = this.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int max = super.getMax();
        double percent = 1.0 * super.getProgress() / max;
        // 进度指示的偏移距离
        int xFix = (int) (parentWidth * percent);
        // 加上左侧内边距
        return xFix + seekBar.getPaddingLeft();
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        tracking = true;
        SeekBar customSeekBar = (SeekBar) seekBar;
        String timeFormat = seekListener != null ? seekListener.formatTime(this, customSeekBar.getProgressValue()) : null;
        int xTip = computeTipX(this);
        tipPopup.showAt(this, xTip, timeFormat);
    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        tracking = false;
        tipPopup.dismiss();
        if (seekListener != null) {
            seekListener.onSeek(this, ((SeekBar) seekBar).getProgressValue());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Any enable or disable moves the bar back to 0.
        super.setProgress(0);
        if (enabled) {
            if (thumbDrawable != null) {
                // mutate keeps the alpha change on this bar's drawable rather than on a drawable
                // state shared with other users of the same resource.
                thumbDrawable.mutate().setAlpha(255);
            }
        } else {
            if (thumbDrawable != null) {
                thumbDrawable.mutate().setAlpha(0);
            }
            // Disabling in the middle of a drag ends tracking, so setProgressValue takes effect
            // again.
            tracking = false;
            tipPopup.dismiss();
        }
    }

    public synchronized void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }

    public void setOnSeekChangeListener(SeekListener listener) {
        this.seekListener = listener;
    }

    public synchronized void setProgressValue(long progress) {
        if (!tracking) {
            // Scales to 0–100: progress 50000 with maxValue 200000 gives 0.25 × 100 = 25.
            super.setProgress((int) (progress * 1f / maxValue * MAX_PROGRESS));
        }
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // Keeps the field in step with the thumb, so setEnabled fades the drawable that is
        // actually shown.
        thumbDrawable = thumb;
    }

    public boolean isAtProgress(long value) {
        // Compares on the 0–100 scale, so any values in the same 1% step match: with maxValue
        // 1000, both 500 and 505 give 50.
        return super.getProgress() == (int) (value * 1f / maxValue * MAX_PROGRESS);
    }

    /**
     * 进度时间提示的弹窗
     */
    public static class TipPopup extends PopupWindow {
        public TextView timeText;
        public Context context;
        public View contentView;

        public TipPopup(Context context) {
            super(context);
            this.context = context;
            initContent(context);
        }

        private void initContent(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // 布局LinearLayout
            contentView = inflater.inflate(R.layout.layout_seekbar_direct, new LinearLayout(this.context));
            timeText = contentView.findViewById(R.id.time_text_view);
            // 关联控件，显示的background
            this.setContentView(contentView);
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            // Neither focusable nor touchable, so the tip never takes touches from the bar beneath
            // it.
            this.setFocusable(false);
            this.setTouchable(false);
        }

        public void setTipColor(int color) {
            timeText.setTextColor(color);
        }

        public void showAt(View anchor, int xTip, String timeFormat) {
            // Empty or null text leaves the previous text in place.
            if (!TextUtils.isEmpty(timeFormat)) {
                timeText.setText(timeFormat);
            }

            if (!isShowing()) {
                // On the first show the content has not been laid out yet, so it is measured
                // unbounded. The tip is centred on xTip and raised by its own height plus 20 dp
                // above the anchor's bottom edge; for example, xTip 150 with a width of 80 gives
                // an x offset of 110.
                int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                contentView.measure(widthMeasureSpec, heightMeasureSpec);
                int width = contentView.getMeasuredWidth();
                int height = contentView.getMeasuredHeight();
                showAsDropDown(anchor, xTip - width / 2, -height - DensityUtil.dpToPx(20));
            } else {
                // While already showing, the laid-out size is used, and -1 for width and height
                // keeps the popup's current size.
                update(anchor, xTip - contentView.getWidth() / 2, -contentView.getHeight() - DensityUtil.dpToPx(20), -1, -1);
            }
        }
    }
}
