/*
 * Runs a debug overlay: a small draggable square that sits at the screen edge and, when tapped,
 * opens a panel for switching the HTTP base URL and showing user, device and current-activity
 * details. show() stores the context and creates the handler. It then either adds the square or,
 * without overlay permission, starts a vendor-specific or standard permission request that reports
 * through ResultCallback. Tapping the square adds the panel and hides the square. An environment
 * button saves a base URL and schedules ReportTask one second later; that task rebuilds
 * HttpManager and messages the handler, which restores the square and removes the panel. All of
 * this state lives in the one instance returned by getInstance().
 */
package app.floatwindow;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralano.lib_common.R;
import com.dralano.lib_common.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import app.client.common.http.HttpManager;
import app.http.task.TaskFactory;
import app.util.AppInfo;
import app.util.DensityUtil;
import app.util.SharedPrefs;
import app.floatwindow.rom.HuaweiPermission;
import app.floatwindow.rom.MeizuPermission;
import app.floatwindow.rom.MiuiPermission;
import app.floatwindow.rom.OppoPermission;
import app.floatwindow.rom.Rom360Permission;
import app.floatwindow.rom.RomDetector;
import app.startup.AppInitializer;
import app.startup.UserPrefs;
import app.ui.util.ActivityUtils;

import io.reactivex.disposables.Disposable;

/**
 * 悬浮窗 显示管理类
 */
public class FloatWindowManager {
    /**
     * Path suffix appended to a host typed into the panel's custom field to build the base URL.
     */
    public final static String API_PATH = "/zjx/api/";

    /**
     * floatView is the draggable square and clickView is the panel opened by tapping it. Both are
     * inflated lazily and reused. dismiss() clears floatView but keeps clickView.
     */
    public View floatView, clickView;

    /**
     * Set in showFloatWindow and nulled by dismiss, so any call that uses it after dismiss needs
     * showFloatWindow to run again first.
     */
    public WindowManager windowManager;
    /**
     * Parameters of the square. Dragging and the snap animation change them in place, and
     * updateLayout pushes the changes to the window.
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * Stored only when permission is missing. requestPermissionByRom reports through it.
     */
    public ResultCallback callback;
    public Context context;
    public boolean initialized = false;
    public static final String ROM_COMMON = "common_rom";
    public static final String ROM_360 = "rom360";
    public static final String ROM_HUAWEI = "huawei";
    public static final String ROM_MEIZU = "meizu";
    public static final String ROM_MIUI = "miui";
    public static final String ROM_OPPO = "oppo";
    /**
     * Message code that ReportTask posts to the handler to restore the square.
     */
    public final static int REPORT = 66;
    public Disposable disposable;
    /**
     * Written by the panel buttons on the UI thread and read by ReportTask on the scheduler
     * thread.
     */
    public String baseUrl;
    public Handler handler;
    /**
     * Created on the first panel setup and reused afterwards, so every environment button queues
     * onto one worker thread and its tasks run one at a time.
     */
    private ScheduledExecutorService reportPool;

    public FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Holds the manager only weakly. A REPORT message restores the square and removes the panel;
     * if the manager has been collected, the message is dropped.
     */
    public static class WindowHandler extends Handler {
        public WeakReference<FloatWindowManager> manager;

        public WindowHandler(FloatWindowManager fwm) {
            manager = new WeakReference<>(fwm);
        }

        @Override
        public void handleMessage(Message msg) {
            final FloatWindowManager floatWindowManager = manager.get();
            switch (msg.what) {
                case REPORT:
                    if (floatWindowManager != null) {
                        floatWindowManager.showFloatView();
                    }
                    break;
            }
        }
    }

    /**
     * 显示浮窗
     *
     * @param callback 回调
     */
    public void show(Context context, ResultCallback callback) {
        // Rebuilt on every call with the Looper of the calling thread, so show() must run on a
        // thread with a Looper before any ReportTask posts to it.
        handler = new WindowHandler(this);
        this.context = context;
        // With permission, the square is added right away. Otherwise nothing is shown during this
        // call, a prefs flag records that the request was needed, and the callback is stored
        // before the request because the request reports through it.
        if (canShowFloatWindow(context)) {
            showFloatWindow(context);
        } else {
            new SharedPrefs(context, "isShowAlertWindow").putBoolean("isShowAlertWindow", true);
            this.callback = callback;
            requestPermission(context);
        }
    }

