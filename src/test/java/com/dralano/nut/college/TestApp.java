/*
 * Application for tests and host runs. onCreate starts the stub backend once per JVM, writes its
 * addresses into the "url" preferences and clears FileProvider's cache. It then runs the normal
 * startup and installs fakes for audio playback, audio recording and service binding. A lifecycle
 * callback keeps the list of live activities. It also pauses the Choreographer while a
 * SingleClassDetailsActivity is alive, and binds the com.norvatec services once one of their
 * activities starts. afterTest uses that list to tear everything down, so nothing from one test
 * runs on into the next.
 */
package com.dralano.nut.college;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewTreeObserver;
import android.view.WindowManagerGlobal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dralano.nut.college.app.MyApplication;
import com.dralano.nut.college.service.PolyvVideoDownloadService;
import com.dralano.nut.college.view.SingleClassDetailsActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.norvatec.college.data.cache.CourseCacheService;

import org.robolectric.Robolectric;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.client.common.http.HttpManager;
import app.util.SharedPrefs;
import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试与启动宿主用的应用(robolectric.properties):在本机起后端替身,并像调试面板那样把接口地址
 * 设置(url/BaseUrl)指向它,七牛上传地址设置(url/UpHost)指向它的上传替身,保利威视频地址设置(url/VodHost)
 * 指向它的点播文件替身,融云地址设置(url/ImHost)指向它的聊天替身,然后照常启动应用。
 * 每个测试结束时取消还在路上的请求、销毁没关的页面、移除剩下的窗口,免得它们的回调与布局帧落进下一个测试。
 */
