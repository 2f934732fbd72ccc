/*
 * Pairs one course entity with the four downloader listeners attached for it (progress, speed,
 * start and stop), so the same listener instances can be read back later. The entity is fixed at
 * construction. Listeners are set and read through plain accessors without synchronization, and
 * each one is null until its setter runs.
 */
package app.college.db.dao;

import com.dralano.nut.college.db.entity.SingleCourseEntity;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;

/**
 * 一节课的下载任务：课程实体和绑定到保利威下载器上的监听
 */
public class DownloadHolder {
    /**
     * Final, so a holder always refers to the course it was created with.
     */
    private final SingleCourseEntity entity;
    // 本次下载是否已回调过 onStart，onStop 时清除
    public boolean started;
    /**
     * Each listener field holds whatever its setter last stored, which includes null; the getters
     * return that value unchanged.
     */
    private IPolyvDownloaderProgressListener2 progressListener;
    private IPolyvDownloaderSpeedListener speedListener;
    private IPolyvDownloaderStartListener2 startListener;
    private IPolyvDownloaderStopListener stopListener;

    public DownloadHolder(SingleCourseEntity entity) {
        this.entity = entity;
    }

    public SingleCourseEntity getEntity() {
        return entity;
    }

    public IPolyvDownloaderProgressListener2 getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(IPolyvDownloaderProgressListener2 progressListener) {
        this.progressListener = progressListener;
    }

    public IPolyvDownloaderSpeedListener getSpeedListener() {
        return speedListener;
    }

    public void setSpeedListener(IPolyvDownloaderSpeedListener speedListener) {
        this.speedListener = speedListener;
    }

    public IPolyvDownloaderStartListener2 getStartListener() {
        return startListener;
    }

    public void setStartListener(IPolyvDownloaderStartListener2 startListener) {
        this.startListener = startListener;
    }

    public IPolyvDownloaderStopListener getStopListener() {
        return stopListener;
    }

    public void setStopListener(IPolyvDownloaderStopListener stopListener) {
        this.stopListener = stopListener;
    }
}
