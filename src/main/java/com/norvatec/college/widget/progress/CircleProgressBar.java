/*
 * Shows a circular download button: two concentric arcs with a centred icon, driven by a small
 * status machine. init reads sizes, colour and angles from styled attributes and builds a square
 * CircleProgressView with a centred ImageView over it. It also installs a click handler. A click
 * in WAIT starts loading and fires onStart, a click in PAUSE starts loading and fires onResume,
 * and a click in DOWNLOADING pauses and fires onPause. Clicks in LOADING or COMPLETED do nothing.
 * Outside code moves the status on through progress, reset, completed and toCompleted. The outer
 * arc serves as the track and the inner arc as the fill or spinner.
 */
package com.norvatec.college.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvatec.college.R;

public class CircleProgressBar extends FrameLayout {
    private static final int STATUS_WAIT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_DOWNLOADING = 2;
    private static final int STATUS_PAUSE = 3;
    private static final int STATUS_COMPLETED = 4;

    private CircleProgressView mCircleView;
    private ImageView button;

    /**
     * Only the click handler and the public state methods below change this value.
     */
    private int status = STATUS_WAIT;
    /**
     * Side length in pixels of the square circle view; it also sets the default outer radius.
     */
    private int mSize;
    private int mColor;
    private OnDownloadProgressListener onDownloadProgressListener;

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // Attributes are read by their index in R.styleable.CircleProgressBar rather than through
        // named constants.
        mSize = typedArray.getDimensionPixelSize(8, 0);
        mColor = typedArray.getColor(9, Color.BLACK);

        // The outer radius defaults to half the size, for example mSize 40 gives radius 20, which
        // touches the view's edges.
        int defaultOutSideRadius = mSize / 2;
        if (typedArray.hasValue(4))
            defaultOutSideRadius = typedArray.getDimensionPixelSize(4, 0);
        int defaultOutSideWidth = typedArray.getDimensionPixelSize(7, 1);
        // -90 degrees starts the arc at the top, because canvas angles begin at 3 o'clock and run
        // clockwise; the full default sweep of 360 draws a closed ring.
        float outSideStart = typedArray.getFloat(5, -90);
        float outSweepAngle = typedArray.getFloat(6, 360);

        // Unless overridden, the inner ring shares the outer radius and start, is twice as wide
        // (width 1 gives 2), and sweeps 45 degrees.
        int defaultInSideRadius = defaultOutSideRadius;
        if (typedArray.hasValue(0))
            defaultInSideRadius = typedArray.getDimensionPixelSize(0, 0);
        int defaultInSideWidth = defaultOutSideWidth * 2;
        if (typedArray.hasValue(3))
            defaultInSideWidth = typedArray.getDimensionPixelSize(3, 0);
        float inSideStart = outSideStart;
        if (typedArray.hasValue(1))
            inSideStart = typedArray.getFloat(1, 0);
        float inSweepAngle = typedArray.getFloat(2, 45);


        mCircleView = new CircleProgressView(context, mSize);
        mCircleView.setOutSize(defaultOutSideRadius, defaultOutSideWidth);
        mCircleView.setOutSideColor(mColor);
        mCircleView.setOutSideStart(outSideStart);
        mCircleView.setOutSweepAngle(outSweepAngle);
        mCircleView.setInSize(defaultInSideRadius, defaultInSideWidth);
        mCircleView.setInSideColor(mColor);
        mCircleView.setInSideStart(inSideStart);
        mCircleView.setInSweepAngle(inSweepAngle);
        // The circle view is fixed at mSize by mSize, whatever size the frame itself gets.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mSize, mSize);
        mCircleView.setLayoutParams(lp);
        addView(mCircleView);

        button = new ImageView(context);
        FrameLayout.LayoutParams bp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bp.gravity = Gravity.CENTER;
        button.setLayoutParams(bp);
        button.setImageResource(R.drawable.icon_cache_status_to_start);
        addView(button);

        // Recycled only after the last attribute read above.
        typedArray.recycle();

        // Listener callbacks fire before the visual state changes, and they are skipped when no
        // listener is set.
        setOnClickListener(v -> {
            switch (status) {
                case STATUS_DOWNLOADING:
                    if (onDownloadProgressListener != null) onDownloadProgressListener.onPause();
                    pause();
                    break;
                case STATUS_WAIT:
                case STATUS_PAUSE:
                    if (onDownloadProgressListener != null) {
                        if (status == STATUS_WAIT) onDownloadProgressListener.onStart();
                        else onDownloadProgressListener.onResume();
                    }
                    loading();
                    break;
            }
        });
    }

    /**
     * A 350-degree outer arc leaves a gap so the rotation is visible, and a zero inner sweep hides
     * the fill; the view then spins about its centre once per second, without end, until
     * clearAnimation.
     */
    public void loading() {
        mCircleView.setOutSweepAngle(350);
        mCircleView.setInSweepAngle(0);
        mCircleView.invalidate();
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        mCircleView.startAnimation(rotateAnimation);
        status = STATUS_LOADING;

        button.setVisibility(GONE);
    }

    /**
     * Expects a fraction from 0 to 1, for example 0.25 gives a 90-degree inner sweep. The first
     * call after any other status stops the spin, restores the full outer ring and shows the pause
     * icon.
     */
    public void progress(float progress) {
        if (status != STATUS_DOWNLOADING) {
            status = STATUS_DOWNLOADING;
            button.setVisibility(VISIBLE);
            button.setImageResource(R.drawable.icon_cache_status_to_pause);
            mCircleView.clearAnimation();
            mCircleView.setOutSweepAngle(360);
        }
        mCircleView.setInSweepAngle(progress * 360);
        mCircleView.invalidate();
    }

    public void reset() {
        // The outer sweep is restored to 360 only when a spin was running, since only loading
        // shortens it.
        if (mCircleView.getAnimation() != null){
            mCircleView.clearAnimation();
            mCircleView.setOutSweepAngle(360);
        }
        mCircleView.setInSweepAngle(0);
        mCircleView.invalidate();
        button.setImageResource(R.drawable.icon_cache_status_to_download);
        button.setVisibility(VISIBLE);
        status = STATUS_WAIT;
    }
    /**
     * Like completed, but the icon grows from nothing to full size over 200 ms about its centre;
     * fillAfter keeps it at full size afterwards.
     */
    public void toCompleted() {
        completed();
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
        button.startAnimation(scaleAnimation);
    }

    public void completed() {
        status = STATUS_COMPLETED;
        if (mCircleView.getAnimation() != null){
            mCircleView.clearAnimation();
            mCircleView.setOutSweepAngle(360);
        }
        button.setVisibility(VISIBLE);
        mCircleView.setInSweepAngle(0);
        mCircleView.invalidate();
        button.setImageResource(R.drawable.icon_cache_status_completed);
    }

    /**
     * Only the icon and the status change here; the arcs and any running animation are left as
     * they are.
     */
    public void pause() {
        status = STATUS_PAUSE;
        button.setVisibility(VISIBLE);
        button.setImageResource(R.drawable.icon_cache_status_to_start);
    }

    public void setOnDownloadProgressListener(OnDownloadProgressListener onDownloadProgressListener) {
        this.onDownloadProgressListener = onDownloadProgressListener;
    }


    /**
     * Receives the user's start, resume and pause requests from clicks; progress and completion
     * are reported back through this bar's public methods.
     */
    public interface OnDownloadProgressListener {
        void onStart();

        void onResume();

        void onPause();
    }
}
