/*
 * A download button that stacks three children in a FrameLayout: a CircleProgressView ring, a
 * centred state icon, and a full-size icon view on top. The constructor reads the styled
 * attributes once to set the ring's geometry and colours and the idle and complete drawables, then
 * hides all three children, so nothing shows until a caller invokes one of the show methods. The
 * click handler and the public methods move the int `state` between idle, downloading (spinning
 * ring), progress (growing inner arc), paused and complete. Each change picks which children are
 * visible and which image the state icon shows. The listener hears only start, resume and pause
 * clicks, so the caller must push progress and completion back in.
 */
package com.dralano.nut.college.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import com.dralano.nut.college.R;

public class CircleProgressBar extends FrameLayout {

    /**
     * The `state` field holds one of these values, and the click handler chooses its action from
     * it.
     */
    public static final int STATE_IDLE = 0; // 未开始/重置
    public static final int STATE_DOWNLOADING = 1; // 开始动画  下载中
    public static final int STATE_PROGRESS = 2; // 进度
    public static final int STATE_PAUSED = 3; // 暂停
    public static final int STATE_COMPLETE = 4; // 完成

    public ImageView stateIcon;
    public ImageView iconView;
    public CircleProgressView progressView;

    public int circleSize;
    public int accentColor;
    public int outerColor;
    public int innerColor;

    public Drawable downloadDrawable;
    public Drawable completeDrawable;


    public int state = STATE_IDLE;