public class TestApp extends MyApplication implements TestLifecycleApplication {
    /**
     * Static so the server outlives the new application created for each test; port 0 lets the
     * system pick a free port on the first start.
     */
    public static ApiServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        // All four addresses are written before super.onCreate, so they are already in place when
        // the normal startup runs.
        new SharedPrefs(this, "url").putString("BaseUrl", server.baseUrl());
        new SharedPrefs(this, "url").putString("UpHost", server.baseUrl() + stubserver.Upload.UP_PATH);
        new SharedPrefs(this, "url").putString("VodHost", server.baseUrl() + stubserver.Vod.PATH);
        new SharedPrefs(this, "url").putString("ImHost", server.baseUrl() + "rong/");
        // 每个测试是新的应用进程:FileProvider 按进程缓存的路径表(上一个测试的临时目录)清掉
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        super.onCreate();
        // 设备上的播放器能解码音频;宿主里 MediaPlayer 不解码,把任何来源当作一段 6 秒、立即就绪的音频(旧版本的课程录音)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(6000, 0));
        // 设备上的麦克风按录音的采样率实时给出声音;宿主里 AudioRecord 默认一读就给、没有尽头(录音文件无限增长),
        // 这里像安静房间里的麦克风:录音中按实时的节奏给出静音(旧版本讲师录课),停止后不再给
        org.robolectric.shadows.ShadowAudioRecord.setSourceProvider(record -> new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Outside of recording, reads return 0 bytes, so a stopped recorder produces
                // nothing more.
                if (record.getRecordingState() != android.media.AudioRecord.RECORDSTATE_RECORDING) {
                    return 0;
                }
                try {
                    // Sleeps as long as the bytes would take to capture as 16-bit samples: 8820
                    // bytes at 44100 Hz mono take 100 ms.
                    Thread.sleep(sizeInBytes * 1000L / (record.getSampleRate() * record.getChannelCount() * 2L));
                } catch (InterruptedException e) {
                    // An interrupted read returns 0 bytes instead of passing the interrupt on.
                    return 0;
                }
                return sizeInBytes;
            }
        });
        // 像系统那样:bindService 连上应用自己的下载服务(Robolectric 不会为 bindService 建服务)
        org.robolectric.Shadows.shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, PolyvVideoDownloadService.class),
                Robolectric.setupService(PolyvVideoDownloadService.class).onBind(null));
        // 单节课页的 AppBar 位移监听在每次布局里改内容区的布局参数,页面于是每一帧都重新布局(设备上亦然)。
        // Robolectric 默认一帧接一帧地把时钟往前拨,主线程就空不下来;所以该页首次布局后,让帧像设备上一样
        // 随时钟走(ShadowChoreographer 暂停:时钟前进时才出帧),该页都关掉后恢复。
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every created activity is tracked, not only the detail page, because afterTest
                // destroys whatever is still listed here.
                alive.add(activity);
                if (!(activity instanceof SingleClassDetailsActivity)) {
                    return;
                }
                ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so the pause happens once, on the page's
                        // first layout.
                        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ShadowChoreographer.setPaused(true);
                    }
                });
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                alive.remove(activity);
                // Only the last live detail page unpauses the frames; closing one of two keeps
                // them paused.
                if (activity instanceof SingleClassDetailsActivity && alive.stream().noneMatch(SingleClassDetailsActivity.class::isInstance)) {
                    ShadowChoreographer.setPaused(false);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // 旧版本的页面起来后(此时旧版本的 App 已有上下文),bindService 同样连上它的下载服务
                if (activity.getClass().getName().startsWith("com.norvatec.")) {
                    // bindOlderServices is guarded by a flag, so only the first such activity in
                    // an application binds the services.
                    bindOlderServices();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Set by the first bindOlderServices call and never reset within one application instance.
     */
    private boolean olderServices;
    /** 建了还没销毁的页面 */
    private final List<Activity> alive = new ArrayList<>();

    /** 旧版本的课程下载服务与 FileDownloader 的下载服务,像系统那样供 bindService 连上;要在旧版本的 App 取得上下文之后。 */
    public void bindOlderServices() {
        if (olderServices) {
            return;
        }
        olderServices = true;
        // FileDownloader gets this context before its service is registered for binding.
        FileDownloader.setup(this);
        org.robolectric.Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(this, FileDownloadService.SeparateProcessService.class),
                new ComponentName(this, FileDownloadService.SeparateProcessService.class),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent()));
        org.robolectric.Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(this, CourseCacheService.class), new ComponentName(this, CourseCacheService.class),
                Robolectric.setupService(CourseCacheService.class).onBind(null));
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // Requests still in flight are cancelled before any page is torn down.
        HttpManager.cancelAll();
        // 进程结束时聊天连接随之断开:旧版本的 IM 登录(单例 IMHelper 与融云连接)不带进下一个测试
        com.norvatec.college.common.IMHelper.getInstance().logout();
        // 进程结束时页面与窗口随之没了:主线程上已到点的任务先跑完(如 ButterKnife 点击后恢复可点的任务,丢掉它,
        // 下一个测试里的 ButterKnife 点击都不起作用),测试没关的页面走完 onPause/onStop/onDestroy(它们的订阅与定时随之取消),
        // 剩下的窗口(页面、弹窗)从窗口管理器移除;此后才到的回调不再给旧视图排布局帧、在下一个测试里跑
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Iterates over a copy because each destroy runs onActivityDestroyed, which removes the
        // activity from alive.
        for (Activity activity : new ArrayList<>(alive)) {
            Lifecycle.State state = activity instanceof LifecycleOwner
                    ? ((LifecycleOwner) activity).getLifecycle().getCurrentState() : Lifecycle.State.CREATED;
            // Callbacks are replayed from the current state onward: a resumed page gets pause,
            // stop and destroy, while a created-only one gets destroy alone.
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                instrumentation.callActivityOnPause(activity);
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                instrumentation.callActivityOnStop(activity);
            }
            instrumentation.callActivityOnDestroy(activity);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            // Each remaining root view is removed immediately, which covers page windows and
            // dialogs alike.
            windows.removeView(windows.getRootView(name), true);
        }
        // A second idle runs whatever the teardown itself posted to the main thread.
        main.idle();
    }
}
