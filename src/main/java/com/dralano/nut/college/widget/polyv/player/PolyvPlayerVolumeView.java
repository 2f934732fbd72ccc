/*
 * Brief volume hint that shows the percentage and hides itself one second after the latest call.
 */
package com.dralano.nut.college.widget.polyv.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 手势调节音量时的提示,显示 1 秒后隐藏。
 */
public class PolyvPlayerVolumeView extends AppCompatTextView {
    private final Runnable hideRunnable = () -> setVisibility(GONE);

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVolume(int volume, boolean initialPortrait) {
        setText("音量 " + volume + "%");
        setVisibility(VISIBLE);
        // Dropping the pending hide first restarts the timer, so repeated calls keep the hint up
        // until one second after the last one.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 1000);
    }
}
