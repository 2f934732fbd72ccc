/*
 * Serializable holder of install-package version data: numeric and display version, a minimum
 * version, a force-update list, change notes, download address, checksum and two user-choice
 * flags. Every field is a boxed type, so any of them is null when the source data leaves it out,
 * and callers must null-check before unboxing or comparing.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;

/**
 * 安装包版本(配置 android_squirrel_version)
 */
public class Version implements Serializable {

    /**
     * Boxed numeric version; compare with equals or after a null check, since auto-unboxing a
     * missing value throws NullPointerException.
     */
    private Integer versionCode;
    private String versionName;
    private Integer minVersion;
    /**
     * Kept as one raw String; nothing here splits or parses it into separate versions.
     */
    private String forceUpdateVersions;
    private String updateContent;
    private String apkUrl;
    /**
     * Checksum text stored as given; this class neither computes nor compares it.
     */
    private String md5;
    /**
     * Boolean object, so null (never set) is distinct from false.
     */
    private Boolean skipThisVersion;
    private Boolean nextUpdate;

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Integer getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }

    public String getForceUpdateVersions() {
        return forceUpdateVersions;
    }

    public void setForceUpdateVersions(String forceUpdateVersions) {
        this.forceUpdateVersions = forceUpdateVersions;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Boolean getSkipThisVersion() {
        return skipThisVersion;
    }

    public void setSkipThisVersion(Boolean skipThisVersion) {
        this.skipThisVersion = skipThisVersion;
    }

    public Boolean getNextUpdate() {
        return nextUpdate;
    }

    public void setNextUpdate(Boolean nextUpdate) {
        this.nextUpdate = nextUpdate;
    }
}
