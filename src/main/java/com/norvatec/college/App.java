/*
 * Holds the application context and a list of open activities, and sets up configuration and
 * helpers lazily. Setup runs in pushActivity when the first activity registers. Because of that,
 * getContext and everything that reads it, including the folder methods, depend on some activity
 * having called pushActivity first. Login flows then call updateNetConfig and updateThirdPart to
 * refresh the network header and the push and chat state. The folder getters create their
 * directories under the app's files area on each call.
 */
package com.norvatec.college;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.common.IMHelper;
import com.norvatec.college.common.config.AccountConfig;
import com.norvatec.college.common.config.AppConfig;
import com.norvatec.college.common.config.OnlineConfig;
import com.norvatec.college.data.bean.Operator;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.push.PushHelper;
import com.norvatec.college.sal.blink.NetThorHelper;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.FileUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 旧版本的程序入口:上下文、活动栈、第三方初始化与文件目录。
 * 清单里只有一个 Application(当前版本的 MyApplication),这里在第一个页面(BaseActivity)登记时取得上下文并初始化配置。
 */
public class App {

    private static final int CONFIG_VERSION = 1;
    private static final String SOURCE = "squirrel";

    private static Application context;
    /**
     * Registration order of open pages; each activity must pair pushActivity with popActivity for
     * clearAllActivity to reach only live pages.
     */
    private static final List<Activity> activities = new LinkedList<>();

    public static Context getContext() {
        return context;
    }

    public static void pushActivity(Activity activity) {
        // Only the first registration runs init; later calls just add to the list.
        if (context == null) {
            init(activity.getApplication());
        }
        activities.add(activity);
    }

    public static void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void clearAllActivity() {
        // Loops over a copy, so activities that remove themselves while finishing cannot change
        // the list during iteration; the original list is then cleared in any case.
        for (Activity activity : new LinkedList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    private static void init(Application application) {
        context = application;
        // The three configs are initialized before AccountHelper is asked for the operator,
        // because the operator is read back from the account config.
        AppConfig.init(application, "app_config", CONFIG_VERSION);
        AccountConfig.init(application, "account_config", CONFIG_VERSION);
        OnlineConfig.init(application, "online_config", CONFIG_VERSION);
        Operator operator = AccountHelper.getInstance().getOperator();
        // Without a saved operator, the network helper starts with a null operator id.
        NetThorHelper.getInstance().init(operator == null ? null : operator.getOptId(), SOURCE);
        IMHelper.getInstance().init(application);
        PushHelper.getInstance().init(application);
    }

    /**
     * 同意隐私政策后初始化第三方 SDK(友盟、微信、保利威均为替身,无需初始化;小米推送在登录后注册)
     */
    public static void initThirdPart() {
    }

    /**
     * 登录拿到操作员后,请求头带上操作员 id
     */
    public static void updateNetConfig(Operator operator) {
        // Re-initializes the network helper with the new operator id; the operator must not be
        // null.
        NetThorHelper.getInstance().init(operator.getOptId(), SOURCE);
    }

    /**
     * 登录成功后更新第三方(推送别名等)
     */
    public static void updateThirdPart(User user) {
        // The push alias is the user id written as a decimal string.
        PushHelper.getInstance().setAlias(String.valueOf(user.getId()));
        // Chat login happens only for users who have a chat user name, as decided by needIM.
        if (AccountHelper.getInstance().needIM()) {
            IMHelper.getInstance().login(user.getId(), user.getTIMUsername());
        }
    }

    public static boolean isNetAvailable() {
        return DeviceUtils.isNetAvailable(context);
    }

    private static String folder(String name) {
        // Prefers app-specific external storage and falls back to internal storage when that is
        // unavailable, so a path is still produced without external storage.
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), name);
        // Creates the directory and any missing parents on every call.
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getCourseFolder(long courseId) {
        return folder("course" + File.separator + courseId);
    }

    public static String getCourseFilePath(long courseId, String url) {
        // Builds course/<courseId>/<name converted from the URL>, and creates the course folder as
        // a side effect.
        return getCourseFolder(courseId) + File.separator + FileUtil.convertUrlToFileName(url);
    }

    /**
     * 课程资源已下载时返回本地文件,否则返回网络地址
     */
    public static String getCacheOrPlayUrl(Long courseId, String url) {
        // A null course id, a null URL or an empty URL returns the URL unchanged and skips any
        // file lookup.
        if (courseId == null || url == null || url.isEmpty()) {
            return url;
        }
        File file = new File(getCourseFilePath(courseId, url));
        // The local copy is used only when a file already exists at the derived path; for course
        // 12 that is the course/12 folder plus the converted file name.
        return file.exists() ? file.getPath() : url;
    }

    public static String getAPKFolder() {
        return folder("apk");
    }

    public static String getHttpCacheFolder() {
        return folder("http");
    }

    public static String getImageFolder() {
        return folder("image");
    }

    public static String getVoiceFolder() {
        return folder("voice");
    }

    public static String getRecordFolder() {
        return folder("record");
    }
}
