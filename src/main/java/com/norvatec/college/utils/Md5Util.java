/*
 * MD5 digests of strings (UTF-8) and of file contents, each returned as 32 lowercase hex
 * characters, or null on any failure.
 */
package com.norvatec.college.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 摘要(小写十六进制)
 */
public class Md5Util {

    public static String generate(String content) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Streams the file in 8 KB chunks so large videos are not loaded at once; a missing file gives
     * null.
     */
    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask makes negative bytes format as 00 to ff, and %02x keeps leading zeros, so
            // 16 bytes always give 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
