/*
 * Holds one process-wide configuration record. getInstance creates the shared SdkConfig lazily,
 * using double-checked locking on the volatile instance field, and callers then read and write its
 * plain fields through the getters and setters. The constructor copies the static version and
 * platformName into each new object, so resetVersion only affects records built afterwards.
 * resetInstance drops the shared record, so the next getInstance call builds a fresh one that
 * carries the current version. The setters only assign their argument.
 */
package app.core;

public class SdkConfig {
    /**
     * Being volatile lets a thread that skips the lock in getInstance see a fully constructed
     * object, not a partly initialised one.
     */
    public static volatile SdkConfig instance = null;
    /**
     * Read only by the constructor, so changing it later leaves existing instances' sdkVersion
     * untouched.
     */
    public static String version = "1.1.7_"+" cbe5c583";
    public static final String platformName = "android_native";
    /**
     * The value that resetVersion assigns to version.
     */
    public static String defaultVersion = "";

    public String sdkVersion;
    public String platform;
    public String accessToken;
    public String deviceId;
    public int timeout;
    public String appId;
    public String logPath;
    public String serverHost;
    public int retryCount;
    public int maxRetries;
    public String region;

    /**
     * Strings start empty rather than null and numbers start at zero, so the getters return
     * non-null values until a setter is passed null.
     */
    public SdkConfig() {
        this.sdkVersion = version;
        this.platform = platformName;
        this.deviceId = "";
        this.appId = "";
        this.serverHost = "";
        this.logPath = "";
        this.accessToken = "";
        this.region = "";
        this.retryCount = 0;
        this.timeout = 0;
        this.maxRetries = 0;
    }

    public static SdkConfig getInstance(){
        // The unlocked check skips locking on every call; the second check inside the lock stops
        // two threads that both saw null from each creating a record.
        if(instance== null){
            synchronized (SdkConfig.class){
                if(instance == null){
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Only the static version changes: existing instances keep their sdkVersion, and the shared
     * instance picks up the new value only after resetInstance.
     */
    public static void resetVersion(){
        version = defaultVersion;
    }

    /**
     * The next getInstance call builds a new record, while code still holding the old reference
     * keeps using that old one.
     */
    public static void resetInstance(){
        instance = null;
    }


    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAccessToken(String token) {
        this.accessToken = token;
    }

    public String getAccessToken() {
        return accessToken;
    }


    public void setDeviceId(String id) {
        this.deviceId = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setTimeout(int seconds) {
        this.timeout = seconds;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setLogPath(String path) {
        this.logPath = path;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setServerHost(String url) {
        this.serverHost = url;
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public int getRetryCount() {
        return retryCount;
    }


    public void setMaxRetries(int retries) {
        this.maxRetries = retries;
    }

    public int getMaxRetries() {
        return maxRetries;
    }


    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Overrides only this instance's copy; the static version is unchanged.
     */
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
