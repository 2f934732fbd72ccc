/*
 * Small view helpers: background and drawable setting, legacy-mode HTML parsing, and an
 * end-of-list check for RecyclerView.
 */
package com.norvatec.college.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

/**
 * 视图相关的小工具
 */
public class ViewCompat {

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static Spanned parseHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Drawable getDrawable(android.content.Context context, int resId) {
        return androidx.core.content.ContextCompat.getDrawable(context, resId);
    }

    /**
     * 列表是否已滑到底(最后一项可见)
     */
    public static boolean isSlideToBottom(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Same as an offset of 0: true only when the final item is visible.
        return isSlideToBottom(recyclerView, 0);
    }

    /**
     * 列表最后可见的一项离末尾不超过 offset 项
     */
    public static boolean isSlideToBottom(androidx.recyclerview.widget.RecyclerView recyclerView, int offset) {
        androidx.recyclerview.widget.RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // With a non-linear layout manager or no adapter, the position cannot be checked, and the
        // list counts as at the bottom.
        if (!(lm instanceof androidx.recyclerview.widget.LinearLayoutManager) || recyclerView.getAdapter() == null) {
            return true;
        }
        int last = ((androidx.recyclerview.widget.LinearLayoutManager) lm).findLastVisibleItemPosition();
        // Example: with 20 items and offset 2, this is true once the last visible index is 17 or
        // more; an empty adapter gives a threshold of -1 - offset, which is always met.
        return last >= recyclerView.getAdapter().getItemCount() - 1 - offset;
    }
}
