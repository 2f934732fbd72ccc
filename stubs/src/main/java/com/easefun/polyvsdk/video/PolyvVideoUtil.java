/*
 * Stand-in for the Polyv VOD SDK's PolyvVideoUtil (SDK not served): finds a video's downloaded files in the
 * download folder given to PolyvSDKClient, named <vid>_<bit rate>.<ext> (as the downloader stand-in writes them).
 */
package com.easefun.polyvsdk.video;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PolyvVideoUtil {

    public static LocalVideo validateLocalVideo(String vid) {
        return new LocalVideo(!files(vid, 0, null).isEmpty());
    }

    public static LocalVideo validateLocalVideo(String vid, int bitRate) {
        return new LocalVideo(!files(vid, bitRate, null).isEmpty());
    }

    /** The downloaded mp3 of that bit rate, or null. */
    public static File validateMP3Audio(String vid, int bitRate) {
        List<File> found = files(vid, bitRate, ".mp3");
        return found.isEmpty() ? null : found.get(0);
    }

    public static List<File> validateMP3Audio(String vid) {
        return files(vid, 0, ".mp3");
    }

    /** bitRate 0 means any bit rate; ext null means any file. */
    private static List<File> files(String vid, int bitRate, String ext) {
        List<File> out = new ArrayList<>();
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        File[] all = dir == null || vid == null ? null : dir.listFiles();
        if (all == null) {
            return out;
        }
        String prefix = (vid.contains("_") ? vid.substring(0, vid.indexOf('_')) : vid) + "_" + (bitRate > 0 ? bitRate : "");
        for (File f : all) {
            if (f.getName().startsWith(prefix) && (ext == null || f.getName().endsWith(ext))) {
                out.add(f);
            }
        }
        return out;
    }

    public static class LocalVideo {
        private final boolean hasLocalVideo;

        LocalVideo(boolean hasLocalVideo) {
            this.hasLocalVideo = hasLocalVideo;
        }

        public boolean hasLocalVideo() {
            return hasLocalVideo;
        }
    }
}
