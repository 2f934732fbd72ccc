/*
 * Fixed build settings for the rtc.core module, exposed as compile-time constants: version, debug
 * flag, build type and hash.
 */
package app.buildinfo;

/**
 * Build configuration constants of the module.
 */
public final class BuildInfo {
    public static final String moduleName = "rtc.core";
    public static final String version = "1.1.7";
    public static final boolean debug = false;

    public static final String buildType = "release";
    public static final String buildHash = " cbe5c583";
}
