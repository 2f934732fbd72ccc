/*
 * Static helpers that read device, display, package and network facts from Android system services
 * and Build fields, and that manage a persistent install identifier. The screen checks answer in
 * different ways: configuration screenLayout, a system property, the physical diagonal, and window
 * size against real display size. getDeviceInfoReport prints these results side by side.
 * buildDeviceSummary joins version, OS and hardware fields into one semicolon-separated line.
 * getOrCreateUuid keeps the identifier both in a hidden external-storage file and in UserPrefs,
 * and copies it between them so it survives the loss of either store, as storage permissions
 * allow.
 */
package app.file;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dralano.lib_common.utils.NetworkUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.file.system.SystemProperties;
import app.permission.Permission;
import app.startup.UserPrefs;
import app.ui.util.ViewUtils;
import app.util.TextUtil;

public class DeviceUtils {


    /**
     * Delimiter between the fields of buildDeviceSummary; every field, including the last, is
     * followed by it.
     */
    public static final String SEPARATOR = ";";
    public static final String PLATFORM_ANDROID = "Android";


    /**
     * The context must be an Activity, because it is cast for the multi-window check and any other
     * context throws ClassCastException. getScreenSize is called twice, once for each coordinate.
     */
    public static String getDeviceInfoReport(Context context) {
        return "当前设备屏幕尺寸 = " + getScreenDiagonalInches(context) + " 是否是平板:"
                + "\n方式1：screenLayout = " + isLargeScreenLayout(context)
                + "\n方式2：ro.build.characteristics = " + isTablet()
                + "\n方式3：屏幕尺寸 = " + isTabletByDiagonal(context)
                + "\n窗口大小{宽,高} = " + getScreenSize(context).x + "," + getScreenSize(context).y
                + "\n华为、小米 平行窗口模式 = " + isHuaweiXiaomiMultiWindow(context)
                + "\n窗口是否横屏 = " + isLandscape(context)
                + "\n设备是否横屏 = " + isLandscapeDisplay(context)
                + "\n是否在分屏模式 = " + isInMultiWindowMode(((Activity) context));
    }

