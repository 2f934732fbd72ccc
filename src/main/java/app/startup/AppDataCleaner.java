/*
 * Clears stored app data at three levels: clearUserPrefs wipes the login-related preference files
 * and cookies, clearAllPrefs also wipes the remaining app preference files, and resetSession also
 * drops the HTTP cache and installs a fresh HTTP client.
 */
package app.startup;

import android.content.Context;

import app.client.common.http.HttpManager;
import app.http.client.ClientFactory;
import app.util.SharedPrefs;

public class AppDataCleaner {

    public static void clearAllPrefs(Context context) {
        clearUserPrefs(context);
        // The account_status and url files are not in this list, so the restriction flags and a
        // saved base URL survive.
        new SharedPrefs(context, "firstRun").clear();
        new SharedPrefs(context, "customerServiceInfo").clear();
        new SharedPrefs(context, "privacyAgreement").clear();
        new SharedPrefs(context, "app_config").clear();
        new SharedPrefs(context, "install").clear();
        new SharedPrefs(context, "recommendManagementSwitch").clear();
        new SharedPrefs(context, "saveVideoPlayPosition").clear();
        new SharedPrefs(context, "search_history").clear();
    }

    public static void resetSession(Context context) {
        HttpManager.clearCache();
        HttpManager.clearCookies();
        clearUserPrefs(context);
        // A new client from ClientFactory replaces the one set at startup;
        // AppInitializer.onStartup, called next, has an empty body.
        HttpManager.getInstance().setClient(ClientFactory.create(context));
        AppInitializer.onStartup();
    }

    public static void clearUserPrefs(Context context) {
        new SharedPrefs(context, "nutTooth").clear();
        new SharedPrefs(context, "userInfo").clear();
        new SharedPrefs(context, "token").clear();
        try {
            HttpManager.clearCookies();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
