/*
 * Sets up the process at launch and offers static helpers for the app's storage paths. onCreate
 * stores the instance in a static field first, because the path helpers and SDK init methods read
 * it. It then pre-initialises push, resets completed courses off the main thread, runs the other
 * SDKs only after privacy consent, and wires HTTP logging and the event bus. The path helpers
 * build directories under one external root and create them on demand.
 */
package com.dralano.nut.college.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.easefun.polyv.livecommon.module.config.PLVLiveSDKConfig;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.dralano.lib_common.base.BaseApplication;
import com.dralano.nut.college.R;
import com.dralano.nut.college.db.entity.SingleCourseEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import java.io.File;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import app.modules.common.crash.CrashHandler;
import app.client.common.http.HttpManager;
import app.startup.AppInitializer;
import app.startup.UserPrefs;
import app.file.FileUtils;
import app.core.common.util.ListUtil;
import app.modules.common.util.StringUtil;
import app.push.umeng.PushManager;
import app.modules.feature.main.data.LoggingInterceptor;
import com.dralano.nut.college.db.CourseDatabase;
import app.network.EventBus;

public class MyApplication extends BaseApplication {

    public static Application application;

    static {
        // Runs once at class load, before onCreate, and sets the default refresh header for every
        // SmartRefreshLayout in the process.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.transparent, R.color.color_FF191919);
            return new ClassicsHeader(context);
        });
    }

    /**
     * mkdirs also creates missing parents. Its return value is ignored, so the path comes back
     * unchanged even when creation fails.
     */
    public static String ensureDir(String path) {
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }

    public static String getRootDir() {
        // The root itself is not created here. Each subdirectory getter's mkdirs creates it on
        // first use, for example root/nutTooth/cache.
        return FileUtils.getExternalRootPath(application) + File.separator + "nutTooth";
    }

    public static String getCoursesDir() {
        return ensureDir(getRootDir() + File.separator + "courses");
    }

    public static String getCacheDirPath() {
        return ensureDir(getRootDir() + File.separator + "cache");
    }

    public static String getImageDir() {
        return ensureDir(getRootDir() + File.separator + "image");
    }

    public static String getRecordDir() {
        return ensureDir(getRootDir() + File.separator + "record");
    }

    public static String getVideoDir() {
        return ensureDir(getRootDir() + File.separator + "video");
    }

    public static String getVoiceDir() {
        return ensureDir(getRootDir() + File.separator + "voice");
    }

    public static void initPolyvLiveSdk() {
        PLVLiveSDKConfig.init(new PLVLiveSDKConfig.Parameter(application)
                .isOpenDebugLog(true)
                .isEnableHttpDns(false));
    }

    public static void initPolyvSdk() {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.initSetting(application);
        // The user id is read once, here, so the viewer id reflects whichever user is stored at
        // the moment this runs.
        client.setViewerId(String.valueOf(UserPrefs.getInstance().getUserId()));

        client.settingsWithUserid("YOUR_USER_ID",
                "YOUR_SECRET_KEY", "YOUR_READ_TOKEN", "YOUR_WRITE_TOKEN");
        PolyvSDKClient.getInstance().setDownloadDir(getVideoDirFile());
        // With a queue count of 1, downloads into the video directory run one at a time.
        PolyvDownloaderManager.setDownloadQueueCount(1);
    }

    /**
     * onCreate calls this only after privacy consent. Because it is public and static, it can also
     * be run once consent is given.
     */
    public static void initSdks() {

        initPolyvSdk();

        initPolyvLiveSdk();

        AppInitializer.disableWebDebugging();
        AppInitializer.initTbsX5();
        initUmeng();
    }


    public static void initUmeng() {
        // In the main process the push setup runs on a new thread so it does not block startup. In
        // other processes the same two calls run on the calling thread.
        if (UMUtils.isMainProgress(application)) {
            // 主进程中在子线程初始化统计SDK
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushManager.initPush(application);
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
                }
            }).start();
        } else {
            PushManager.initPush(application);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        }
    }

    private void setupAnalytics() {
        // Runs before the privacy check on every launch. Full push and page-tracking setup waits
        // for initUmeng.
        UMConfigure.setLogEnabled(false);
        PushManager.preInit(getApplicationContext());
    }

    //将已完成状态的课程重置为暂停
    private void resetCompletedCourses() {
        // The worker thread keeps database reads and writes off the main thread. It runs alongside
        // the rest of onCreate with no ordering, and an empty result does nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取已完成的课程
                List<SingleCourseEntity> entityList = CourseDatabase.
                        getInstance(MyApplication.this).getCoursesByStatus(SingleCourseEntity.STATUS_COMPLETED);
                for (int i = 0; i < entityList.size(); i++) {
                    SingleCourseEntity singleCourseEntity = entityList.get(i);
                    singleCourseEntity.status = SingleCourseEntity.STATUS_PAUSE;
                    CourseDatabase.getInstance(MyApplication.this).updateCourse(singleCourseEntity);
                }
            }
        }).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must stay first after super, since every later step can reach static helpers that read
        // this field.
        application = MyApplication.this;

        // Errors that RxJava cannot deliver to a subscriber go to CrashHandler instead of the
        // default handler.
        RxJavaPlugins.setErrorHandler(new CrashHandler());

        setupAnalytics();

        //将已完成状态的课程重置为暂停
        resetCompletedCourses();

        if (UserPrefs.getInstance().isPrivacyAgreed()) {
            initSdks();
        }

        HttpManager.getInstance().addInterceptor(new LoggingInterceptor());

        EventBus.getInstance().register(this);
    }

    @NonNull
    public static File getVideoDirFile() {
        File file = new File(getVideoDir());
        FileUtils.createDirs(file);
        return file;
    }

    public static String getApkDir() {
        return ensureDir(getRootDir() + File.separator + "apk");
    }

    /**
     * 返回课程文件的本地保存路径，并确保课程目录存在。
     */
    public static String getCourseFilePath(long courseId, String uri, String filePath) {
        // For courseId 42 the file goes into <courses>/course_42/, named by the uri after
        // StringUtil.toSafeName. The course directory is created if it is missing.
        File baseDir = new File(getCoursesDir(), "course_" + courseId);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        return baseDir.getAbsolutePath() + "/" + StringUtil.toSafeName(uri);
    }

    public static String getCourseDir(long courseId, String name) {
        // Gives the same directory that getCourseFilePath uses, but only ensures that the parent
        // courses directory exists.
        return getCoursesDir() + "/" + "course_" + courseId;
    }

    public static String getLocalCourseUri(long courseId, String uri, String name) {
        if (ListUtil.isEmpty(uri)) {
            return "";
        }
        File file = new File(getCoursesDir() + "/" + "course_" + courseId + "/" + StringUtil.toSafeName(uri));
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        return uri;
    }

    public static String toSafeFileName(String name) {
        return StringUtil.toSafeName(name);
    }

    /**
     * Finds the entry whose pid matches this process. Returns null when the list is null, when
     * nothing matches, or when an exception is thrown.
     */
    private String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            if (runningApps == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == android.os.Process.myPid()) {
                    if (procInfo.processName != null) {
                        return procInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
