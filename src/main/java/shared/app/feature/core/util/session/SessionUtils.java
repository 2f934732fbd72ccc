/*
 * Clears the current login session by calling AccountManager.initSession.
 */
package shared.app.feature.core.util.session;

import app.account.AccountManager;

/**
 * 登录会话工具类
 */
public class SessionUtils {

    /**
     * 退出登录时清除当前用户的会话数据(用户信息、课程缓存等)，见 AccountManager.initSession
     */
    public static void clear() {
        AccountManager.initSession();
    }
}
