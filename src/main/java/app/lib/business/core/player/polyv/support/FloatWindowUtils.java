/*
 * Finishes and removes this app's tasks whose top activity has the given class name, acting only
 * while the caller reports picture-in-picture mode.
 */
package app.lib.business.core.player.polyv.support;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * 画中画小窗的处理
 */
public class FloatWindowUtils {

    /**
     * 页面在画中画小窗中停止,即用户关掉了小窗:结束并移除该页面所在的任务,不留在最近任务里。
     * 不在小窗中时不做处理。
     */
    public static void handlePictureInPicture(Context context, String activityClassName, boolean inPictureInPicture) {
        if (!inPictureInPicture || context == null) {
            return;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Each matching task is finished, so one call can remove more than one task.
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ComponentName top = task.getTaskInfo().topActivity;
            if (top != null && activityClassName.equals(top.getClassName())) {
                task.finishAndRemoveTask();
            }
        }
    }
}
