/*
 * Stand-in for Polyv's VOD SDK PolyvDownloaderManager (not served): keeps how many downloads may
 * run at once and one PolyvDownloader per video id, bit rate and file type. Nothing queues: each
 * downloader starts its transfer when asked.
 */
package com.easefun.polyvsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PolyvDownloaderManager {
    private static int downloadQueueCount = 1;
    private static final Map<String, PolyvDownloader> downloaders = new LinkedHashMap<>();

    public static void setDownloadQueueCount(int count) {
        downloadQueueCount = Math.max(1, count);
    }

    static String key(String vid, int bitRate, int fileType) {
        return vid + "_" + bitRate + "_" + fileType;
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitRate, int fileType) {
        String key = key(vid, bitRate, fileType);
        PolyvDownloader downloader = downloaders.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitRate, fileType);
            downloaders.put(key, downloader);
        }
        return downloader;
    }

    /** Forgets the downloader and returns it (a new one if none was kept) so the caller can delete it. */
    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitRate, int fileType) {
        PolyvDownloader downloader = downloaders.remove(key(vid, bitRate, fileType));
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitRate, fileType);
        }
        return downloader;
    }

    public static boolean isWaitingDownload(String vid, int bitRate, int fileType) {
        return false;
    }

    public static void stopAll() {
        ArrayList<PolyvDownloader> all;
        synchronized (PolyvDownloaderManager.class) {
            all = new ArrayList<>(downloaders.values());
        }
        for (PolyvDownloader downloader : all) {
            if (downloader.isDownloading()) {
                downloader.stop();
            }
        }
    }
}
