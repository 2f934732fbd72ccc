/*
 * Tip text driven by two flags, one for the speed tip and one for buffering. Every setter changes
 * one flag and then calls update, so the text and the visibility always follow both flags.
 */
package com.dralano.nut.college.widget.polyv.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 长按倍速与缓冲的提示:长按时显示倍速提示,缓冲中(未在倍速时)显示缓冲提示。
 */
public class PolyvTouchSpeedLayout extends AppCompatTextView {
    public boolean speedTipsShown;
    public boolean buffering;

    public PolyvTouchSpeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
        update();
    }

    public void showSpeedTips() {
        speedTipsShown = true;
        update();
    }

    public void hideSpeedTips() {
        speedTipsShown = false;
        update();
    }

    private void update() {
        // The speed tip wins over buffering. With both flags set the speed text shows, and hiding
        // the speed tip while still buffering switches the text to 缓冲中… instead of hiding the
        // view.
        setText(speedTipsShown ? "2倍速播放中" : buffering ? "缓冲中…" : "");
        setVisibility(speedTipsShown || buffering ? VISIBLE : GONE);
    }
}