    /**
     * This may stay null, in which case idle and paused clicks do nothing at all, not even start
     * the spin animation.
     */
    public OnDownloadProgressListener downloadListener;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // A missing circleSize gives 0, which makes both the ring and the icon view 0×0 through
        // their layout params.
        circleSize = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_circleSize, 0);
        accentColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_accentColor, 0xFF67D4AD);
        outerColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_outerColor, 0xFF000000);
        innerColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_innerColor, 0xFF000000);

        downloadDrawable = typedArray.getDrawable(R.styleable.CircleProgressBar_cpb_downloadDrawable);
        if (downloadDrawable == null) {
            downloadDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.course_download_blue_icon, context.getTheme());
        }
        completeDrawable = typedArray.getDrawable(R.styleable.CircleProgressBar_cpb_completeDrawable);
        if (completeDrawable == null) {
            completeDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.course_download_complete_icon, context.getTheme());
        }

        // By default the outer radius is half the view, so the ring touches its edge; for example,
        // circleSize 100 gives radius 50, and setOuterCircle then pulls the stroke inward.
        int outerSize = circleSize / 2;
        if (typedArray.hasValue(R.styleable.CircleProgressBar_cpb_outerSize)) {
            outerSize = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_outerSize, 0);
        }

        int outerWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_outerWidth, 1);
        float outerStart = typedArray.getFloat(R.styleable.CircleProgressBar_cpb_outerStart, -90.0F);
        float outerSweep = typedArray.getFloat(R.styleable.CircleProgressBar_cpb_outerSweep, 360);

        // Unless overridden, the inner arc shares the outer radius and gets double its stroke, so
        // the default outerWidth of 1 gives innerWidth 2.
        int innerSize = outerSize;
        if (typedArray.hasValue(R.styleable.CircleProgressBar_cpb_innerSize)) {
            innerSize = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_innerSize, 0);
        }

        int innerWidth = outerWidth * 2;
        if (typedArray.hasValue(R.styleable.CircleProgressBar_cpb_innerWidth)) {
            innerWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_innerWidth, 0);
        }

        // The inner arc starts where the outer one starts, by default -90°, the top of the circle,
        // because drawArc measures from 3 o'clock.
        float innerStart = outerStart;
        if (typedArray.hasValue(R.styleable.CircleProgressBar_cpb_innerStart)) {
            innerStart = typedArray.getFloat(R.styleable.CircleProgressBar_cpb_innerStart, 0.0F);
        }

        // This 45° default only shows before the first state change, because
        // startDownloadAnimation sets the sweep to 0 and setProgress overwrites it.
        float innerSweep = typedArray.getFloat(R.styleable.CircleProgressBar_cpb_innerSweep, 45);

        // The children are added in the order ring, state icon, icon view, so the full-size icon
        // view is drawn above the other two.
        progressView = new CircleProgressView(context, circleSize);
        progressView.setOuterCircle(outerSize, outerWidth);
        progressView.setOutSideColor(outerColor);
        progressView.setOutSideStart(outerStart);
        progressView.setOutSweepAngle(outerSweep);

        progressView.setInnerCircle(innerSize, innerWidth);
        progressView.setInSideColor(innerColor);
        progressView.setInSideStart(innerStart);
        progressView.setInSweepAngle(innerSweep);

        FrameLayout.LayoutParams progressLp = new FrameLayout.LayoutParams(circleSize, circleSize);
        progressView.setLayoutParams(progressLp);
        addView(progressView);

        stateIcon = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;  // 居中显示
        stateIcon.setLayoutParams(lp);
        stateIcon.setImageResource(R.drawable.course_download_pause_icon);
        addView(stateIcon);

        iconView = new ImageView(context);
        FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(circleSize, circleSize);
        iconView.setLayoutParams(cp);
        iconView.setImageDrawable(downloadDrawable);
        addView(iconView);

        // 回收 TypedArray 对象
        typedArray.recycle();

        // All children start hidden; resetToIdle is the usual way to make the idle download
        // drawable appear.
        progressView.setVisibility(GONE);
        stateIcon.setVisibility(GONE);
        iconView.setVisibility(GONE);

        // 点击事件处理
        setOnClickListener(v -> {
            // Clicks in DOWNLOADING and COMPLETE fall through the switch and are ignored. A resume
            // click leaves the state at PAUSED, and the state changes only when the caller next
            // calls setProgress.
            switch (state) {
                case STATE_IDLE:
                case STATE_PAUSED:
                    if (downloadListener != null) {
                        // 开始或恢复下载
                        if (state == STATE_IDLE) {
                            downloadListener.onStart();
                            startDownloadAnimation();  // 开始旋转动画
                        } else {
                            downloadListener.onResume();
                        }
                    }
                    break;
                case STATE_PROGRESS:
                    // 点击进行中的进度，切换到暂停状态
                    if (downloadListener != null) {
                        downloadListener.onPause();
                    }
                    // The pause image is shown even without a listener, so the view can read
                    // paused while nothing was told to pause.
                    showPausedState();
                    break;
            }
        });
    }

    // 显示暂停按钮
    public void showPauseButton() {
        // This has the same effect as showPausedState. Neither touches progressView, so the ring
        // stays visible and any running rotation keeps running.
        state = STATE_PAUSED;
        stateIcon.setVisibility(VISIBLE);
        stateIcon.setImageResource(R.drawable.course_download_pause_icon);  // 显示暂停按钮
        iconView.setVisibility(GONE);
    }

    // 设置下载进度
    public void setProgress(float progress) {
        // Only the first call after another state rebuilds the layout. It stops the spin started
        // by startDownloadAnimation and draws the full outer ring; later calls only resize the
        // inner arc.
        if (state != STATE_PROGRESS) {
            state = STATE_PROGRESS;
            stateIcon.setVisibility(VISIBLE);
            stateIcon.setImageResource(R.drawable.course_download_download_icon);  // 显示下载阶段图片
            progressView.clearAnimation();
            progressView.setOutSweepAngle(360);
            iconView.setVisibility(GONE);
            progressView.setVisibility(VISIBLE);
        }
        // The progress is taken as a fraction of a turn, so 0.25 gives a 90° inner arc drawn
        // clockwise from innerStart.
        progressView.setInSweepAngle(progress * 360);
        progressView.invalidate();
    }

    // 开始旋转动画
    public void startDownloadAnimation() {
        progressView.setOutSweepAngle(360); // 外圆完全显示
        progressView.setInSweepAngle(0); // 内圆不显示
        progressView.invalidate();

        // 开始旋转动画
        RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setFillAfter(false);
        rotate.setRepeatCount(Animation.INFINITE); // 设置重复旋转
        progressView.startAnimation(rotate);

        progressView.setVisibility(VISIBLE);

        // While the state is DOWNLOADING, clicks are ignored until the caller moves the state on.
        state = STATE_DOWNLOADING;
        stateIcon.setVisibility(VISIBLE);
        stateIcon.setImageResource(R.drawable.course_download_download_icon);
        iconView.setVisibility(GONE);
    }

    // 显示暂停按钮
    public void showPausedState() {
        state = STATE_PAUSED;
        stateIcon.setVisibility(VISIBLE);
        stateIcon.setImageResource(R.drawable.course_download_pause_icon);
        iconView.setVisibility(GONE);
    }

    // 重置为未开始状态
    public void resetToIdle() {
        // The ring is hidden but its animation is not cleared here. The state icon is hidden too,
        // leaving only the download drawable.
        progressView.setVisibility(GONE);
        stateIcon.setVisibility(GONE);
        state = STATE_IDLE;
        iconView.setVisibility(VISIBLE);
        iconView.setImageDrawable(downloadDrawable);
    }

    // 显示下载完成图片
    public void showCompletedDrawable() {
        // This has the same effect as showCompleted: it hides the ring and the state icon and
        // shows completeDrawable in the icon view.
        state = STATE_COMPLETE;
        progressView.setVisibility(GONE);
        stateIcon.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        iconView.setImageDrawable(completeDrawable);
    }

    // 设置下载进度监听器
    public void setOnDownloadProgressListener(OnDownloadProgressListener listener) {
        this.downloadListener = listener;
    }

    public void showCompleted() {
        state = STATE_COMPLETE;
        progressView.setVisibility(GONE);
        stateIcon.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        iconView.setImageDrawable(completeDrawable);
    }

    /**
     * The click handler is the only caller of these callbacks.
     */
    public interface OnDownloadProgressListener {
        void onStart(); // 开始下载动画
        void onResume(); // 恢复下载
        void onPause(); // 暂停下载
    }
}
