/*
 * Works around full-screen windows where adjustResize has no effect. It watches how far the
 * visible window frame falls short of the root view's bottom, and reports each change in that gap
 * as the keyboard height.
 */
package com.norvatec.college.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 全屏/沉浸式下 adjustResize 不生效(Android 5497)的补救:监听内容区可见高度,把软键盘高度告诉页面
 */
public class AndroidBugsSolution {

    public interface OnKeyboardListener {
        void onKeyboardChanged(int height);
    }

    /**
     * @param minSdk 从该系统版本起才需要
     */
    public static void assistActivity(Activity activity, int minSdk, OnKeyboardListener listener) {
        // On systems older than minSdk no listener is added, so the callback never fires there.
        if (android.os.Build.VERSION.SDK_INT < minSdk) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        // A one-element array so the lambda can update the last height; -1 marks that no layout
        // has been seen yet.
        int[] last = {-1};
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            content.getWindowVisibleDisplayFrame(r);
            // For example, a 1920 px root with the visible frame ending at 1100 gives 820. When
            // the keyboard closes, the gap falls back to its earlier value and is reported again.
            int height = content.getRootView().getHeight() - r.bottom;
            // 首次布局只记下高度(页面的内容可能还没建好),之后高度变了才是软键盘弹出或收起
            if (last[0] != -1 && height != last[0]) {
                listener.onKeyboardChanged(height);
            }
            last[0] = height;
        });
    }
}
