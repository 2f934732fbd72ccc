/*
 * Stand-in for Polyv's VOD SDK PolyvDownloader (not served): the download of one video id at one
 * bit rate. No network and no native library: start() reports onStart and then, on the main
 * thread, onDownloadFail with ErrorType.NO_NETWORK_SDK, so the app's failure path runs; stop()
 * reports onStop. Nothing is written to disk.
 */
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;

public class PolyvDownloader {
    private final String vid;
    private final int bitRate;
    private final int fileType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPolyvDownloaderProgressListener2 progressListener;
    private IPolyvDownloaderSpeedListener speedListener;
    private IPolyvDownloaderStartListener2 startListener;
    private IPolyvDownloaderStopListener stopListener;
    private boolean downloading;

    PolyvDownloader(String vid, int bitRate, int fileType) {
        this.vid = vid;
        this.bitRate = bitRate;
        this.fileType = fileType;
    }

    public void setPolyvDownloadProressListener2(IPolyvDownloaderProgressListener2 listener) {
        progressListener = listener;
    }

    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener listener) {
        speedListener = listener;
    }

    public void setPolyvDownloadStartListener2(IPolyvDownloaderStartListener2 listener) {
        startListener = listener;
    }

    public void setPolyvDownloadStopListener(IPolyvDownloaderStopListener listener) {
        stopListener = listener;
    }

    public synchronized boolean isDownloading() {
        return downloading;
    }

    public synchronized void start(Context context) {
        if (downloading) {
            return;
        }
        downloading = true;
        handler.post(() -> {
            synchronized (PolyvDownloader.this) {
                if (!downloading) {
                    return; // stopped before it began
                }
                downloading = false;
            }
            if (startListener != null) {
                startListener.onStart();
            }
            if (progressListener != null) {
                progressListener.onDownloadFail(
                        new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NO_NETWORK_SDK));
            }
        });
    }

    public synchronized void stop() {
        downloading = false;
        handler.post(() -> {
            if (stopListener != null) {
                stopListener.onStop();
            }
        });
    }

    /** Stops the download; there are no downloaded files to remove. */
    public boolean delete() {
        synchronized (this) {
            downloading = false;
        }
        return true;
    }
}
