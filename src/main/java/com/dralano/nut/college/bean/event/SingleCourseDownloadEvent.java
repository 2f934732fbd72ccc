/*
 * Event carrying the id of the single course whose download has finished, set once in the
 * constructor.
 */
package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 单节课下载完成
 */
public class SingleCourseDownloadEvent implements IEvent {

    public int singleCourseId;

    public SingleCourseDownloadEvent(int singleCourseId) {
        this.singleCourseId = singleCourseId;
    }

    public int getSingleCourseId() {
        return singleCourseId;
    }
}
