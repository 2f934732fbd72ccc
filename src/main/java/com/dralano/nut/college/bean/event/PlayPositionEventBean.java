package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 播放进度/状态
 * status 1 playing, 2 paused, 3 completed, 8 stopped; positions are in milliseconds.
 */
public class PlayPositionEventBean implements IEvent {

    public int status;
    public long currentPosition;
    public int videoType;

    public int getStatus() {
        return status;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public int getVideoType() {
        return videoType;
    }
}
