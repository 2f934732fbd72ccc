/*
 * Keeps an ordered list of live activities by listening to application lifecycle callbacks: it
 * appends an activity on create and drops it on destroy, so the last element is the newest
 * surviving page. Lookups read from the end of the list. The finish helpers remove an entry before
 * calling finish, so the list reflects the change at once. One shared instance is built lazily,
 * and every method of this class that touches the list, apart from the plain delegators, is
 * synchronized on it.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 页面栈
 * 作为生命周期回调注册到 Application(见 AppContext.init)，创建时入栈、销毁时出栈，
 * 栈顶是最后创建且仍存活的页面。finish 系列方法会立即把页面移出栈，
 * 所以紧接着的 getTopActivity 已经看到下面一层的页面。
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Declared volatile and written under the class lock, so the double-checked getInstance never
     * hands out a half-built object.
     */
    public volatile static ActivityStack instance;

    /**
     * Ordered from oldest to newest: index size-1 is the top and size-2 is the page beneath it.
     */
    public final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 栈顶页面，栈为空时返回 null
     */
    public synchronized Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * 当前页面，与栈顶相同
     */
    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * 栈顶下面一层的页面，不足两个页面时返回 null
     */
    public synchronized Activity getPreviousActivity() {
        if (activities.size() < 2) {
            return null;
        }
        return activities.get(activities.size() - 2);
    }

    /**
     * 从栈顶往下找第一个该类型的页面
     */
    public synchronized Activity findActivity(Class<?> cls) {
        // Walks from the top down, so when two instances of cls exist the newer one is returned;
        // matching is by exact class, so subclasses are not found.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束栈顶页面
     */
    public synchronized void finishTop() {
        Activity top = getTopActivity();
        if (top != null) {
            // onActivityDestroyed arrives later for this page, and its remove then finds nothing,
            // which is harmless.
            activities.remove(top);
            top.finish();
        }
    }

    /**
     * 结束该类型的所有页面
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Iterates over a copy, so removing from activities inside the loop does not disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束该类名的所有页面(用于尚未编入构建的页面，同 PageNavigator 按类名打开页面)
     */
    public synchronized void finishActivity(String className) {
        // Compares the fully qualified class name, so a simple name such as "MainActivity" matches
        // nothing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishActivitiesOf(Class<?> cls) {
        finishActivity(cls);
    }

    /**
     * 结束除该类型页面和 self 以外的所有页面
     */
    public synchronized void finishExcept(Class<?> cls, Activity self) {
        for (Activity activity : new ArrayList<>(activities)) {
            // self is compared by identity, so it survives even when it is not of type cls; every
            // other page is removed and finished.
            if (activity == self || activity.getClass().equals(cls)) {
                continue;
            }
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 只把页面移出栈，不 finish；activity 不是该类型时不处理
     */
    public synchronized void remove(Class<?> cls, Activity activity) {
        if (activity != null && activity.getClass().equals(cls)) {
            activities.remove(activity);
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps each activity in the list at most once and moves a re-created entry
        // to the top.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        //ignore
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //ignore
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //ignore
    }

    @Override
    public void onActivityStopped(Activity activity) {
        //ignore
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //ignore
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Also removes pages that finish on their own; for pages already removed by a finish
        // helper it does nothing.
        activities.remove(activity);
    }
}
