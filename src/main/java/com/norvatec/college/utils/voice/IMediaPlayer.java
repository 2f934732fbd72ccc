/*
 * Playback contract: load a source by URL, start, pause, seek, cap the playable time, and report
 * state, position, timeline length and loading through OnChangeListener callbacks.
 */
package com.norvatec.college.utils.voice;

public interface IMediaPlayer {
    void prepare(String url);

    void setMaxTime(long time);

    void setMaxTime(long time, boolean freeze);

    void start();

    void pause();

    void seekTo(long time);

    boolean isPlaying();

    void setOnStateListener(OnChangeListener<Integer> onStateListener);

    void setOnTimeChangeListener(OnChangeListener<Long> onTimeChangeListener);

    void setOnTimelineChangedListener(OnChangeListener<Long> duration);

    void setOnLoadingChangeListener(OnChangeListener<Boolean> onLoadingChangeListener);
}
