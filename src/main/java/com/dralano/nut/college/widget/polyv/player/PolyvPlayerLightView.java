/*
 * Shows the brightness value as a percentage label and hides itself shortly afterwards.
 */
package com.dralano.nut.college.widget.polyv.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 手势调节亮度时的提示,显示 1 秒后隐藏。
 */
public class PolyvPlayerLightView extends AppCompatTextView {
    private final Runnable hideRunnable = () -> setVisibility(GONE);

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLight(int brightness, boolean initialPortrait) {
        setText("亮度 " + brightness + "%");
        setVisibility(VISIBLE);
        // Cancelling the pending hide before posting a new one means repeated calls during a
        // gesture keep the view visible until 1 second after the last call.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 1000);
    }
}
