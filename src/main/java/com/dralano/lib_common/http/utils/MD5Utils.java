/*
 * Hashes a file's bytes with MD5 and writes the digest out as lowercase hex.
 */
package com.dralano.lib_common.http.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具类
 * 结果为 32 位小写十六进制字符串；读取失败时返回 null。
 */
public class MD5Utils {

    /**
     * 计算文件内容的 MD5
     */
    public static String getFileMD5(File file) {
        // Directories and missing files return null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in 8 KB chunks keeps memory use fixed whatever the file size.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns a byte such as -16 into 240, printed as f0, and %02x
                // pads 5 to 05. So the 16 digest bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // Read errors return null, as missing files do. Try-with-resources closes the stream
            // in both cases.
            e.printStackTrace();
            return null;
        }
    }
}
