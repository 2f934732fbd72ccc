/*
 * Shows and hides a loading overlay inside a screen's root view, and switches fragments within a
 * container. For an Activity the root is the first child of android.R.id.content; for a Fragment
 * it is getView(). showLoadingView inflates the overlay into that root once and reuses it,
 * optionally hiding the root's other children first. Hiding records each child's prior visibility
 * in a view tag and marks the root, so hideLoadingView or restoreLoadingState can put the children
 * back; the toolbar is always skipped. The fragment helpers find a fragment by tag or create it by
 * reflection, then hide the current one and add or show the target in one transaction.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralano.nut.college.R;

import java.util.List;

import app.file.LogUtils;

public class LoadingHelper {

    /**
     * Covers the content root with the overlay without hiding siblings, and keeps focusable true
     * so the root consumes touches aimed at views beneath it. Nothing happens if the content view
     * has no child.
     */
    public static void showFullScreen(Activity activity, String msg) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (contentView != null && contentView.getChildCount() >= 1) {
            LoadingConfig config = new LoadingConfig(contentView.getChildAt(0), false, msg);

            //全屏显示时阻断底部事件传递
            config.focusable = true;
            showLoadingView(config);
        }
    }

    /**
     * Finds the overlay by its id under the Activity or the Fragment's view. Any other target
     * type, or a Fragment without a view, ends with nothing hidden.
     */
    public static void hideLoading(Object loadingTarget) {
        View loadingView = null;

        if (loadingTarget instanceof Activity) {
            loadingView = ((Activity) loadingTarget).findViewById(R.id.loading_root_view);
        } else if (loadingTarget instanceof Fragment) {
            View root = ((Fragment) loadingTarget).getView();
            if (root == null) {
                return;
            }
            loadingView = root.findViewById(R.id.loading_root_view);
        }

        hideLoadingView(loadingView);
    }

    /**
     * Undoes sibling hiding only when the root carries the tag_loading_ui_root mark. An untagged
     * child becomes VISIBLE, one tagged INVISIBLE goes back to INVISIBLE, and one tagged GONE
     * stays GONE. Clearing the mark at the end makes a second call do nothing.
     */
    public static void restoreLoadingState(Object target) {
        View rootView = null;

        if (target instanceof Activity) {
            ViewGroup contentView = (ViewGroup) ((Activity) target).findViewById(android.R.id.content);
            if (contentView != null && contentView.getChildCount() >= 1) {
                rootView = contentView.getChildAt(0);
            }
        } else if (target instanceof Fragment) {
            rootView = ((Fragment) target).getView();
        }

        if (rootView != null && rootView instanceof ViewGroup && rootView.getTag(R.id.tag_loading_ui_root) != null) {
            ViewGroup parent = (ViewGroup) rootView;
            int childCount = parent.getChildCount();
            View child;
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);

                if (child.getId() == com.dralano.lib_common.R.id.toolbar) { //toolbar不做hide/show处理
                    continue;
                }

                Object oTag = child.getTag(R.id.tag_loading_ui);
                if (oTag == null) {
                    child.setVisibility(View.VISIBLE);
                } else if ((Integer) oTag == View.INVISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                }
            }

            rootView.setTag(R.id.tag_loading_ui_root, null);
        }
    }

    /**
     * The overloads all end in showLoading(target, message, hideSiblings); the defaults are no
     * message and siblings left visible.
     */
    public static void showLoading(Object target) {

        showLoading(target, false);
    }

    public static void showLoading(Object target, String message) {

        showLoading(target, message, false);
    }

    public static void showLoading(Object target, boolean hideSiblings) {

        showLoading(target, null, hideSiblings);
    }

    /**
     * If the root cannot be resolved, rootView stays null and showLoadingView returns without
     * showing anything.
     */
    public static void showLoading(Object target, String message, boolean hideSiblings) {
        View rootView = null;

        if (target instanceof Activity) {
            ViewGroup contentView = (ViewGroup) ((Activity) target).findViewById(android.R.id.content);
            if (contentView != null && contentView.getChildCount() >= 1) {
                rootView = contentView.getChildAt(0);
            }
        } else if (target instanceof Fragment) {
            rootView = ((Fragment) target).getView();
        }

        LoadingConfig config = new LoadingConfig(rootView, hideSiblings, message);
        showLoadingView(config);
    }

    /**
     * Hides the root's children exactly as showLoadingView does with hideSiblings, but shows no
     * overlay; restoreLoadingState reverses it.
     */
    public static void hideSiblingViews(Object target) {
        View rootView = null;

        if (target instanceof Activity) {
            ViewGroup contentView = (ViewGroup) ((Activity) target).findViewById(android.R.id.content);
            if (contentView != null && contentView.getChildCount() >= 1) {
                rootView = contentView.getChildAt(0);
            }
        } else if (target instanceof Fragment) {
            rootView = ((Fragment) target).getView();
        }

        if (rootView == null || !(rootView instanceof ViewGroup)) {
            return;
        }


        // The mark is set before hiding so the restore code knows the children's tags describe a
        // hidden state.
        rootView.setTag(R.id.tag_loading_ui_root, 1);
        //隐藏其他子View
        int length = ((ViewGroup) rootView).getChildCount();
        View child;

        for (int i = 0; i < length; i++) {
            child = ((ViewGroup) rootView).getChildAt(i);

            if (child.getId() == com.dralano.lib_common.R.id.toolbar) { //toolbar不做hide/show处理
                continue;
            }

            // GONE children are tagged GONE, so restore leaves them hidden. INVISIBLE children are
            // tagged and then collapsed to GONE. Visible children get no tag, which restore reads
            // as VISIBLE.
            if (child.getVisibility() == View.GONE) {
                child.setTag(R.id.tag_loading_ui, View.GONE);
            } else if (child.getVisibility() == View.INVISIBLE) {
                child.setTag(R.id.tag_loading_ui, View.INVISIBLE);
                child.setVisibility(View.GONE);
            } else {
                child.setTag(R.id.tag_loading_ui, null);
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Settings for showLoadingView. focusable defaults to true, so the root consumes clicks unless
     * a caller clears the flag.
     */
    public static class LoadingConfig {
        public View rootView;
        public String message;
        public boolean hideSiblings;
        public boolean focusable = true;

        public LoadingConfig() {
        }

        public LoadingConfig(View rv, boolean hide, String msg) {

            rootView = rv;
            hideSiblings = hide;
            message = msg;
        }
    }

    public static void showLoadingView(LoadingConfig config) {
        // Only a ViewGroup root can host the inflated overlay, so a null or non-group root means
        // nothing is shown.
        if (config.rootView == null || !(config.rootView instanceof ViewGroup)) {
            return;
        }

        //隐藏其他子View
        if (config.hideSiblings) {
            // The loop runs before the overlay is looked up or inflated, so on a first call the
            // overlay itself is never among the hidden children.
            config.rootView.setTag(R.id.tag_loading_ui_root, 1);
            int length = ((ViewGroup) config.rootView).getChildCount();
            View child;

            for (int i = 0; i < length; i++) {
                child = ((ViewGroup) config.rootView).getChildAt(i);

                if (child.getId() == com.dralano.lib_common.R.id.toolbar) { //toolbar不做hide/show处理
                    continue;
                }

                if (child.getVisibility() == View.GONE) {
                    child.setTag(R.id.tag_loading_ui, View.GONE);
                } else if (child.getVisibility() == View.INVISIBLE) {
                    child.setTag(R.id.tag_loading_ui, View.INVISIBLE);
                    child.setVisibility(View.GONE);
                } else {
                    child.setTag(R.id.tag_loading_ui, null);
                    child.setVisibility(View.GONE);
                }
            }
        }

        // Looking the overlay up first lets repeated calls reuse one instance instead of stacking
        // another inflated layer on each call.
        View loadingRootView = ((ViewGroup) config.rootView).findViewById(R.id.loading_root_view);
        if (loadingRootView == null) {
            LayoutInflater inflater = (LayoutInflater) config.rootView.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with the root as parent attaches the layout directly to that root.
            loadingRootView = inflater.inflate(R.layout.layout_apk_downloading, (ViewGroup) config.rootView);

        }

        //显示加载信息
        TextView loadInfoTextView = (TextView) loadingRootView.findViewById(R.id.load_info_text);
        // A null or empty message hides the text line rather than leaving a blank one.
        if (!TextUtils.isEmpty(config.message)) {
            loadInfoTextView.setVisibility(View.VISIBLE);
            loadInfoTextView.setText(config.message);
        } else {
            loadInfoTextView.setVisibility(View.GONE);
        }

        // Made visible on every call because hideLoadingView only sets the overlay GONE and never
        // removes it. The root's focusable and clickable flags are then taken from config; with
        // the default true, touches stop at the root.
        loadingRootView.setVisibility(View.VISIBLE);

        ((ViewGroup) config.rootView).setFocusable(config.focusable);
        ((ViewGroup) config.rootView).setClickable(config.focusable);
    }

    public static void hideLoadingView(View loadingRootView) {
        // Returns early when there is no overlay or it is already GONE, so a second call does
        // nothing.
        if (loadingRootView == null || loadingRootView.getVisibility() == View.GONE) {
            return;
        }


        // The parent is the root the overlay was inflated into. If that root carries the hide
        // mark, its siblings are restored before the overlay is collapsed.
        ViewGroup parent = (ViewGroup) loadingRootView.getParent();
        if (parent.getTag(R.id.tag_loading_ui_root) != null) {
            int length = parent.getChildCount();
            View child;
            for (int i = 0; i < length; i++) {
                child = parent.getChildAt(i);

                if (child.getId() == com.dralano.lib_common.R.id.toolbar) { //toolbar不做hide/show处理
                    continue;
                }

                Object oTag = child.getTag(R.id.tag_loading_ui);
                if (oTag == null) {
                    child.setVisibility(View.VISIBLE);
                } else if ((Integer) oTag == View.INVISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                }
            }

            parent.setTag(R.id.tag_loading_ui_root, null);
        }

        // Collapsing the overlay comes after the loop, because the loop sets every untagged child,
        // including the overlay, to VISIBLE.
        loadingRootView.setVisibility(View.GONE);
    }

    /**
     * 显示特定的fragment
     *
     * @param containerId 容器id
     * @param clazz       待显示的fragment class
     */
    public static Fragment showFragment(FragmentManager fragmentManager, @IdRes int containerId, Class<? extends Fragment> clazz) {
        return showExclusiveFragment(fragmentManager, containerId, clazz, null);
    }

    /**
     * 显示特定的fragment
     *
     * @param containerId 容器id
     * @param clazz       待显示的fragment class
     */
    public static Fragment showFragment(FragmentManager fragmentManager, @IdRes int containerId, String toTag, Class<? extends Fragment> clazz, Bundle arguments) {
        // No fromTag is passed, so nothing is hidden; the fragment is added or shown alongside
        // whatever is already visible in the container.
        return showFragmentWithTags(fragmentManager, containerId, null, toTag, clazz, arguments);
    }

    /**
     * 打开fragment
     *
     * @param containerId 保存Fragment的容器
     * @param toTag       要打开的Fragment的Tag
     * @param clazz       打开的Fragment的类型
     * @param arguments   传递给fragment的参数
     * @return 关联的fragment
     */
    synchronized public static Fragment showFragmentWithTags(FragmentManager fragmentManager, @IdRes int containerId, String fromTag,
                                                             String toTag, Class<? extends Fragment> clazz, Bundle arguments) {
        // Synchronized on the class, so concurrent calls run one at a time, although the
        // transaction they build is committed asynchronously. A null fromTag or an unknown tag
        // leaves from null.
        Fragment from = null;
        if (fromTag != null) {
            from = fragmentManager.findFragmentByTag(fromTag);
        }
        Fragment to = fragmentManager.findFragmentByTag(toTag);

        // 初始化目标Fragment
        if (to == null) {
            try {
                // newInstance needs an accessible no-argument constructor. If it throws, the error
                // is printed, to stays null, and the method returns null without a transaction.
                to = clazz.newInstance();
                if (arguments != null && !arguments.isEmpty()) {
                    to.setArguments(arguments);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            // For an existing fragment, new arguments are merged into its current Bundle, with
            // keys from arguments overwriting old ones. A BaseFragment is also passed the same
            // Bundle through onRestoreState.
            if (arguments != null && !arguments.isEmpty()) {
                if (to.getArguments() == null) {
                    to.setArguments(arguments);
                } else {
                    to.getArguments().putAll(arguments);
                }
                if (to instanceof com.dralano.lib_common.base.BaseFragment) {
                    ((com.dralano.lib_common.base.BaseFragment) to).onRestoreState(arguments);
                }
            }
        }

        if (to == null) {
            return null;
        }

        // Asking for the fragment that fromTag already names returns it without starting a
        // transaction.
        if (from == to) {
            return to;
        }

        // 显示目标Fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // from is hidden, not removed, and to is added under toTag the first time. Later lookups
        // by that tag therefore find the same instance, and its state survives switching back.
        if (from != null && from.isAdded()) {
            fragmentTransaction.hide(from);
        }
        if (!to.isAdded()) {
            fragmentTransaction.add(containerId, to, toTag);
        } else {
            fragmentTransaction.show(to);
        }
        // commitAllowingStateLoss lets the switch run even after the host has saved its state; a
        // change made then can be lost if the host is later restored.
        fragmentTransaction.commitAllowingStateLoss();
        return to;
    }


    /**
     * 显示特定的fragment，该容器只能显示一个fragment
     *
     * @param containerId 容器id
     * @param clazz       待显示的fragment class
     */
    public static <T extends Fragment> T showExclusiveFragment(FragmentManager fragmentManager, @IdRes int containerId, Class<T> clazz, Bundle arguments) {
        // The tag is built from the container id and class name. For example, container 42 and
        // class a.b.HomeFragment give fragment_tag_42_a.b.HomeFragment, so one tag maps to one
        // instance per class per container.
        final String fragmentPrefix = "fragment_tag_" + containerId + "_";
        final String toTag = fragmentPrefix + clazz.getName();
        T to = (T) fragmentManager.findFragmentByTag(toTag);
        LogUtils.print("toTag:" + toTag);

        final List<Fragment> fragments = fragmentManager.getFragments();
        Fragment from = null;
        // The fragment to hide is a visible one whose tag has this container's prefix. The loop
        // does not stop at the first match, so the last one in getFragments() wins. Fragments
        // added under other tags are never hidden here.
        for (Fragment item : fragments) {
            final String tag = item.getTag();
            if (item.isVisible() && tag != null && tag.startsWith(fragmentPrefix)) {
                from = item;
            }
        }

        // 初始化目标Fragment
        if (to == null) {
            try {
                to = clazz.newInstance();
                if (arguments != null && !arguments.isEmpty()) {
                    to.setArguments(arguments);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            if (arguments != null && !arguments.isEmpty()) {
                if (to.getArguments() == null) {
                    to.setArguments(arguments);
                } else {
                    to.getArguments().putAll(arguments);
                }
                if (to instanceof com.dralano.lib_common.base.BaseFragment) {
                    ((com.dralano.lib_common.base.BaseFragment) to).onRestoreState(arguments);
                }
            }
        }

        if (to == null) {
            return null;
        }

        if (from == to) {
            return to;
        }

        // 显示目标Fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The same hide, add-or-show and state-loss-tolerant commit sequence as
        // showFragmentWithTags, using the prefixed tag.
        if (from != null && from.isAdded()) {
            fragmentTransaction.hide(from);
        }
        if (!to.isAdded()) {
            fragmentTransaction.add(containerId, to, toTag);
        } else {
            fragmentTransaction.show(to);
        }
        fragmentTransaction.commitAllowingStateLoss();
        return to;
    }

}
