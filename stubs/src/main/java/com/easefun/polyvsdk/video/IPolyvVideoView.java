/* Stand-in for the Polyv VOD SDK's IPolyvVideoView (SDK not served): the player as the audio-focus listener and the media controller see it. */
package com.easefun.polyvsdk.video;

public interface IPolyvVideoView {
    boolean isPlaying();

    void start();

    void pause(boolean isFromUser, boolean isStopWhenPause);

    int getCurrentPosition();

    int getDuration();

    void seekTo(int msec);
}
