/*
 * Shows and hides a loading overlay over an Activity's or Fragment's content, and switches
 * Fragments inside a container. The public loading overloads resolve the content view (the first
 * child of android.R.id.content for an Activity, getView() for a Fragment), wrap it in a Data
 * holder and pass it to the private showRefreshing, which inflates layout_loading once and reuses
 * it afterwards. When isFirst is set, the other children are hidden and their earlier visibility
 * is kept in view tags. hideRefreshing and resetContent read those tags back, and
 * tag_loading_ui_root marks that such a hide has happened. Fragment switching hides the visible
 * fragment and adds or shows the target in one transaction.
 */
package com.norvatec.college.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvatec.college.R;
import com.norvatec.college.ui.base.BaseFragment;

import java.util.List;
import app.file.LogUtils;

/**
 * Function:适配类，处理控件的一些功能
 * Reason:
 */

public class AppCompat {

    /**
     * Carries one loading request to showRefreshing(Data): the layout to draw into, whether to
     * hide its children first, and the optional text.
     */
    private static class Data {

        View root;
        boolean isFirst;
        String message;
        /**
         * Starts true and nothing in this class sets it false, so showRefreshing always marks the
         * layout focusable and clickable.
         */
        boolean cannotTouch = true;

        public Data() {
        }

        public Data(View root, boolean isFirst, String message) {
            this.root = root;
            this.isFirst = isFirst;
            this.message = message;
        }
    }

    //显示loading不能触摸界面
    public static void showRefreshingNotOutTouch(Activity activity, String msg) {
        // isFirst is false here, so the existing content is never hidden; only the loading view is
        // shown with the message.
        Data data = new Data(contentView(activity), false, msg);
        data.cannotTouch = true;
        showRefreshing(data);
    }

    //显示loading
    public static void showRefreshing(Object activityOrFragment) {
        showRefreshing(activityOrFragment, false);
    }

    //显示loading
    public static void showRefreshing(Object activityOrFragment, String message) {
        showRefreshing(activityOrFragment, message, false);
    }

    //显示loading
    public static void showRefreshing(Object activityOrFragment, boolean isFirst) {
        showRefreshing(activityOrFragment, null, isFirst);
    }

    //显示loading
    public static void showRefreshing(Object activityOrFragment, String message, boolean isFirst) {
        // An object that is neither an Activity nor a Fragment, or one without content yet, gives a
        // null root, and the private showRefreshing then does nothing.
        showRefreshing(new Data(contentView(activityOrFragment), isFirst, message));
    }

    //隐藏Loading
    public static void hideRefreshing(Object activityOrFragment) {
        // Only the root's own loading view is taken, not one inside a Fragment's view below it.
        hideRefreshing(findLoadingView(contentView(activityOrFragment)));
    }

