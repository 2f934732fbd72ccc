/*
 * Turns app links into a pending SchemeData held in one static field, and starts pages from it.
 * processScheme parses a link and stores the result. jump2TargetPage stores the data and opens the
 * home page, which reads it with getSchemeData and later calls clearSchemeData.
 * jump2TargetPageOnly skips that hand-off and starts the routed page directly with the given
 * extras. Only the route names in ROUTES map to pages, each by class name.
 */
package com.norvatec.college.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 链接(squirrel://...)与推送的跳转。
 * 链接先存为待处理的 SchemeData,再打开首页(已登录为主页,否则为登录页),由它们读取后切换底部标签并打开目标页。
 * 例:squirrel://main?mainTab=course&courseTab=theme ;squirrel://course_play?id=12 ;squirrel://webview?URL=...
 * 目标页按类名打开(路由 course_play、course_series、webview)。
 */
public class SchemeHelper {

    public static final String SCHEME = "squirrel";

    private static final String PKG = "com.norvatec.college.ui.";
    /**
     * Keeps insertion order and maps a link host to the activity class started for it.
     */
    private static final Map<String, String> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("course_play", PKG + "play.CoursePlayActivity");
        ROUTES.put("course_series", PKG + "courses.series.CourseSeriesActivity");
        ROUTES.put("webview", PKG + "WebViewActivity");
    }

    /**
     * Only one pending jump exists at a time; each new parse or jump replaces it.
     */
    private static SchemeData schemeData;

    /**
     * 解析链接并存为待处理数据;不是本应用的链接返回 null
     */
    public static SchemeData processScheme(Uri uri) {
        // A null URI or any other scheme returns null and leaves the stored data untouched.
        if (uri == null || !SCHEME.equals(uri.getScheme())) {
            return null;
        }
        SchemeData data = new SchemeData();
        // A host not in ROUTES leaves route null, so the data can still carry tab choices, as with
        // main in the mainTab example.
        if (ROUTES.containsKey(uri.getHost())) {
            data.setRoute(uri.getHost());
        }
        // getQueryParameterNames lists each name once, and getQueryParameter returns its first
        // value, so repeated parameters keep only the first.
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            switch (name) {
                case "mainTab":
                    data.setMainTab(value);
                    break;
                case "courseTab":
                    data.setCourseTab(value);
                    break;
                case "needLogin":
                    // parseBoolean gives true only for true in any letter case; any other value,
                    // such as 1, gives false.
                    data.setNeedLogin(Boolean.parseBoolean(value));
                    break;
                case "uid":
                    try {
                        // A non-numeric uid is dropped, and uid stays null.
                        data.setUid(Long.parseLong(value));
                    } catch (NumberFormatException ignored) {
                    }
                    break;
                default:
                    // Every other parameter is kept as a String extra for the target page; empty
                    // values are skipped by addExtra.
                    data.addExtra("String", name, value);
            }
        }
        // Parsing alone replaces the pending data, even before any jump is made.
        schemeData = data;
        return data;
    }

    public static SchemeData getSchemeData() {
        return schemeData;
    }

    public static void clearSchemeData(Context context) {
        schemeData = null;
    }

    /**
     * 打开首页:已登录为主页,否则为登录页
     */
    public static void startHomePage(Context context) {
        // The choice of page follows AccountHelper.hasLogin at call time, which reads the stored
        // account.
        String page = AccountHelper.getInstance().hasLogin() ? PKG + "main.MainActivity" : PKG + "user.login.LoginActivity";
        Intent intent = new Intent().setClassName(context, page);
        // Starting from a non-activity context, such as the application, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 存下待处理数据并打开首页,由首页完成跳转
     */
    public static void jump2TargetPage(Context context, SchemeData data) {
        // A null data clears any pending jump but still opens the home page.
        schemeData = data;
        startHomePage(context);
    }

    public static void jump2TargetPage(Context context, Uri uri) {
        // A link with another scheme makes processScheme return null, so the pending jump is
        // cleared and only the home page opens.
        jump2TargetPage(context, processScheme(uri));
    }

    /**
     * 只打开路由对应的页面(不经过首页);没有路由时什么也不做
     */
    public static void jump2TargetPageOnly(Context context, String route, Map<String, Serializable> extra) {
        // A null or unknown route does nothing and raises no error.
        String page = route == null ? null : ROUTES.get(route);
        if (page == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, page);
        if (extra != null) {
            for (Map.Entry<String, Serializable> entry : extra.entrySet()) {
                // Each value goes in as a Serializable extra under its own key.
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 待处理的跳转:是否要登录、限定的用户、主页标签、课程页标签、路由与带给目标页的参数
     */
    public static class SchemeData implements Serializable {
        /**
         * The fields are boxed so that null can mean the link did not set the value.
         */
        private Boolean needLogin;
        private Long uid;
        private String mainTab;
        private String courseTab;
        private String route;
        /**
         * Keeps insertion order. The map is final, so callers change its contents through addExtra
         * or getExtra rather than replacing it.
         */
        private final LinkedHashMap<String, Serializable> extra = new LinkedHashMap<>();

        public Boolean getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(Boolean needLogin) {
            this.needLogin = needLogin;
        }

        public Long getUid() {
            return uid;
        }

        public void setUid(Long uid) {
            this.uid = uid;
        }

        public String getMainTab() {
            return mainTab;
        }

        public void setMainTab(String mainTab) {
            this.mainTab = mainTab;
        }

        public String getCourseTab() {
            return courseTab;
        }

        public void setCourseTab(String courseTab) {
            this.courseTab = courseTab;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public Map<String, Serializable> getExtra() {
            return extra;
        }

        /**
         * 加一个参数,type 为值的类型:Long、Integer、BOOLEAN、String
         */
        public void addExtra(String type, String key, String value) {
            // Null or empty values are not stored.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            switch (type) {
                case "Long":
                    // Long, Integer and BOOLEAN parse the text. A malformed number throws
                    // NumberFormatException, while BOOLEAN turns anything other than true into
                    // false.
                    extra.put(key, Long.valueOf(value));
                    break;
                case "Integer":
                    extra.put(key, Integer.valueOf(value));
                    break;
                case "BOOLEAN":
                    extra.put(key, Boolean.valueOf(value));
                    break;
                // Any other type name, including String, stores the text as is; a repeated key
                // overwrites the earlier value.
                default:
                    extra.put(key, value);
            }
        }
    }
}
