/*
 * Stand-in for the Polyv live SDK's live player view (SDK not served): plays no stream. playByChannel takes the
 * channel and the state the app's server gave for it (the open course status: 1 not started, 2 starting soon,
 * 3 live, 4 over) and reports on the next main-loop turn what the real player would find on the channel: waiting
 * for the stream, live (with the stand-in's empty picture) or the live has ended.
 */
package com.easefun.polyv.livescenes.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvLiveVideoView extends FrameLayout {
    public static final int STATUS_WAITING = 1, STATUS_LIVE = 2, STATUS_END = 3, STATUS_STOPPED = 0;

    public interface OnLiveStatusListener {
        void onLiveStatus(String channelId, int status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLiveStatusListener listener;
    private String channelId;
    private int status = STATUS_STOPPED;

    public PolyvLiveVideoView(Context context) {
        super(context);
    }

    public PolyvLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLiveStatusListener(OnLiveStatusListener listener) {
        this.listener = listener;
    }

    public void playByChannel(String channelId, int openCourseStatus) {
        this.channelId = channelId;
        int found = openCourseStatus == 3 ? STATUS_LIVE : openCourseStatus == 4 ? STATUS_END : STATUS_WAITING;
        handler.post(() -> report(found));
    }

    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        status = STATUS_STOPPED;
    }

    public int getLiveStatus() {
        return status;
    }

    private void report(int found) {
        status = found;
        if (listener != null) listener.onLiveStatus(channelId, found);
    }
}
