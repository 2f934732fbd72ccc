/*
 * Vertical, centered error panel built in code: a message line, a retry text and a change-route
 * text. show writes the error code into the message and makes the panel visible. Retry hides the
 * panel before notifying RetryPlayListener. Change-route only notifies ShowRouteViewListener and
 * leaves the panel showing. Both listeners are optional; with no listener set, a retry click only
 * hides the panel and a route click does nothing.
 */
package com.dralano.nut.college.widget.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralano.nut.college.R;
import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 播放出错时的提示:错误码、"重试" 与 "切换线路"。
 */
public class PolyvPlayerPlayErrorView extends LinearLayout {
    public final TextView messageText;
    public RetryPlayListener retryPlayListener;
    public ShowRouteViewListener showRouteViewListener;

    public PolyvPlayerPlayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageText = new TextView(context);
        addView(messageText);
        TextView retry = new TextView(context);
        retry.setId(R.id.polyv_error_retry);
        retry.setText("重试");
        retry.setOnClickListener(v -> {
            // The panel is hidden before the listener runs, so if onRetry calls show again
            // synchronously, the panel ends up visible with the new message.
            hide();
            if (retryPlayListener != null) {
                retryPlayListener.onRetry();
            }
        });
        addView(retry);
        TextView route = new TextView(context);
        route.setId(R.id.polyv_error_change_route);
        route.setText("切换线路");
        route.setOnClickListener(v -> {
            if (showRouteViewListener != null) {
                showRouteViewListener.onShow();
            }
        });
        addView(route);
    }

    public void show(int playErrorReason, PolyvVideoView videoView) {
        messageText.setText("视频播放失败(错误码 " + playErrorReason + ")");
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setRetryPlayListener(RetryPlayListener listener) {
        retryPlayListener = listener;
    }

    public void setShowRouteViewListener(ShowRouteViewListener listener) {
        showRouteViewListener = listener;
    }

    public interface RetryPlayListener {
        void onRetry();
    }

    public interface ShowRouteViewListener {
        void onShow();
    }
}
