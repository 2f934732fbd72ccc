/*
 * Immutable holder for one download: the source URL, plus the directory and the file name to save
 * it under, readable through public final fields or matching getters.
 */
package com.pelrinex.foundationsdk.download.bean;

/**
 * 多媒体资源
 * 可下载视频、音频、图片等文件
 */
public class PLVMultimedia {
    public final String url;
    public final String fileDir;  // 文件目录
    public final String fileName; // 文件名称

    /***
     *
     * @param url        下载地址
     * @param fileName   文件名称
     * @param fileDir    文件目录
     */
    public PLVMultimedia(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes; a null value prints as null inside the quotes.
        return "PLVMultimedia{" +
                "url='" + url + '\'' +
                ", fileDir='" + fileDir + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
