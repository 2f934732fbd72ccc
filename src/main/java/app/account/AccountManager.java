/*
 * Clears and sets the per-user state of the app. clearSession empties the course and video tables
 * and deletes the course and video cache directories. initSession runs clearSession, then clears
 * the saved uid entry, blanks the video SDK viewer id, clears user prefs and queues a task on the
 * HTTP manager. setUserId gives a new id to the SDK and saves it as the uid.
 */
package app.account;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.dralano.nut.college.app.MyApplication;

import com.dralano.nut.college.db.CourseDatabase;
import app.push.umeng.PrefsUtils;
import app.client.common.http.HttpManager;
import app.http.task.TaskFactory;
import app.startup.AppDataCleaner;
import app.startup.UserPrefs;
import app.file.AppContext;
import app.file.FileUtils;

public class AccountManager {

    public static void clearSession() {
        CourseDatabase.getInstance(AppContext.getContext()).clearCourses();
        CourseDatabase.getInstance(AppContext.getContext()).clearVideos();
        FileUtils.deleteDir(MyApplication.getCoursesDir());//删除课程缓存目录
        FileUtils.deleteDir(MyApplication.getVideoDir());//删除视频目录
    }

    /**
     * 清除当前用户的会话数据
     */
    public static void initSession() {
        //清除过去用户的session 数据
        AccountManager.clearSession();
        // Keyed by the current id from UserPrefs, which is read here before clearUserPrefs runs.
        PrefsUtils.clear(AppContext.getContext(), String.valueOf(UserPrefs.getInstance().getUserId()), "uid");

        PolyvSDKClient.getInstance().setViewerId("");
        AppDataCleaner.clearUserPrefs(AppContext.getContext());
        HttpManager.getInstance().execute(TaskFactory.create(AppContext.getContext()));
    }

    /**
     * 设置当前用户id
     */
    public static void setUserId(String userId) {
        PolyvSDKClient.getInstance().setViewerId(userId);
        //保存uid和新用户绑定
        PrefsUtils.save(AppContext.getContext(), userId, "uid");

    }
}