    //隐藏content
    public static void hideContent(Object activityOrFragment) {
        // Hides the content children the same way an isFirst showRefreshing does, but shows no
        // loading view; resetContent undoes it.
        View contentView = contentView(activityOrFragment);
        if (contentView != null && contentView instanceof ViewGroup) {
            // Marks the layout so resetContent and hideRefreshing know that child visibilities
            // were saved and may be restored.
            contentView.setTag(R.id.tag_loading_ui_root, 1);
            ViewGroup contentLayout = (ViewGroup) contentView;
            int count = contentLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = contentLayout.getChildAt(i);
                // The toolbar is never hidden or restored by any of these loops.
                if (v.getId() == R.id.toolbar) {
                    continue;
                }
                // GONE children are tagged GONE so a restore leaves them hidden, INVISIBLE ones
                // are tagged and then collapsed, and VISIBLE ones get no tag, which a restore
                // reads as "make visible".
                if (v.getVisibility() == View.GONE) {
                    v.setTag(R.id.tag_loading_ui, View.GONE);
                } else if (v.getVisibility() == View.INVISIBLE) {
                    v.setTag(R.id.tag_loading_ui, View.INVISIBLE);
                    v.setVisibility(View.GONE);
                } else {
                    v.setTag(R.id.tag_loading_ui, null);
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reverses hideContent, and runs only when the root marker is set, so a call without a prior
     * hide changes nothing.
     */
    public static void resetContent(Object activityOrFragment) {
        View contentView = contentView(activityOrFragment);
        if (contentView != null && contentView instanceof ViewGroup && contentView.getTag(R.id.tag_loading_ui_root) != null) {
            ViewGroup contentLayout = (ViewGroup) contentView;
            int count = contentLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = contentLayout.getChildAt(i);
                if (v.getId() == R.id.toolbar) {
                    continue;
                }
                // No tag means the child was visible; an INVISIBLE tag restores INVISIBLE; a GONE
                // tag matches neither branch, so that child stays gone.
                Object oldVisibility = v.getTag(R.id.tag_loading_ui);
                if (oldVisibility == null) {
                    v.setVisibility(View.VISIBLE);
                } else if ((int) oldVisibility == View.INVISIBLE) {
                    v.setVisibility(View.INVISIBLE);
                }
            }
            // Clearing the marker makes a second resetContent, or a later hideRefreshing, skip the
            // restore.
            contentView.setTag(R.id.tag_loading_ui_root, null);
        }

    }

    /**
     * The root must be a ViewGroup because the loading layout is inflated into it; a null or plain
     * View root is ignored.
     */
    private static void showRefreshing(Data data) {
        if (data.root != null && data.root instanceof ViewGroup) {
            ViewGroup contentLayout = (ViewGroup) data.root;
            // The hide loop runs before the loading view is looked up and shown, because that view
            // is itself a child of this layout and the loop would otherwise collapse it too.
            if (data.isFirst) {
                contentLayout.setTag(R.id.tag_loading_ui_root, 1);
                int count = contentLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = contentLayout.getChildAt(i);
                    if (v.getId() == R.id.toolbar) {
                        continue;
                    }
                    if (v.getVisibility() == View.GONE) {
                        v.setTag(R.id.tag_loading_ui, View.GONE);
                    } else if (v.getVisibility() == View.INVISIBLE) {
                        v.setTag(R.id.tag_loading_ui, View.INVISIBLE);
                        v.setVisibility(View.GONE);
                    } else {
                        v.setTag(R.id.tag_loading_ui, null);
                        v.setVisibility(View.GONE);
                    }
                }
            }
            // An existing loading view is reused so repeated calls do not stack overlays; it is
            // inflated only on the first call.
            View loadingRootView = findLoadingView(contentLayout);
            if (loadingRootView == null) {
                LayoutInflater inflater = (LayoutInflater) data.root.getContext().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                loadingRootView = inflater.inflate(R.layout.layout_loading, contentLayout, false);
                contentLayout.addView(loadingRootView);
            }
            TextView loadText = (TextView) loadingRootView.findViewById(R.id.load_info_text);
            // An empty or null message hides the text view, leaving the loading layout without
            // text.
            if (!TextUtils.isEmpty(data.message)) {
                loadText.setVisibility(View.VISIBLE);
                loadText.setText(data.message);
            } else {
                loadText.setVisibility(View.GONE);
            }
            loadingRootView.setVisibility(View.VISIBLE);
            contentLayout.setFocusable(data.cannotTouch);
            contentLayout.setClickable(data.cannotTouch);
        }
    }

    /**
     * The first child of android.R.id.content for an Activity, getView() for a Fragment; null for
     * any other object or when there is no content yet.
     */
    private static View contentView(Object activityOrFragment) {
        if (activityOrFragment instanceof Activity) {
            ViewGroup contentLayout = (ViewGroup) ((Activity) activityOrFragment).findViewById(android.R.id.content);
            return contentLayout == null || contentLayout.getChildCount() < 1 ? null : contentLayout.getChildAt(0);
        } else if (activityOrFragment instanceof Fragment) {
            return ((Fragment) activityOrFragment).getView();
        }
        return null;
    }

    /**
     * The loading view is added as a direct child of the root, so only the direct children are
     * checked; a loading view inside a Fragment's view below the root is not taken.
     */
    private static View findLoadingView(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == R.id.loading_root_view) {
                    return group.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static void hideRefreshing(View loadingRootView) {
        // With no loading view, or one already GONE, nothing happens, so a second hide is a no-op.
        if (loadingRootView == null || loadingRootView.getVisibility() == View.GONE) {
            return;
        }
        // The parent is the layout the loading view was inflated into; if it carries the root
        // marker, the children hidden by an isFirst show are restored from their tags.
        ViewGroup contentLayout = (ViewGroup) loadingRootView.getParent();
        Object isRoot = contentLayout.getTag(R.id.tag_loading_ui_root);
        if (isRoot != null) {
            int count = contentLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = contentLayout.getChildAt(i);
                if (v.getId() == R.id.toolbar) {
                    continue;
                }
                Object oldVisibility = v.getTag(R.id.tag_loading_ui);
                if (oldVisibility == null) {
                    v.setVisibility(View.VISIBLE);
                } else if ((int) oldVisibility == View.INVISIBLE) {
                    v.setVisibility(View.INVISIBLE);
                }
            }
            contentLayout.setTag(R.id.tag_loading_ui_root, null);
        }
        // Done after the loop because the loading view is a child of the same layout and, having
        // no saved tag, the loop sets it VISIBLE.
        loadingRootView.setVisibility(View.GONE);
    }

    /**
     * 显示替换Fragment
     *
     * @param fm        FragmentManager
     * @param container 容器Id
     * @param clazz     要显示的Fragment
     * @return 要显示的Fragment
     */
    public static Fragment turnToFragment(FragmentManager fm, int container, Class<? extends Fragment> clazz) {
        // Passing a null Bundle selects the overload that derives the tag from the container and
        // the class.
        return turnToFragment(fm, container, clazz, null);
    }

    /**
     * 显示Fragment
     *
     * @param fm        FragmentManager
     * @param container 容器Id
     * @param toTag     显示Fragment的Tag
     * @param clazz     要显示的Fragment
     * @param args      参数
     * @return 要显示的Fragment
     */
    public static Fragment turnToFragment(FragmentManager fm, int container, String toTag,
                                          Class<? extends Fragment> clazz, Bundle args) {
        // With no fromTag nothing is hidden; the target is only added or shown.
        return turnToFragment(fm, container, null, toTag, clazz, args);
    }

    /**
     * 显示Fragment
     *
     * @param fm        FragmentManager
     * @param container 容器Id
     * @param toTag     显示Fragment的Tag
     * @param clazz     要显示的Fragment
     * @param fromTag   要隐藏的Fragment的Tag
     * @param args      参数
     * @return 要显示的Fragment
     */
    public static synchronized Fragment turnToFragment(FragmentManager fm, int container, String fromTag, String toTag,
                                                       Class<? extends Fragment> clazz, Bundle args) {
        // Both fragments are found by tag, so toTag must be the tag the target was first added
        // with, or a new instance is created.
        Fragment from = fromTag != null ? fm.findFragmentByTag(fromTag) : null;
        Fragment to = fm.findFragmentByTag(toTag);
        if (to == null) {
            try {
                // newInstance needs a public no-argument constructor; if it throws, the error is
                // only printed and null is returned below.
                to = clazz.newInstance();
                if (args != null && !args.isEmpty()) {
                    to.setArguments(args);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else if (args != null && !args.isEmpty()) {
            // An existing fragment keeps its arguments and gains the new keys, with new values
            // replacing equal keys; a BaseFragment is also told through onArgumentChange.
            if (to.getArguments() == null) {
                to.setArguments(args);
            } else {
                to.getArguments().putAll(args);
            }
            if (to instanceof BaseFragment) {
                ((BaseFragment) to).onArgumentChange(args);
            }
        }
        if (to == null) {
            return null;
        }
        // When fromTag and toTag name the same fragment, no transaction is made and the fragment's
        // current shown or hidden state is kept.
        if (from == to) {
            return to;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (from != null && from.isAdded()) {
            ft.hide(from);
        }
        if (!to.isAdded()) {
            ft.add(container, to, toTag);
        } else {
            ft.show(to);
        }
        // commitAllowingStateLoss lets the switch run after the host has saved its state instead
        // of throwing, at the cost that the change may be lost if that state is restored.
        ft.commitAllowingStateLoss();
        return to;
    }

    /**
     * 显示Fragment
     *
     * @param fm        FragmentManager
     * @param container 容器Id
     * @param clazz     要显示的Fragment
     * @param args      参数
     * @param <T>       要显示的Fragment类型
     * @return 要显示的Fragment
     */
    public static <T extends Fragment> T turnToFragment(FragmentManager fm, int container, Class<T> clazz,
                                                        Bundle args) {
        // The tag is "fragment_tag_" + container + "_" + class name; for container 5 and class
        // a.b.Home it is "fragment_tag_5_a.b.Home", and the trailing underscore keeps container 5
        // from matching tags of container 55.
        String tag_flag = "fragment_tag_" + container + "_";
        String toTag = tag_flag + clazz.getName();
        Fragment to = fm.findFragmentByTag(toTag);
        Fragment from = null;
        List<Fragment> list = fm.getFragments();
        LogUtils.d("toTag:" + toTag);
        // The fragment to hide is a visible one whose tag carries this container's prefix, i.e.
        // one added by this method to the same container; if several match, the last one in the
        // list wins.
        for (Fragment f : list) {
            String tag = f.getTag();
            if (f.isVisible() && tag != null && tag.startsWith(tag_flag)) {
                from = f;
            }
        }
        if (to == null) {
            try {
                to = clazz.newInstance();
                if (args != null && !args.isEmpty()) {
                    to.setArguments(args);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else if (args != null && !args.isEmpty()) {
            if (to.getArguments() == null) {
                to.setArguments(args);
            } else {
                to.getArguments().putAll(args);
            }
            if (to instanceof BaseFragment) {
                ((BaseFragment) to).onArgumentChange(args);
            }
        }
        if (to == null) {
            return null;
        }
        if (from == to) {
            return (T) to;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (from != null && from.isAdded()) {
            ft.hide(from);
        }
        if (!to.isAdded()) {
            // The derived tag is stored here, so the next call with the same container and class
            // finds this instance instead of creating one.
            ft.add(container, to, toTag);
        } else {
            ft.show(to);
        }
        ft.commitAllowingStateLoss();
        return (T) to;
    }
}
