/*
 * Sends analytics events to the Umeng SDK and forwards session and page lifecycle calls to it.
 * Each track method clears the one static params map and fills in its event's keys, usually adding
 * the current user id and level from UserPrefs. It then passes the map to trackEventObject, which
 * reports it with the application context from AppContext. The remaining methods pass their
 * arguments straight to MobclickAgent or UMUtils and leave the map untouched.
 */
package app.stats;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.HashMap;
import java.util.Map;

import app.startup.UserPrefs;
import app.file.AppContext;
import app.main.common.log.Logger;

public class UmengStats {

    public static final String EVENT_MODULAR_CLICK = "Um_Event_ModularClick";
    public static final String KEY_BUTTON_NAME = "Um_Key_ButtonName";
    public static final String KEY_SOURCE_PAGE = "Um_Key_SourcePage";
    public static final String KEY_SOURCE_LOCATION = "Um_Key_SourceLocation";

    public static final String EVENT_PAGE_VIEW = "Um_Event_PageView";
    public static final String KEY_PAGE_NAME = "Um_Key_PageName";
    public static final String KEY_DURATION = "Um_Key_Duration";

    public static final String EVENT_SEARCH_SUC = "Um_Event_SearchSuc";
    public static final String KEY_SEARCH_KEYWORD = "Um_Key_SearchKeyword";
    public static final String KEY_SEARCH_PORTAL = "Um_Key_SearchPortal";
    public static final String KEY_SEARCH_RECOMMEND = "Um_key_SearchRecommend";

    public static final String EVENT_REGISTER_SUC = "Um_Event_RegisterSuc";
    public static final String KEY_REGISTER_TYPE = "Um_Key_RegisterType";

    public static final String EVENT_PAY_SUC = "Um_Event_PaySuc";
    public static final String KEY_PAY_MONEY = "Um_Key_PayMoney";
    public static final String KEY_DISCOUNT_TYPE = "Um_Key_DiscountType";

    public static final String EVENT_FOCUS_MAP = "Um_Event_FocusMap";
    public static final String KEY_FOCUS_MAP_ROTATE_PLACE = "Um_Key_FocusMapRotatePlace";
    public static final String KEY_ROTATE_TITLE = "Um_Key_RotateTitle";

    public static final String EVENT_LOGIN_SUC = "Um_Event_LoginSuc";
    public static final String EVENT_LOGIN_FAILED = "Um_Event_LoginFailed";
    public static final String KEY_LOGIN_TYPE = "Um_Key_LoginType";
    public static final String KEY_REASONS = "Um_Key_Reasons";

    public static final String EVENT_BOTTOM_NAVI_CLICK = "Um_Event_BottomNaviClick";

    public static final String KEY_USER_ID = "Um_Key_UserID";
    public static final String KEY_USER_LEVEL = "Um_Key_UserLevel";

    /**
     * Reused by every track method and cleared at the start of each, so an event never carries
     * keys from a previous one. Numbers are stored as text because the user id and level go
     * through String.valueOf.
     */
    public static final HashMap<String, Object> params = new HashMap<>(8);

    /**
     * @desc 板块及按钮点击
     */
    public static void trackModularClick(String Um_Key_ButtonName, String Um_Key_SourcePage,
                                         String Um_Key_SourceLocation) {
        params.clear();
        params.put(KEY_BUTTON_NAME, Um_Key_ButtonName);
        params.put(KEY_SOURCE_PAGE, Um_Key_SourcePage);
        params.put(KEY_SOURCE_LOCATION, Um_Key_SourceLocation);
        // Both user fields are read from UserPrefs at the moment of this call; most track methods
        // add this same pair.
        params.put(KEY_USER_ID, String.valueOf(UserPrefs.getInstance().getUserId()));
        params.put(KEY_USER_LEVEL, String.valueOf(UserPrefs.getInstance().getLevel()));
        trackEventObject(EVENT_MODULAR_CLICK, params);
    }

    /**
     * @desc 页面浏览
     */
    public static void trackPageView(String Um_Key_PageName, String Um_Key_SourcePage,
                                     String Um_Key_Duration) {
        params.clear();
        params.put(KEY_PAGE_NAME, Um_Key_PageName);
        params.put(KEY_SOURCE_PAGE, Um_Key_SourcePage);
        params.put(KEY_USER_ID, String.valueOf(UserPrefs.getInstance().getUserId()));
        params.put(KEY_USER_LEVEL, String.valueOf(UserPrefs.getInstance().getLevel()));
        // The duration is a caller-formatted string and is sent unchanged.
        params.put(KEY_DURATION, Um_Key_Duration);
        trackEventObject(EVENT_PAGE_VIEW, params);
    }

