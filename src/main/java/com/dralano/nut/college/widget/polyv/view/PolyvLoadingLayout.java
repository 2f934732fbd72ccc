/*
 * Loading overlay made of one ProgressBar centered in a FrameLayout. It is shown and hidden
 * through the view's own visibility.
 */
package com.dralano.nut.college.widget.polyv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 视频加载中的转圈,作为播放器的缓冲指示器由播放器显示、隐藏。
 */
public class PolyvLoadingLayout extends FrameLayout {
    public PolyvVideoView videoView;

    public PolyvLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Keeps a reference to the player in the public videoView field.
     */
    public void bindVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }
}
