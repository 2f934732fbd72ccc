/*
 * Holds one update config as public fields, each with a getter and setter, with no checks or
 * derived values. Two fields can each mark an update as required: minVersion gives a lower bound
 * on the installed version code, and forceUpdateVersions lists exact codes as comma-joined text.
 * isSkipThisVersion and isNextUpdate are raw int flags that control the two optional buttons.
 */
package com.dralano.nut.college.bean;

/**
 * Update config returned by s/config/get (config_type=android_squirrel_version).
 */
public class VersionUpdateBean {

    /**
     * Integer version code of the offered build, in the same unit as minVersion and each entry of
     * forceUpdateVersions.
     */
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String apkUrl;
    public String md5;
    /**
     * Installed version codes below this must update.
     */
    public int minVersion;
    /**
     * Version codes that must update, joined with commas, e.g. "1,2".
     */
    public String forceUpdateVersions;
    /**
     * 0 shows the "skip this version" button.
     */
    public int isSkipThisVersion;
    /**
     * 0 shows the "next time" button.
     */
    public int isNextUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getMd5() {
        return md5;
    }

    public int getMinVersion() {
        return minVersion;
    }

    /**
     * Raw text, not split here; "1,2" stays one string, so any match against a single code has to
     * split on commas first.
     */
    public String getForceUpdateVersions() {
        return forceUpdateVersions;
    }

    /**
     * Named like a boolean getter but returns the int flag, so Java will not accept it as a
     * condition; callers compare it with 0.
     */
    public int isSkipThisVersion() {
        return isSkipThisVersion;
    }

    /**
     * Same as isSkipThisVersion: an int flag where 0 shows the button, not a boolean.
     */
    public int isNextUpdate() {
        return isNextUpdate;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setForceUpdateVersions(String forceUpdateVersions) {
        this.forceUpdateVersions = forceUpdateVersions;
    }

    public void setIsSkipThisVersion(int isSkipThisVersion) {
        this.isSkipThisVersion = isSkipThisVersion;
    }

    public void setIsNextUpdate(int isNextUpdate) {
        this.isNextUpdate = isNextUpdate;
    }
}