    /**
     * @desc 搜索
     */
    public static void trackSearch(String Um_Key_SearchKeyword, String Um_Key_SearchPortal,
                                   String Um_Key_SearchRecommend) {
        params.clear();
        params.put(KEY_SEARCH_KEYWORD, Um_Key_SearchKeyword);
        params.put(KEY_SEARCH_PORTAL, Um_Key_SearchPortal);
        params.put(KEY_SEARCH_RECOMMEND, Um_Key_SearchRecommend);
        params.put(KEY_USER_ID, String.valueOf(UserPrefs.getInstance().getUserId()));
        params.put(KEY_USER_LEVEL, String.valueOf(UserPrefs.getInstance().getLevel()));
        trackEventObject(EVENT_SEARCH_SUC, params);
    }

    /**
     * @desc 注册成功
     */
    public static void trackRegister(String Um_Key_RegisterType) {
        params.clear();
        params.put(KEY_REGISTER_TYPE, Um_Key_RegisterType);
        // Registration sends the user id but no user level, unlike the click, view and search
        // events.
        params.put(KEY_USER_ID, String.valueOf(UserPrefs.getInstance().getUserId()));
        trackEventObject(EVENT_REGISTER_SUC, params);
    }

    /**
     * @desc 登录失败事件
     */
    public static void trackLoginFailed(String Um_Key_Reasons) {
        params.clear();
        // No user fields are added, so this event carries only the reason.
        params.put(KEY_REASONS, Um_Key_Reasons);
        trackEventObject(EVENT_LOGIN_FAILED, params);
    }

    /**
     * @desc 登录
     */
    public static void trackLogin(String Um_Key_LoginType, String Um_Key_UserID) {
        params.clear();
        params.put(KEY_LOGIN_TYPE, Um_Key_LoginType);
        // Here the user id is the caller's argument rather than a value read from UserPrefs, and
        // no level is sent.
        params.put(KEY_USER_ID, Um_Key_UserID);
        trackEventObject(EVENT_LOGIN_SUC, params);
    }

    /**
     * @desc 支付成功事件
     */
    public static void trackPay(String Um_Key_PayMoney) {
        params.clear();
        params.put(KEY_USER_ID, String.valueOf(UserPrefs.getInstance().getUserId()));
        params.put(KEY_USER_LEVEL, String.valueOf(UserPrefs.getInstance().getLevel()));
        params.put(KEY_PAY_MONEY, Um_Key_PayMoney);
        // The discount type is a fixed label; only the amount comes from the caller.
        params.put(KEY_DISCOUNT_TYPE, "Android-微信支付");
        trackEventObject(EVENT_PAY_SUC, params);
    }

    /**
     * @desc 主Banner接口 focusMap
     */
    public static void trackFocusMap(String Um_Key_FocusMapRotatePlace, String Um_Key_RotateTitle) {
        params.clear();
        params.put(KEY_FOCUS_MAP_ROTATE_PLACE, Um_Key_FocusMapRotatePlace);
        params.put(KEY_ROTATE_TITLE, Um_Key_RotateTitle);
        params.put(KEY_USER_ID, String.valueOf(UserPrefs.getInstance().getUserId()));
        params.put(KEY_USER_LEVEL, String.valueOf(UserPrefs.getInstance().getLevel()));
        trackEventObject(EVENT_FOCUS_MAP, params);
    }

    /**
     * @desc 底部导航栏点击
     */
    public static void trackBottomNaviClick(String Um_Key_ButtonName) {
        params.clear();
        params.put(KEY_BUTTON_NAME, Um_Key_ButtonName);
        params.put(KEY_USER_ID, String.valueOf(UserPrefs.getInstance().getUserId()));
        params.put(KEY_USER_LEVEL, String.valueOf(UserPrefs.getInstance().getLevel()));
        trackEventObject(EVENT_BOTTOM_NAVI_CLICK, params);
    }

    /**
     * 通用事件统计
     *
     * @param eventID 事件 id
     */
    public static void trackEvent(String eventID) {
        // Sends a bare event id with no attributes and does not touch the shared map.
        MobclickAgent.onEvent(AppContext.get(), eventID);
    }

    /**
     * 对应umeng MobclickAgent.onPageStart
     *
     * @param pageName 页面名称
     */
    public static void onPageStart(String pageName) {
        // Forwarded unchanged; the SDK matches it to the onPageEnd call that carries the same page
        // name.
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 对应umeng MobclickAgent.onPageEnd
     *
     * @param pageName 页面名称
     */
    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 初始化渠道
     */
    public static synchronized void initChannel() {
        // Synchronized, so concurrent callers set the channel one at a time. The channel name is
        // fixed in code, and it is logged before being applied with the application context.
        Logger.d("》》》》》》》》》 渠道：" + "comp" + "《《《《《《《《《《《");

        UMUtils.setChannel(AppContext.get(), "comp");
    }


    public static void onResume(Activity activity) {
        // Forwarded unchanged with the activity itself, not the application context that the event
        // methods use.
        MobclickAgent.onResume(activity);
    }

    public static void trackEventObject(String eventname, Map<String, Object> params) {
        // Every map-based event goes through here with the application context, so callers need no
        // Context of their own.
        MobclickAgent.onEventObject(AppContext.get(), eventname, params);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void onKillProcess(Context context) {
        // Uses the caller's context rather than AppContext, unlike the event methods.
        MobclickAgent.onKillProcess(context);
    }

}
