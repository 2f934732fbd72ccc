/*
 * Stand-in for Polyv's VOD SDK PolyvDownloader (not served): the download of one video id at one
 * bit rate. start() reports onStart on the main thread, then fetches the file from the VOD host
 * setting (shared preferences "url", key "VodHost": GET <host><vid>/<bit rate>) on a worker thread
 * into PolyvSDKClient's download folder as <vid prefix>_<bit rate>.mp4 (auto, 0, takes the highest bit rate
 * the video has, the dfnum of its info GET <host><vid>),
 * reporting onDownload(current, total) and onSpeed per chunk and onDownloadSuccess at the end, all
 * on the main thread; no host, an answer other than 200 or a broken transfer reports onDownloadFail
 * with ErrorType.NO_NETWORK_SDK. stop() ends the transfer (the partial file is dropped, a later
 * start begins again) and reports onStop. No native library.
 */
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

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
    // 每次 start 加一;stop 之后旧的传输看到的不再是当前一轮,就停下
    private int run;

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
        int thisRun = ++run;
        String host = context.getSharedPreferences("url", Context.MODE_PRIVATE).getString("VodHost", "");
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        handler.post(() -> {
            if (!current(thisRun)) {
                return; // stopped before it began
            }
            if (startListener != null) {
                startListener.onStart();
            }
            new Thread(() -> transfer(thisRun, host, dir), "polyv-download-" + vid).start();
        });
    }

    private synchronized boolean current(int thisRun) {
        return downloading && run == thisRun;
    }

    private void transfer(int thisRun, String host, File dir) {
        String prefix = vid.contains("_") ? vid.substring(0, vid.indexOf('_')) : vid;
        File target = null;
        File part = null;
        boolean done = false;
        try {
            if (host.isEmpty() || dir == null) {
                throw new IOException("no VOD host or download folder");
            }
            int rate = bitRate == 0 ? highestRate(host) : bitRate;
            target = new File(dir, prefix + "_" + rate + ".mp4");
            part = new File(dir, target.getName() + ".part");
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(host + vid + "/" + rate).openConnection();
            try {
                if (connection.getResponseCode() != 200) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong();
                long current = 0;
                long begin = System.nanoTime();
                byte[] buffer = new byte[16 * 1024];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (!current(thisRun)) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        current += n;
                        long got = current;
                        int speed = (int) (got * 1_000_000_000L / Math.max(1, System.nanoTime() - begin));
                        handler.post(() -> {
                            if (current(thisRun)) {
                                if (speedListener != null) {
                                    speedListener.onSpeed(speed);
                                }
                                if (progressListener != null) {
                                    progressListener.onDownload(got, total);
                                }
                            }
                        });
                    }
                }
                done = current == total && current(thisRun) && part.renameTo(target);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            done = false;
        }
        if (part != null && part.exists()) {
            part.delete();
        }
        boolean success = done;
        handler.post(() -> {
            synchronized (PolyvDownloader.this) {
                if (!current(thisRun)) {
                    return; // stopped: onStop has been reported
                }
                downloading = false;
            }
            if (progressListener == null) {
                return;
            }
            if (success) {
                progressListener.onDownloadSuccess(bitRate);
            } else {
                progressListener.onDownloadFail(
                        new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.NO_NETWORK_SDK));
            }
        });
    }

    private int highestRate(String host) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(host + vid).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getInt("dfnum");
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    public synchronized void stop() {
        downloading = false;
        handler.post(() -> {
            if (stopListener != null) {
                stopListener.onStop();
            }
        });
    }

    /** Stops the download and removes its downloaded file. */
    public boolean delete() {
        synchronized (this) {
            downloading = false;
        }
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        String prefix = vid.contains("_") ? vid.substring(0, vid.indexOf('_')) : vid;
        boolean deleted = true;
        // auto removes the file at whichever bit rate it took
        for (int rate = bitRate == 0 ? 1 : bitRate; rate <= (bitRate == 0 ? 3 : bitRate); rate++) {
            File file = dir == null ? null : new File(dir, prefix + "_" + rate + ".mp4");
            deleted &= file == null || !file.exists() || file.delete();
        }
        return deleted;
    }
}
