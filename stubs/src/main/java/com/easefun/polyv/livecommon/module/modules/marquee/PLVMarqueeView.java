/*
 * Stand-in for the Polyv SDK's PLVMarqueeView (SDK not served): the running watermark over the video. While
 * started it shows the model's text and moves it to another spot over the video every few seconds; if the
 * model says alwaysShowWhenRun=false it is shown every other step only. Paused it stays put (hidden when
 * the model says so); stopped it is hidden. Without a model it shows nothing.
 */
package com.easefun.polyv.livecommon.module.modules.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.easefun.polyv.livecommon.module.modules.marquee.model.PLVMarqueeModel;

public class PLVMarqueeView extends TextView implements IPLVMarqueeView {
    private static final long STEP_MILLIS = 5000;

    private PLVMarqueeModel model;
    private boolean running;
    private int step;
    private final Runnable move = new Runnable() {
        @Override
        public void run() {
            step++;
            android.view.View parent = getParent() instanceof android.view.View ? (android.view.View) getParent() : null;
            if (parent != null) {
                // Corners and centre in turn, so the mark never stays on one spot.
                float[][] spots = {{0.1f, 0.1f}, {0.6f, 0.7f}, {0.6f, 0.1f}, {0.1f, 0.7f}, {0.35f, 0.4f}};
                float[] spot = spots[step % spots.length];
                setTranslationX(parent.getWidth() * spot[0]);
                setTranslationY(parent.getHeight() * spot[1]);
            }
            setVisibility(model.isAlwaysShowWhenRun() || step % 2 == 0 ? VISIBLE : INVISIBLE);
            postDelayed(this, STEP_MILLIS);
        }
    };

    public PLVMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setPLVMarqueeModel(PLVMarqueeModel model) {
        this.model = model;
        setText(model.getUserName());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getFontSize());
        setTextColor(model.getFontColor());
    }

    public void start() {
        if (model == null || running) {
            return;
        }
        running = true;
        setVisibility(VISIBLE);
        postDelayed(move, STEP_MILLIS);
    }

    public void pause() {
        if (model == null) {
            return;
        }
        running = false;
        removeCallbacks(move);
        if (model.isHiddenWhenPause()) {
            setVisibility(GONE);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(move);
        setVisibility(GONE);
    }
}
