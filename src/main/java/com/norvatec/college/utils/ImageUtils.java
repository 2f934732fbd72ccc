/*
 * Helpers for local media files: extension lookup, video metadata collection, a JPEG thumbnail
 * stored under the image folder and named by the file's MD5, and memory-saving image decoding.
 * getVideoInfo writes the thumbnail that getVideoThumbnailPathByMD5 later finds, since both build
 * the path through thumbnailFile.
 */
package com.norvatec.college.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.norvatec.college.App;

import java.io.File;

/**
 * 图片与视频文件的工具:按屏幕尺寸缩小解码、视频信息(大小、时长、md5、扩展名)与视频缩略图的本地路径
 */
public class ImageUtils {

    /**
     * Plain holder filled by getVideoInfo; duration is in seconds.
     */
    public static class VideoInfo {
        public long fileSize;
        public long duration;
        public String md5;
        public String ext;
    }

    /**
     * Returns the text after the last dot without the dot, or "" for null or a path with no dot.
     */
    public static String getFileExt(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1);
    }

    /**
     * 视频信息,文件不存在时为 null
     */
    public static VideoInfo getVideoInfo(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        VideoInfo info = new VideoInfo();
        info.fileSize = file.length();
        // md5 may be null if hashing fails, and then no thumbnail is written.
        info.md5 = Md5Util.getMD5(file);
        info.ext = getFileExt(path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The retriever reports milliseconds, so dividing by 1000 gives whole seconds; a
            // missing or non-numeric value throws and is handled by the catch below.
            info.duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null && info.md5 != null) {
                File thumb = thumbnailFile(info.md5);
                boolean written;
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(thumb)) {
                    written = frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } catch (java.io.IOException e) {
                    written = false;
                }
                // A failed or partial JPEG is deleted so that getVideoThumbnailPathByMD5 does not
                // return a broken file.
                if (!written) {
                    thumb.delete();
                }
            }
        } catch (Exception e) {
            // Any failure in the retriever block resets duration to 0; if it happens before the
            // frame step, no thumbnail is made, while size, md5 and ext stay set.
            info.duration = 0;
        } finally {
            try {
                // Release runs in finally so the native retriever is freed on every path, and its
                // own errors are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private static File thumbnailFile(String md5) {
        return new File(App.getImageFolder(), md5 + "_thumb.jpg");
    }

    /**
     * 本机发出的视频的缩略图,没有时为 null
     */
    public static String getVideoThumbnailPathByMD5(String md5) {
        // Returns a path only if the thumbnail file exists.
        if (md5 == null) {
            return null;
        }
        File file = thumbnailFile(md5);
        return file.exists() ? file.getPath() : null;
    }

    public static Bitmap decodeScaleImage(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while halving again would still leave either side at or above
        // its limit; for example, 4000x3000 with limits 1080x1920 stops at 2 and decodes at about
        // 2000x1500.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
