/*
 * Base layout for player control overlays. It holds the state and time listeners that subclasses
 * notify and provides fade-in and fade-out helpers. Every constructor calls init, which builds the
 * two 500 ms alpha animations once; every later show or hide call reuses them.
 */
package com.norvatec.college.widget.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.norvatec.college.utils.voice.OnChangeListener;

public class BasePlayerController extends RelativeLayout {

    private Animation mShowAction;
    private Animation mHiddenAction;
    protected OnChangeListener<Integer> onStateListener;
    protected OnChangeListener<Long> onTimeChangeListener;

    public void setOnStateListener(OnChangeListener<Integer> onStateListener) {
        this.onStateListener = onStateListener;
    }

    public void setOnTimeChangeListener(OnChangeListener<Long> onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    public BasePlayerController(Context context) {
        super(context);
        init();
    }

    public BasePlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasePlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BasePlayerController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called by all four constructors, so the animations exist before any subclass can call the
     * helpers.
     */
    private void init() {
        mShowAction = new AlphaAnimation(0.0f, 1.0f);
        mShowAction.setDuration(500);
        mHiddenAction = new AlphaAnimation(1.0f, 0.0f);
        mHiddenAction.setDuration(500);
    }


    protected void showWithAnimation(View view) {
        view.startAnimation(mShowAction);
        // Visibility is set right after the fade-in starts, so the view is drawn from alpha 0
        // upward.
        view.setVisibility(VISIBLE);
    }

    protected void hiddenWithAnimation(View view) {
        view.startAnimation(mHiddenAction);
        // The view is set GONE straight after its fade-out starts, so layout no longer reserves
        // its space.
        view.setVisibility(GONE);
    }

}
