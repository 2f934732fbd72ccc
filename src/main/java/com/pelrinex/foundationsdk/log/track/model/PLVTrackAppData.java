/*
 * Collects app and device facts once, into a singleton created on first use. The nested holder
 * class builds the only instance the first time getInstance is called. Its final field
 * initializers then read the app name, version name, Android ID and Build values at that moment,
 * and never read them again. PLVTrackReqData.create reads these cached values through the getters
 * for every batch it builds.
 */
package com.pelrinex.foundationsdk.log.track.model;

import android.os.Build;

import com.pelrinex.foundationsdk.utils.PLVUtils;
import com.pelrinex.thirdpart.blankj.utilcode.util.AppUtils;
import com.pelrinex.thirdpart.blankj.utilcode.util.Utils;

/**
 * 主要存放App的信息
 */
public class PLVTrackAppData {
    /**
     * Holder-class idiom: the JVM initializes this class, and so runs the constructor and every
     * field initializer, only on the first access to INSTANCE. This makes creation lazy and
     * thread-safe without explicit locking.
     */
    public static class PLVTrackAppDataHolder {
        public static final PLVTrackAppData INSTANCE = new PLVTrackAppData();
    }

    public static PLVTrackAppData getInstance() {
        return PLVTrackAppDataHolder.INSTANCE;
    }

    /**
     * App应用名
     */
    public final String appName = AppUtils.getAppName();
    /**
     * App版本名
     */
    public final String appVersionName = AppUtils.getAppVersionName();
    /**
     * 设备唯一标识 安卓ID
     */
    public final String androidId = PLVUtils.getAndroidId(Utils.getApp());
    /**
     * 设备品牌
     */
    public final String deviceBrand = Build.BRAND;
    /**
     * 设备型号
     */
    public final String deviceModel = Build.MODEL;
    /**
     * 操作系统版本
     */
    public final String osVersion = Build.VERSION.SDK_INT + "";

    /**
     * Private, so the holder's INSTANCE stays the only instance. The values come from the field
     * initializers, which run before this empty body.
     */
    private PLVTrackAppData() {
    }

    /*****************************get********************************/
    public String getAndroidId() {
        return androidId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
