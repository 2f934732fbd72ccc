/*
 * Keeps the target page of an incoming deep link in static fields and later opens it through
 * MessageReporter. The fields are filled either by MobclickLink callbacks or directly by
 * setLaunchParams. The MobclickLink path goes through onLink, which reads the page_type and id
 * query parameters. openDirectly and openTargetPage read the fields, and only log when no page
 * type is set. The state is process-wide and shared by every caller, so parameters must be set
 * before an open call and stay in effect until resetLinkParams replaces them with empty strings.
 */
package app.umlink;

import android.content.Context;
import android.net.Uri;

import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.util.HashMap;

import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.navigation.MessageReporter;

public class PageRouter {

    public static final String TAG = "UMLinkHelper";
    /**
     * The pending target shared by all callers; null until first set.
     */
    public static String pageType;
    public static String pageId;
    public static String pagePath;
    public static String pageQuery;
    public static final String PAGE_TYPE_KEY = "page_type";
    public static final String ID_KEY = "id";

    public static String setPageType(String pageType) {
        PageRouter.pageType = pageType;
        return PageRouter.pageType;
    }

    public static String setPageId(String pageId) {
        PageRouter.pageId = pageId;
        return PageRouter.pageId;
    }

    /**
     * Opens the stored target through MessageReporter.jumpToTarget; openTargetPage passes the same
     * four values to jumpToTargetIfLoggedIn instead.
     */
    public static void openDirectly(Context context) {
        if (!ListUtil.isEmptyText(pageType)) {
            MessageReporter.jumpToTarget(context, pageType, pageId, pagePath, pageQuery);
        } else {
            LogUtils.printWithTag(TAG, "》》》》》》参数为空，停止直接打开目标页");
        }
    }

    /**
     * Hands the uri to MobclickLink with a fresh listener, so any page parameters it carries
     * arrive in that listener's onLink.
     */
    public static void handleUri(Context context, Uri uri) {
        MobclickLink.handleUMLinkURI(context, uri, createListener(context));
    }

    public static void openTargetPage(Context context) {
        if (!ListUtil.isEmptyText(pageType)) {
            MessageReporter.jumpToTargetIfLoggedIn(context, pageType, pageId, pagePath, pageQuery);
        } else {
            LogUtils.printWithTag(TAG, "》》》》》》参数为空，停止打开目标页");
        }
    }

    public static void fetchInstallParams(Context context, boolean first) {
        // The install-time result comes back through onInstall of a new listener, not as a return
        // value.
        MobclickLink.getInstallParams(context, first, createListener(context));
    }

    /**
     * The listener keeps context so onInstall can pass a matched uri back through handleUri.
     */
    public static UMLinkListener createListener(Context context) {
        return new UMLinkListener() {
            @Override
            public void onLink(String path, HashMap<String, String> query_params) {
                if (!path.isEmpty()) {
                    LogUtils.printWithTag(TAG, "UMLink onLink path: " + path);
                }
                if (!query_params.isEmpty()) {
                    LogUtils.printWithTag(TAG, "UMLink onLink query_params: " + query_params);
                    // A missing key stores null. Only type and id are replaced here, so pagePath
                    // and pageQuery keep whatever an earlier setLaunchParams left in them.
                    setPageType(query_params.get(PAGE_TYPE_KEY));
                    setPageId(query_params.get(ID_KEY));
                }
                //执行自己的页面跳转等处理
                LogUtils.printWithTag(TAG, "UMLink onLink 页面跳转等处理");
            }

            @Override
            public void onInstall(HashMap<String, String> install_params, Uri uri) {
                if (install_params.isEmpty() && uri.toString().isEmpty()) {
                    LogUtils.printWithTag(TAG, "UMLink onInstall 没有匹配到新装参数");
                } else {
                    if (!install_params.isEmpty()) {
                        LogUtils.printWithTag(TAG, "UMLink onInstall install_params为配置的新装参数kv键值对");
                    }
                    if (!uri.toString().isEmpty()) {
                        // Feeding the install uri back through handleUri reuses the onLink path,
                        // so installs and ordinary link opens fill the same fields.
                        handleUri(context, uri);
                        LogUtils.printWithTag(TAG, "UMLink onInstall 将uri" + uri + "，回调至onLink");
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.printWithTag(TAG, "UMLink onError 发生网络错误或超时等异常");
            }
        };
    }

    public static void resetLinkParams() {
        LogUtils.printWithTag(TAG, "》》》》》》 重置拉起参数");
        pageType = "";
        pageId = "";
        pagePath = "";
        pageQuery = "";
    }

    /**
     * 清空待打开的目标页参数，与 resetLinkParams 相同
     */
    public static void clear() {
        resetLinkParams();
    }

    /**
     * 保存消息或弹窗指向的目标页(type、id、url、title)，之后由 navigate 打开
     */
    public static void setTarget(String type, String id, String url, String title) {
        setLaunchParams(type, id, url, title);
    }

    public static void route(String type, String id, String url, String title) {
        setLaunchParams(type, id, url, title);
    }

    /**
     * 直接打开保存的目标页，与 openDirectly 相同
     */
    public static void navigate(Context context) {
        openDirectly(context);
    }

    /**
     * 登录后打开保存的目标页，与 openTargetPage 相同
     */
    public static void routeAfterLogin(Context context) {
        openTargetPage(context);
    }

    /***
     * 设置由 wx-open-launch-app 拉起时的页面参数
     */
    public static void setLaunchParams(String type, String id, String path, String query) {
        LogUtils.printWithTag(TAG, "》》》》》》 wx-open-launch-app type= " + type + "  id= " + id);
        pageType = type;
        pageId = id;
        pagePath = path;
        pageQuery = query;
    }
}