    /**
     * Runs on the reportPool thread. It initialises HttpManager with the stored context, the task
     * factory, the current baseUrl and a body-level logging interceptor, then posts REPORT so the
     * view changes happen on the handler's thread. Any throwable is printed and swallowed, so the
     * scheduler thread keeps working.
     */
    public class ReportTask extends TimerTask {
        @Override
        public void run() {
            try {
                HttpManager.init(context);
                HttpManager.getInstance().setFactory(TaskFactory.create(context)).setBaseUrl(baseUrl).
                        addInterceptor(new HttpLoggingInterceptor()
                                .setLevel(HttpLoggingInterceptor.Level.BODY));
                // The time argument of sendEmptyMessageAtTime is an absolute uptimeMillis value,
                // not a delay.
                handler.sendEmptyMessageAtTime(REPORT, 80);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }

    /**
     * True if either the square or the panel is attached. Below API 19 isAttachedToWindow is not
     * available, so the method returns false there.
     */
    public boolean isViewShowing() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (floatView != null && floatView.isAttachedToWindow()) {
                return true;
            }
        }
        if (Build.VERSION.SDK_INT >= 19) {
            if (clickView != null && clickView.isAttachedToWindow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 申请权限
     */
    private void requestPermissionByRom(Context context, String rom) {
        // Each branch opens a settings screen and reports true once it has launched, which means
        // the screen was shown, not that permission was granted. Only the standard branch can
        // report false, when the reflective lookup or the launch throws. A rom string that matches
        // no case leaves the callback uncalled.
        switch (rom) {
            case ROM_COMMON:
                try {
                    openOverlaySettings(context);
                    callback.onResult(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onResult(false);
                }
                break;
            case ROM_OPPO:
                OppoPermission.applyPermission(context);
                callback.onResult(true);
                break;
            case ROM_HUAWEI:
                HuaweiPermission.applyPermission(context);
                callback.onResult(true);
                break;
            case ROM_MIUI:
                MiuiPermission.applyPermission(context);
                callback.onResult(true);
                break;
            case ROM_MEIZU:
                MeizuPermission.applyPermission(context);
                callback.onResult(true);
                break;
            case ROM_360:
                Rom360Permission.applyPermission(context);
                callback.onResult(true);
                break;
        }

    }

    /**
     * 打开 悬浮窗设置界面
     */
    public void openOverlaySettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        // The action constant is read by reflection, so a missing field throws
        // NoSuchFieldException to the caller. The package: URI points the screen at this app, and
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Class clazz = Settings.class;
        Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(field.get(null).toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * The JVM initialises INSTANCE when the holder class is first used, so the instance is created
     * lazily and only once. The lint suppression is needed because the instance keeps a Context
     * and Views in fields.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public final static FloatWindowManager INSTANCE = new FloatWindowManager();

        public static FloatWindowManager get() {
            return INSTANCE;
        }
    }

    /**
     * 关闭
     */
    public void dismiss() {
        // Does nothing unless both windowManager and floatView are set, so a second call has no
        // effect. Each view is removed only while attached, because removing an unattached view
        // throws. The disposable is released last.
        if (windowManager != null && floatView != null) {
            if (Build.VERSION.SDK_INT >= 19 && floatView.isAttachedToWindow()) {
                windowManager.removeViewImmediate(floatView);
            }
            if (Build.VERSION.SDK_INT >= 19) {
                if (clickView != null && clickView.isAttachedToWindow()) {
                    windowManager.removeViewImmediate(clickView);
                }
            }
            windowManager = null;
            floatView = null;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * 申请悬浮窗权限
     */
    private void requestPermission(Context context) {
        // Below API 23 the permission request depends on the vendor, and the first matching
        // detector wins. If no vendor matches, nothing is requested and the callback is not
        // called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomDetector.isMiuiRom()) {
                requestMiuiPermission(context);
            } else if (RomDetector.isMeizuRom()) {
                requestMeizuPermission(context);
            } else if (RomDetector.isHuaweiRom()) {
                requestHuaweiPermission(context);
            } else if (RomDetector.is360Rom()) {
                requestRom360Permission(context);
            } else if (RomDetector.isOppoRom()) {
                requestOppoPermission(context);
            }
        } else {//动态请求权限，Android_version>=6.0
            requestCurrentRomPermission(context);
        }

    }

    /**
     * From API 23, one vendor still goes through its own request; every other device uses the
     * standard overlay settings screen.
     */
    private void requestCurrentRomPermission(Context context) {
        if (RomDetector.isMeizuRom()) {
            requestMeizuPermission(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionByRom(context, ROM_COMMON);
        }
    }

    /**
     * 申请 魅族rom 悬浮窗权限
     */
    private void requestMeizuPermission(Context context) {
        requestPermissionByRom(context, ROM_MEIZU);
    }

    /**
     * 是否有 悬浮窗权限
     */
    public boolean canShowFloatWindow(Context context) {
        // Uses the same vendor order as requestPermission below API 23. Any other case falls
        // through to canDrawOverlay.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomDetector.isMiuiRom()) {
                return hasMiuiPermission(context);
            }
            if (RomDetector.isMeizuRom()) {
                return hasMeizuPermission(context);
            }
            if (RomDetector.isHuaweiRom()) {
                return hasHuaweiPermission(context);
            }
            if (RomDetector.is360Rom()) {
                return hasRom360Permission(context);
            }
            if (RomDetector.isOppoRom()) {
                return hasOppoPermission(context);
            }
        }
        return canDrawOverlay(context);
    }

    /**
     * 是否可以绘制悬浮view
     */
    private boolean canDrawOverlay(Context context) {
        // The vendor check comes first, even on API 23 and later. On API 23+ canDrawOverlays is
        // looked up by reflection; a failure is logged and falls through to true, as does any
        // device below API 23 with no vendor match.
        if (RomDetector.isMeizuRom()) {
            return hasMeizuPermission(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method method = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                return (Boolean) method.invoke(null, context);
            } catch (Exception e) {
                Log.e("TAG", Log.getStackTraceString(e));
            }
        }
        return true;
    }

    private boolean hasMeizuPermission(Context context) {
        return MeizuPermission.checkPermission(context);
    }

    /**
     * 申请 360rom 悬浮窗权限
     */
    private void requestRom360Permission(Context context) {
        requestPermissionByRom(context, ROM_360);
    }

    private boolean hasRom360Permission(Context context) {
        return Rom360Permission.checkPermission(context);
    }

    private boolean hasHuaweiPermission(Context context) {
        return HuaweiPermission.checkPermission(context);
    }

    /**
     * 申请 华为rom 悬浮窗权限
     */
    private void requestHuaweiPermission(Context context) {
        requestPermissionByRom(context, ROM_HUAWEI);
    }

    /**
     * 申请 miui rom 悬浮窗权限
     */
    private void requestMiuiPermission(Context context) {
        requestPermissionByRom(context, ROM_MIUI);
    }


    private boolean hasOppoPermission(Context context) {
        return OppoPermission.checkPermission(context);
    }

    /**
     * 申请 oppo rom 悬浮窗权限
     */
    private void requestOppoPermission(Context context) {
        requestPermissionByRom(context, ROM_OPPO);
    }

    private boolean hasMiuiPermission(Context context) {
        return MiuiPermission.checkPermission(context);
    }

    /**
     * 显示悬浮窗
     */
    private void showFloatView() {
        // Undoes showClickWindow: the square becomes visible again and the panel is removed if
        // attached. Reached through the handler after ReportTask runs.
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            if (clickView != null && clickView.isAttachedToWindow())
                windowManager.removeViewImmediate(clickView);
        }
    }

    @SuppressLint("CheckResult")
    private void showFloatWindow(final Context context) {
        // Fetched fresh on each call because dismiss nulls it. An existing floatView is reused
        // rather than inflated again.
        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        if (floatView == null) {
            floatView = LayoutInflater.from(context).inflate(R.layout.alert_window_layuot, null);
        }
        // The listeners read layoutParams when events arrive, so assigning the params after this
        // call is fine.
        setupFloatListeners(context);
        layoutParams = new WindowManager.LayoutParams();
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // 设置浮窗的布局方式、大小
        layoutParams.format = PixelFormat.RGBA_8888;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, which the drag and
        // snap arithmetic relies on.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // NOT_TOUCH_MODAL passes touches outside the square to the windows behind it, and
        // NOT_FOCUSABLE keeps key input with the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = 200;
        layoutParams.height = 200;
        // Starts at the top-right corner. On a 1080-pixel-wide display, x = 1080 - 200 = 880.
        layoutParams.x = windowManager.getDefaultDisplay().getWidth() - layoutParams.width;
        layoutParams.y = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            // An attached square is not added again, because addView on an attached view throws.
            // Below API 19 nothing is added. addView failures are logged instead of thrown.
            if (floatView == null || floatView.isAttachedToWindow()) {
                return;
            }
            try {
                windowManager.addView(floatView, layoutParams);
            } catch (Exception e) {
                Log.e("TAG", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 点击事件
     */
    private void setupFloatListeners(final Context context) {
        // Each tap adds the panel and binds all of its listeners again through initDebugPanel.
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClickWindow(context);
                initDebugPanel(context);
            }

        });
        // These fields live in the anonymous listener, so they carry from ACTION_DOWN to the later
        // events of the same gesture.
        floatView.setOnTouchListener(new View.OnTouchListener() {
            private int downX;//触摸浮动控件时状态
            private int downY;
            private int targetX;//拖动停止时目标位置
            private boolean isClick;
            private long downTime;

            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Offset of the finger inside the square. Keeping it lets the square move
                        // without jumping under the finger.
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        downTime = System.currentTimeMillis();
                        isClick = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen position minus the grab offset. A finger at raw x 500 that
                        // grabbed the square 40 pixels in gives x = 460.
                        layoutParams.x = (int) (event.getRawX() - downX);
                        layoutParams.y = (int) (event.getRawY() - downY);
                        updateLayout();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // True when the press lasted longer than 100 ms; returning true then
                        // consumes the UP event, so the click listener does not fire. A shorter
                        // tap returns false and the view's own handling runs onClick.
                        isClick = System.currentTimeMillis() - downTime > 100;
                        if (floatView == null)
                            return false;
                        // 浮窗中心在屏幕右半边时吸附到右边，否则吸附到左边
                        if (layoutParams.x + floatView.getMeasuredWidth() / 2 >= windowManager.getDefaultDisplay().getWidth() / 2) {
                            targetX = windowManager.getDefaultDisplay().getWidth() - floatView.getMeasuredWidth();
                        } else {
                            targetX = 0;
                        }
                        //当前X;目标位置X
                        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.x, targetX).setDuration(Math.abs(layoutParams.x - targetX));
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                layoutParams.x = (int) animation.getAnimatedValue();
                                updateLayout();
                            }
                        });
                        animator.start();
                        return isClick;
                }
                return false;
            }
        });

    }

    /**
     * The panel is inflated once and reused for later taps.
     */
    private void showClickWindow(Context context) {
        if (clickView == null)
            clickView = LayoutInflater.from(context).inflate(R.layout.alert_window_click_layuot, null);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // 设置浮窗的布局方式、大小
        lp.format = PixelFormat.RGBA_8888;
        // Anchored to the right edge and centred vertically, 200 dp wide with wrapped height.
        // Without NOT_FOCUSABLE, this window can take keyboard input for the custom-host field.
        lp.gravity = Gravity.RIGHT | Gravity.CENTER;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.width = DensityUtil.dp2px(200);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The panel is added only when not already attached, and the square is hidden with GONE
        // while the panel is up. Below API 19 neither step happens.
        if (Build.VERSION.SDK_INT >= 19) {
            if (clickView != null && !clickView.isAttachedToWindow()) {
                windowManager.addView(clickView, lp);
            }
        }
        if (Build.VERSION.SDK_INT >= 19) {
            if (floatView != null && floatView.isAttachedToWindow()) {
                floatView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs clickView to be inflated, so it must follow showClickWindow, as the square's click
     * handler does. Each call finds the views and replaces all of their listeners.
     */
    private void initDebugPanel(final Context context) {
        TextView userTv = clickView.findViewById(R.id.aw_user_tv);
        final TextView changeNetTv = clickView.findViewById(R.id.aw_change_net_tv);
        final ConstraintLayout changeNetCl = clickView.findViewById(R.id.aw_change_net_cl);
        changeNetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeNetCl.getVisibility() == View.VISIBLE) {
                    changeNetCl.setVisibility(View.GONE);
                } else {
                    changeNetCl.setVisibility(View.VISIBLE);
                }

            }
        });
        // The label comes from the stored base URL, falling back to AppInitializer.channel when
        // that is empty. The checks run in order: "test" means offline, then "192" means custom,
        // and anything else means online. A URL containing both strings is labelled offline.
        String urlCache = new SharedPrefs(context, "url").getString("BaseUrl", "https://api.production.example/phpnut/");
        if (TextUtils.isEmpty(urlCache)) {
            urlCache = AppInitializer.channel;
        }
        if (urlCache.contains("test")) {
            changeNetTv.setText("切换环境（当前线下）");
        } else if (urlCache.contains("192")) {
            changeNetTv.setText("切换环境（当前自定义）");
        } else {
            changeNetTv.setText("切换环境（当前线上）");
        }
        ImageView closeIv = clickView.findViewById(R.id.aw_close_iv);
        // The close button and the back button below both do the same thing as showFloatView.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatView != null) {
                    floatView.setVisibility(View.VISIBLE);
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    if (clickView != null && clickView.isAttachedToWindow())
                        windowManager.removeViewImmediate(clickView);
                }
            }
        });
        TextView debugEnvironmentTv = clickView.findViewById(R.id.aw_environment_debug_tv);
        TextView onLineEnvironmentTv = clickView.findViewById(R.id.aw_environment_onLine_tv);
        TextView uploadLogTv = clickView.findViewById(R.id.aw_upload_log_tv);
        TextView phoneInfoTv = clickView.findViewById(R.id.aw_phone_info_tv);
        TextView curActivityNameTv = clickView.findViewById(R.id.aw_cur_activity_name_tv);
        TextView toMainTv = clickView.findViewById(R.id.aw_to_main_tv);
        final EditText customTv = clickView.findViewById(R.id.aw_environment_custom_et);
        // Pre-fills the custom field on every bind, overwriting whatever was typed before.
        customTv.setText("192.168.10.120:8000");
        Button customTc = clickView.findViewById(R.id.aw_environment_cuntom_bt);

        userTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id and session token are read fresh on each tap, so the text reflects
                // the current prefs.
                long sessionToken = new SharedPrefs(context, "userInfo").getLong("sessionToken");
                userTv.setText("userId=" + UserPrefs.getInstance().getUserId() +
                        "\nsessionToken=" + sessionToken);
            }
        });
        View backIv = clickView.findViewById(R.id.aw_back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatView != null) {
                    floatView.setVisibility(View.VISIBLE);
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    if (clickView != null && clickView.isAttachedToWindow())
                        windowManager.removeViewImmediate(clickView);
                }
            }
        });
        // Created only once, so repeated taps reuse the same worker thread.
        if (reportPool == null) {
            reportPool = Executors.newSingleThreadScheduledExecutor();
        }
        final ScheduledExecutorService pool = reportPool;

        // Each environment button sets baseUrl, saves it so the label and later launches see it,
        // and schedules ReportTask one second later on the shared pool.
        debugEnvironmentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseUrl = "https://api.staging.example/phpnut/";
                new SharedPrefs(context, "url").putString("BaseUrl", "https://api.staging.example/phpnut/");
                ReportTask task = new ReportTask();
                pool.schedule(task, 1, TimeUnit.SECONDS);
            }
        });
        onLineEnvironmentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseUrl = "https://api.production.example/phpnut/";
                new SharedPrefs(context, "url").putString("BaseUrl", "https://api.production.example/phpnut/");
                ReportTask task = new ReportTask();
                pool.schedule(task, 1, TimeUnit.SECONDS);
            }
        });

        // Makes the field focusable and requests focus on tap, so the keyboard can open inside the
        // panel window.
        customTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customTv.setFocusable(true);
                customTv.setFocusableInTouchMode(true);
                customTv.requestFocus();
                clickView.setFocusable(true);
            }
        });
        customTc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String customUrl = customTv.getText().toString().trim();
                if (!TextUtils.isEmpty(customUrl)) {
                    baseUrl = "http://" + customUrl + API_PATH;
                    new SharedPrefs(context, "url").putString("BaseUrl", baseUrl);
                    ReportTask task = new ReportTask();
                    //设置线程池延迟执行的时间
                    pool.schedule(task, 1, TimeUnit.SECONDS);
                }
            }
        });
        uploadLogTv.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void onClick(View v) {
            }
        });
        curActivityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//获取顶层activity名：
                // Shows the name of the top activity at the moment of the tap.
                String topActivityName = ActivityUtils.getTopActivityName(context);
                curActivityNameTv.setText(topActivityName);
            }
        });
        toMainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context stored by show() rather than the one passed to this method.
                ToastUtils.showShort(FloatWindowManager.this.context, "暂时没有设置");
            }
        });
        phoneInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the text with device and package details each time it is tapped.
                phoneInfoTv.setText(AppInfo.getDeviceInfo(context, context.getPackageName()));
            }
        });
    }

    /**
     * 当地view位置发生变化时，调整view位置
     */
    private void updateLayout() {
        // The checks skip updates before the square is attached or after dismiss, where
        // updateViewLayout would throw. Below API 19 position changes are not applied.
        if (Build.VERSION.SDK_INT >= 19) {
            if (floatView != null && layoutParams != null && floatView.isAttachedToWindow()) {
                windowManager.updateViewLayout(floatView, layoutParams);
            }
        }

    }

    /**
     * 权限申请回调
     */
    public interface ResultCallback {
        /**
         * Receives true once a permission screen has been launched, or false when the standard
         * screen could not be opened.
         */
        void onResult(boolean success);
    }
}
