/*
 * Keeps one shared 60-second countdown for the verification-code display and reports its ticks to
 * a single listener as elapsed whole seconds. getInstance lazily creates the instance, which
 * registers itself as the SupperTimer's listener; startCount starts the timer and then calls
 * onTimeStart, while onTick and onFinish relay to the current listener.
 */
package com.norvatec.college.utils;

/**
 * Function:获取验证码的时间显示
 * Reason:
 * 扩展定时器接口
 */

public class CaptchaHelper implements SupperTimer.OnTimerListener {
    public static final String DISABLE = "disable";
    public static final String ONCLICK = "onClick";
    public static final String UNCLICK = "unClick";
    private static CaptchaHelper helper;

    public static CaptchaHelper getInstance() {
        if (helper == null) {
            helper = new CaptchaHelper();
        }
        return helper;
    }

    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000, i.e. 60 seconds.
     */
    private final int MAX_LENGTH = 60 * 1000;
    private SupperTimer timer;

    private OnCaptchaListener mCaptchaListener;

    private CaptchaHelper() {
        timer = new SupperTimer();
        timer.setMaxTime(MAX_LENGTH);
        timer.setOnTimerListener(this);
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    public void startCount() {
        timer.start();
        if (mCaptchaListener != null) {
            mCaptchaListener.onTimeStart();
        }
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    public void setOnCaptchaLister(OnCaptchaListener listener) {
        mCaptchaListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mCaptchaListener != null) {
            // Turns remaining time into elapsed seconds: with 45500 ms left, (60000 - 45500) /
            // 1000 = 14 after integer division.
            mCaptchaListener.onTimeTick((int) ((MAX_LENGTH - millisUntilFinished) / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (mCaptchaListener != null) {
            mCaptchaListener.onTimeFinish();
        }
    }

    public interface OnCaptchaListener {
        void onTimeStart();

        void onTimeTick(int second);

        void onTimeFinish();
    }
}
