/*
 * Adds a fragment to a container at most once per class, using the class name as tag so that a
 * later call finds and returns the existing instance instead of adding another.
 */
package app.core.college.main.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment 工具
 */
public class FragmentUtils {

    /**
     * 把 clazz 的 Fragment(带参数 args)放进 containerId,以类名为 tag;已放过的直接返回那一个。
     * 立即提交,返回时 Fragment 已建好视图。
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T addFragment(FragmentManager manager, int containerId, Class<T> clazz, Bundle args) {
        Fragment fragment = manager.findFragmentByTag(clazz.getName());
        if (fragment == null) {
            fragment = manager.getFragmentFactory().instantiate(clazz.getClassLoader(), clazz.getName());
            // args reach only a newly created fragment; an instance found by tag keeps its earlier
            // arguments.
            fragment.setArguments(args);
            manager.beginTransaction().add(containerId, fragment, clazz.getName()).commitNow();
        }
        return (T) fragment;
    }
}
