/*
 * Base RelativeLayout for player control bars. Every constructor builds a 500 ms fade-in and a 500
 * ms fade-out animation, which showView and hideView play while switching a view between VISIBLE
 * and GONE. It also holds a state listener and a time listener for subclasses to call.
 */
package com.dralano.nut.college.view.fragment.player.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import lib.core.college.ui.view.player.live.support.ValueListener;

public class BasePlayerController extends RelativeLayout {
    /**
     * Filled by setOnStateListener; subclasses call it with each new player state.
     */
    public ValueListener<Integer> stateListener;
    public ValueListener<Long> timeListener;

    public Animation hideAnimation;
    public Animation showAnimation;

    public BasePlayerController(Context context) {
        super(context);
        initAnimations();
    }

    public BasePlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public BasePlayerController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimations();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BasePlayerController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAnimations();
    }


    /**
     * 初始化动画
     */
    private void initAnimations() {
        // 显示动画
        showAnimation = new AlphaAnimation(0f, 1.0f);
        showAnimation.setDuration(500);
        hideAnimation = new AlphaAnimation(1.0f, 0f);
        hideAnimation.setDuration(500);
    }

    public void showView(View view) {
        // The animation starts before the visibility change, and the one animation object is
        // reused for every view passed in.
        view.startAnimation(showAnimation);
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        view.startAnimation(hideAnimation);
        view.setVisibility(View.GONE);
    }


    public void setOnStateListener(ValueListener<Integer> listener) {
        this.stateListener = listener;
    }

    public void setOnTimeChangeListener(ValueListener<Long> listener) {
        this.timeListener = listener;
    }
}
