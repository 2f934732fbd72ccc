package app.core.college.feature.helper.cleanup;

import app.account.AccountManager;

/**
 * 本地数据清理
 * 与只清偏好设置的 AppDataCleaner 不同，这里删除课程数据库记录和下载的课程、视频文件。
 */
public class DataCleaner {

    /**
     * 删除数据和文件，见 AccountManager.clearSession
     */
    public static void deleteAll() {
        AccountManager.clearSession();
    }
}