    /**
     * Takes the orientation from the resource configuration, which is the window's orientation,
     * unlike isLandscapeDisplay, which compares the display's real pixel size.
     */
    public static Boolean isLandscape(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public static Boolean isLandscapeDisplay(Context context) {
        //通过屏幕真实尺寸判断
        DisplayMetrics realMetrics = getRealMetrics(context);
        // For example, a 1080x2400 panel gives false in portrait and true once it is rotated to
        // 2400x1080. A square display counts as portrait because the comparison is strict.
        return realMetrics.widthPixels > realMetrics.heightPixels;
    }

    /**
     * 版本号
     *
     * @return
     */
    public static int getAppVersionCode(Context context) {
        // Stays 0 when the package lookup fails, whereas getVersionCode falls back to 999.
        int versionCode = 0;
        try {
            Context appContext = context.getApplicationContext();
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // 获取软件版本号，对应 AndroidManifest.xml 下 android:versionCode
            versionCode = packageInfo.versionCode;
            LogUtils.info("TAG", "本软件的版本号。。" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Sends the subject and body as plain-text ACTION_SEND extras through a system chooser with
     * the given title, so the user can pick any app that accepts text.
     */
    public static void shareText(Context context, String emailSubject, String emailBody, String title) {
        //设置分享行为
        Intent intent = new Intent(Intent.ACTION_SEND);
        //设置分享内容的类型
        intent.setType("text/plain");
        //添加分享内容主题
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        //添加分享内容
        intent.putExtra(Intent.EXTRA_TEXT, emailBody);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //创建分享的Dialog
        intent = Intent.createChooser(intent, title);
        context.startActivity(intent);
    }

    public static Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display;
        // Context.getDisplay exists from API 30 (R); older releases use
        // WindowManager.getDefaultDisplay. On API 30 and later the context must be tied to a
        // display, such as an Activity, or getDisplay throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = context.getDisplay();
        } else {
            display = wm.getDefaultDisplay();
        }
        return display;
    }

    /**
     * Masks out the size bits of screenLayout and compares them, so LARGE and XLARGE pass while
     * SMALL and NORMAL do not; the logic is the same as in isLargeScreenLayout.
     */
    public static boolean isLargeScreen(Context context) {
        // 判断实际屏幕尺寸
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet() {
        // Defaults to "default" when the property is missing. Any value containing "tablet" counts
        // as a tablet, for example a comma-separated list that includes it.
        String characteristics = SystemProperties.getProperty("ro.build.characteristics", "default");
        if (characteristics != null && characteristics.contains("tablet")) {
            return true;
        } else {
            return false;
        }
    }

    public static int getVersionCode(Context context) {
        int versionCode;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(e);
            // Any exception gives 999, unlike the 0 that getAppVersionCode returns on failure.
            versionCode = 999;
        }
        return versionCode;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Null or empty names are rejected with an exception, while an unknown package is reported
        // as false rather than thrown.
        if (packageName == null || "".equals(packageName)) {
            throw new IllegalArgumentException("Package name cannot be null or empty !");
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed with their data
            // kept, so such an app counts as installed.
            return context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21 (LOLLIPOP) the task list only holds the caller's own tasks, so the app
        // counts as in front when one of its processes has foreground importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && process.pkgList != null
                            && Arrays.asList(process.pkgList).contains(context.getPackageName())) {
                        return true;
                    }
                }
            }
            return false;
        }
        // Otherwise only the most recent task is requested; the app counts as in front when that
        // task's top activity belongs to this package.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity != null && topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static String getHost() {
        return Build.HOST;
    }

    /**
     * Uses the resource display metrics, not the full-display metrics from getRealMetrics.
     */
    public static Point getScreenSize(Context context) {
        Point screenSize = new Point();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenSize.x = displayMetrics.widthPixels;
        screenSize.y = displayMetrics.heightPixels;
        return screenSize;
    }


    public static String getVersionName(Context context) {
        // A failed lookup returns this empty string rather than null.
        String version = "";
        try {
            Context appContext = context.getApplicationContext();
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // 获取软件版本号，对应 AndroidManifest.xml 下 android:versionName
            version = packageInfo.versionName;
            LogUtils.info("TAG", "versionName。。" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static double getScreenDiagonalInches(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Converts each axis from pixels to inches with xdpi and ydpi, then applies Pythagoras.
        // For example, 1080x2340 at 400 dpi gives 2.7 and 5.85 inches, a diagonal of about 6.44.
        double width = displayMetrics.widthPixels / displayMetrics.xdpi;
        double height = displayMetrics.heightPixels / displayMetrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }


    public static boolean isTabletByDiagonal(Context context) {
        // Seven inches is the cut-off, so the 6.44-inch example counts as a phone.
        return getScreenDiagonalInches(context) >= 7.0;
    }

    public static boolean isLargeScreenLayout(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 获取手机设备描述
     *
     * @param context
     * @param userId  用户ID
     * @return 格式：userId;appVersion;Android;androidVersion;buildNumber;brand;device;resolution;网络/不上传
     */
    public static String buildDeviceSummary(Context context, String userId) {
        // Fields in order are user id, app version name, platform, OS release, build display,
        // brand, model, width*height and, only when connected, network type. Each field is
        // followed by SEPARATOR, so the string ends with a semicolon.
        StringBuffer ret = new StringBuffer();
        ret.append(userId).append(SEPARATOR);
        ret.append(DeviceUtils.getAppVersionName(context)).append(SEPARATOR);
        ret.append(PLATFORM_ANDROID).append(SEPARATOR);
        ret.append(DeviceUtils.getOsRelease()).append(SEPARATOR);
        ret.append(DeviceUtils.getBuildDisplay()).append(SEPARATOR);
        ret.append(DeviceUtils.getBrand()).append(SEPARATOR);
        ret.append(DeviceUtils.getModel()).append(SEPARATOR);
        // Width and height come from ViewUtils, not from getScreenSize, and are joined with an
        // asterisk, for example 1080*2340.
        ret.append(ViewUtils.getScreenWidth(context) + "*" + ViewUtils.getScreenHeight(context)).append(SEPARATOR);

        // When offline, the network field is left out rather than left empty, so the number of
        // fields varies.
        if (NetworkUtils.isConnected()) {
            ret.append(DeviceUtils.getNetworkTypeName(context)).append(SEPARATOR);
        }
        return ret.toString();
    }

    public static String getOsRelease() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }


    public static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = DeviceUtils.getDisplay(context);
        // getRealMetrics reports the full display size, including areas such as the system bars.
        display.getRealMetrics(dm);
        return dm;
    }

    public static Boolean isInMultiWindowMode(Activity activity) {
        // isInMultiWindowMode exists from API 24 (N); on older releases the short-circuit gives
        // false without calling it.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }


    public static Boolean isHuaweiXiaomiMultiWindow(Context context) {
        // Detects vendor parallel-window modes by searching the configuration's toString output
        // for three marker strings; the string can be built up to three times.
        return context.getResources().getConfiguration().toString().contains("hwMultiwindow-magic") || context.getResources().getConfiguration().toString().contains("miui-magic-windows") || context.getResources().getConfiguration().toString().contains("hw-magic-windows");
    }


    /**
     * 通过TelephonyManager获取手机网络运营商信息
     */
    public static int getSimCarrierType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM's MCC plus MNC. 46000, 46002 and 46007 map to 0, 46001 to
        // 1, 46003 to 2, and any other value to -1.
        String operator = telephonyManager.getSimOperator();
        if (operator != null) {
            if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
                // 中国移动
                return 0;
            } else if ("46001".equals(operator)) {
                // 中国联通
                return 1;
            } else if ("46003".equals(operator)) {
                // 中国电信
                return 2;
            }
        }
        return -1;
    }


    /**
     * An instance method, unlike the others here; it returns null when the package lookup fails.
     */
    public PackageInfo getPackageInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.error(e);
        }
        return info;
    }

    public static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    /**
     * 获取进程名称
     *
     * @param context The context
     * @param pid     The pid of the process
     * @return The name of the process
     */
    public static String getProcessName(Context context, final int pid) {
        // Scans the running app processes for one with a matching pid; returns null when the list
        // is unavailable or no entry matches.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
        if (runningAppProcessInfos == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfos) {
            if (appProcessInfo.pid == pid) {
                return appProcessInfo.processName;
            }
        }
        return null;
    }

    /**
     * 获取应用程序的版本名称
     *
     * @param context The context
     * @return The version name of application
     */

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // Same lookup as getVersionName, but it catches every exception and logs it; on
            // failure the initial empty string is returned.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(e);
        }
        return versionName;
    }


    /**
     * 获取AndroidManifest.xml中存储的一般元数据字符串
     *
     * @param context The context
     * @param name    The name of the metadata
     * @return The string of the metadata or null if the metadata does not exists or its value is not a String.
     */
    public static String getMetaDataString(Context context, String name) {
        try {
            // Without GET_META_DATA the metaData bundle stays null. Returns null when there is no
            // bundle, no such key, or a value that is not a String.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                return applicationInfo.metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.error(e);
        }
        return null;
    }

    public static String getNetworkTypeName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so callers check
        // connectivity first, as buildDeviceSummary does. The result is a type name such as WIFI
        // or MOBILE.
        return netWorkInfo.getTypeName();
    }


    /**
     * A hidden file, named with a leading dot, at the root of external storage; it holds the
     * identifier that getOrCreateUuid reads and writes.
     */
    @NonNull
    public static String getUuidFilePath() {
        return FileUtils.getExternalStoragePath() + File.separator + ".college_uuid";
    }

    public static String getOrCreateUuid() {
        try {
            String externalStoragePath = FileUtils.getExternalStoragePath();
            File uuidFile = new File(getUuidFilePath());
            //读uuid文件
            if (Permission.check(AppContext.get(), Manifest.permission.READ_EXTERNAL_STORAGE) && !TextUtil.isEmpty(externalStoragePath) && uuidFile.exists()) {
                String readUuid = FileUtils.readFileToString(uuidFile.getAbsolutePath());
                if (!TextUtil.isEmpty(readUuid)) {
                    UserPrefs.getInstance().setCollegeUuid(readUuid);
                    return readUuid;
                }
            }
            //不能在file读，读取本地
            String uuid = UserPrefs.getInstance().getCollegeUuid();
            //写入file
            boolean write = Permission.check(AppContext.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // With write permission, a stored UserPrefs value is written back to the file. Without
            // that permission, a stored value is still returned through the final return.
            if (write && !TextUtil.isEmpty(uuid)) {
                FileUtils.writeFile(uuidFile.getAbsolutePath(), uuid);
                return uuid;
            }

            //file和本地sp都没有，生成并写入本地
            if (TextUtil.isEmpty(uuid)) {
                // Neither store had a value, so a new identifier is generated and saved to
                // UserPrefs first, then to the file when writing is allowed and the storage path
                // is known.
                uuid = UuidGenerator.generate(AppContext.get());
                UserPrefs.getInstance().setCollegeUuid(uuid);
                //并写入file
                if (write && !TextUtil.isEmpty(externalStoragePath)) {
                    FileUtils.writeFile(uuidFile.getAbsolutePath(), uuid);
                }
            }
            return uuid;
        } catch (Exception e) {
            // Any exception gives an empty string rather than an identifier.
            return "";
        }
    }
}
