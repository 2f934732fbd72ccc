/*
 * Small static helpers for the local file system: recursive delete and size, human-readable byte
 * counts, cache file names built from a URL's MD5, and UTF-8 text save and read. They keep no
 * state of their own, and each call stands alone; HttpFileCache builds its disk cache on save and
 * read.
 */
package com.norvatec.college.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

/**
 * 文件读写、目录大小与删除
 */
public class FileUtil {

    /**
     * Deletes depth first, so each directory is emptied before its own delete is tried; returns
     * false for null or missing input.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so the same method also deletes single files.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // Only the top-level delete result is returned; a child that failed to delete leaves its
        // parent non-empty, so this then returns false.
        return dir.delete();
    }

    /**
     * Sums file lengths recursively; a null or missing path counts as 0, and directory entries
     * themselves add nothing.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数格式化为 B/KB/MB/GB
     */
    public static String getFormatSize(double size) {
        // Each unit step divides by 1024 and stops at the first unit where the value is at least
        // 1, for example 1536 gives 1.5 KB and prints "1.50KB", while 500 prints "500B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    /**
     * 由地址得到文件名:地址的 MD5 加原扩展名
     */
    public static String convertUrlToFileName(String url) {
        // Example: for ".../img/pic.png?w=1" the last path segment is "pic.png?w=1", the query is
        // cut to give "pic.png", and the result is the MD5 of the whole URL plus ".png"; a segment
        // with no dot gets no extension.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        int dot = name.lastIndexOf('.');
        return Md5Util.generate(url) + (dot >= 0 ? name.substring(dot) : "");
    }

    /**
     * Creates missing parent directories, then overwrites the file with the UTF-8 bytes; write
     * errors are logged, not thrown.
     */
    public static void save(String path, String content) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            app.file.LogUtils.e(e.getMessage(), e);
        }
    }

    /**
     * Returns null when the file is missing or reading fails.
     */
    public static String read(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int len;
            // read may return fewer bytes than asked, so the loop keeps reading until the buffer
            // is full or the stream ends, and only the bytes actually read are decoded.
            while (off < data.length && (len = in.read(data, off, data.length - off)) != -1) {
                off += len;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens in "rw" mode, which creates the file if absent, after making sure its parent
     * directories exist.
     */
    public static RandomAccessFile getRandomAccessFile(String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return new RandomAccessFile(file, "rw");
    }
}
