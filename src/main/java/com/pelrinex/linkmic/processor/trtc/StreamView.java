/*
 * Mutable holder tying a user id to the SurfaceView that shows that user's stream, together with
 * its stream type, subscription flag and render mode; it has no logic beyond getters and setters.
 */
package com.pelrinex.linkmic.processor.trtc;

import android.view.SurfaceView;

public class StreamView {

    public String userId;
    public SurfaceView view;
    public int streamType;
    public boolean subscribed;
    /**
     * Starts at 1 until setRenderMode changes it, while view stays null until setView is called.
     */
    public int renderMode = 1;

    public StreamView(String userId) {
        this.userId = userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getUserId() {
        return userId;
    }

    public SurfaceView getView() {
        return view;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setView(SurfaceView view) {
        this.view = view;
    }
}
