package com.norvatec.college.utils;

import android.os.CountDownTimer;
import app.file.LogUtils;

/**
 * Stopwatch that counts elapsed time up to a limit, built on CountDownTimer. startTime holds the
 * wall-clock start of the current run, with 0 meaning stopped. usedTime holds time already
 * accumulated. start and seekTo run a countdown for the remaining time, mMillisInFuture minus
 * usedTime, and turn its ticks back into elapsed time for the listener.
 */
public class SupperTimer {

    private CountDownTimer mCountDownTimer;
    private OnTimerListener listener;
    private long mInterval;
    private long startTime = 0;
    private long usedTime = 0;
    //默认最长计时
    private long mMillisInFuture = Integer.MAX_VALUE;
    private Object tag;

    public SupperTimer(long interval) {
        this.mInterval = interval;
    }

    /**
     * 默认间隔300ms
     */
    public SupperTimer() {
        this(300);
    }

    public void setOnTimerListener(OnTimerListener listener) {
        // A null listener is ignored, so the previous listener stays in place.
        if(listener != null){
            this.listener = listener;
        }
    }

    private void restartCountTimer(long millisInFuture) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // When usedTime is already past the limit, the timer finishes at once without creating a
        // countdown.
        if (millisInFuture < 0) {
            startTime = 0;
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            mCountDownTimer = new CountDownTimer(millisInFuture, mInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: a limit of 10000 with usedTime 4000 gives a 6000 countdown. At
                    // millisUntilFinished 3500, the listener receives 4000 + 2500 = 6500.
                    long millis = usedTime + (millisInFuture - millisUntilFinished);
                    if (millis > mMillisInFuture) {
                        startTime = 0;
                        mCountDownTimer.cancel();
                        if (listener != null) {
                            listener.onFinish();
                        }
                    } else {
                        if (listener != null) {
                            listener.onTick(millis);
                        }
                    }
                }


                @Override
                public void onFinish() {
                    LogUtils.d("onFinish");
                    // Clearing startTime marks the timer as stopped, so isRunning returns false
                    // after a natural finish.
                    startTime = 0;
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }.start();
        }
    }

    /**
     * Only clears usedTime; a running countdown and startTime are left as they are.
     */
    public void reset() {
        usedTime = 0;
    }

    public void start() {
        if (isRunning()) {
            return;
        }
        startTime = System.currentTimeMillis();
        restartCountTimer(mMillisInFuture - usedTime);

    }


    public void pause() {
        if (!isRunning()) {
            return;
        }
        if (this.mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
        long endTime = System.currentTimeMillis();
        // Elapsed time is measured with the wall clock, not the countdown, then added to usedTime
        // so a later start resumes from here.
        usedTime = usedTime + (endTime - startTime);
        startTime = 0;
    }

    public void seekTo(long millis) {
        if (isRunning()) {
            usedTime = millis;
            startTime = System.currentTimeMillis();
            // A running timer restarts its countdown from the new position; a stopped one only
            // records it.
            restartCountTimer(mMillisInFuture - usedTime);
        } else {
            usedTime = millis;
        }
    }

    /**
     * Returns the total elapsed time, including the current run, then clears all state so the next
     * start begins from zero.
     */
    public long stop() {
        long endTime = System.currentTimeMillis();
        if (startTime > 1) {
            usedTime = usedTime + (endTime - startTime);
        }
        long totalUsed = usedTime;
        startTime = 0;
        usedTime = 0;
        if (this.mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
        return totalUsed;
    }

    public boolean isRunning() {
        return startTime != 0;
    }

    public long getTime() {
        if (isRunning()) {
            long endTime = System.currentTimeMillis();
            return usedTime + (endTime - startTime);
        } else {
            return usedTime;
        }
    }

    public void setMaxTime(long maxTime) {
        this.mMillisInFuture = maxTime;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public interface OnTimerListener {
        void onTick(long time);

        void onFinish();
    }

}
