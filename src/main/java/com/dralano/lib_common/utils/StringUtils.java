/*
 * Null-safe string helpers: an emptiness check, dotted version comparison, truncation, space
 * removal in size labels, and span helpers that color or make clickable every occurrence of a
 * keyword in a Spannable. compareVersion relies on parseNumber to read the leading digits of each
 * segment. setColorSpan and setClickableColorSpan use the same non-overlapping search loop, and
 * highlight and applySpan only forward to them.
 */
package com.dralano.lib_common.utils;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

/**
 * 字符串工具类
 * 判空、版本号比较、截断，以及给一段文字里出现的关键字加颜色或点击事件。
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 比较版本号 current 与 latest，按 "." 分段逐段比较数字
     *
     * @return latest 比 current 新返回 1，相同返回 0，更旧返回 -1；例如 ("1.2.0", "1.10") 返回 1
     */
    public static int compareVersion(String current, String latest) {
        // Either side null or empty counts as equal, so no newer version is reported.
        if (isEmpty(current) || isEmpty(latest)) {
            return 0;
        }
        String[] currentParts = current.trim().split("\\.");
        String[] latestParts = latest.trim().split("\\.");
        // The shorter version is padded with zero segments: "1.2" against "1.2.0" compares 1 to 1,
        // 2 to 2 and 0 to 0, and returns 0.
        int count = Math.max(currentParts.length, latestParts.length);
        for (int i = 0; i < count; i++) {
            long currentPart = i < currentParts.length ? parseNumber(currentParts[i]) : 0;
            long latestPart = i < latestParts.length ? parseNumber(latestParts[i]) : 0;
            // Trace of ("1.2.0", "1.10"): segment 0 is 1 against 1, segment 1 is 2 against 10, and
            // since 10 > 2 the method returns 1 without reading segment 2.
            if (latestPart > currentPart) {
                return 1;
            } else if (latestPart < currentPart) {
                return -1;
            }
        }
        return 0;
    }

    // 只取开头的数字，例如 "3-beta" 取 3，没有数字取 0
    private static long parseNumber(String part) {
        int end = 0;
        // The cap of 18 digits keeps Long.parseLong from overflowing, because any 18-digit number
        // stays below Long.MAX_VALUE; a longer run of digits is read as its first 18.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        // A leading sign or space gives 0, because digits are only accepted starting at index 0.
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /**
     * 超过 maxLength 个字符时截断为前 maxLength 个字符
     */
    public static String limitLength(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        // A negative maxLength turns truncation off and returns text unchanged.
        if (maxLength >= 0 && text.length() > maxLength) {
            return text.substring(0, maxLength);
        }
        return text;
    }

    /**
     * 大小文本去掉首尾和中间的空格，例如 "12.34 GB" 得到 "12.34GB"
     */
    public static String formatSizeText(String sizeText) {
        if (sizeText == null) {
            return "";
        }
        // Removes ordinary and no-break spaces anywhere in the text; trim then strips any
        // remaining leading or trailing characters at or below U+0020.
        return sizeText.replace(" ", "").replace("\u00a0", "").trim();
    }

    /**
     * 给 keyword 在 text 中的每一处加前景色
     */
    public static void setColorSpan(Spannable text, String keyword, int color) {
        if (text == null || isEmpty(keyword)) {
            return;
        }
        // The search runs on a String copy; setSpan adds markup without changing characters, so
        // the indices stay valid.
        String content = text.toString();
        int start = content.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the match outside
            // the span.
            text.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching on from end keeps matches from overlapping: keyword "aa" in "aaaa" gets
            // spans at 0–2 and 2–4, never at 1–3.
            start = content.indexOf(keyword, end);
        }
    }

    public static void highlight(Spannable text, String keyword, int color) {
        setColorSpan(text, keyword, color);
    }

    /**
     * 给 keyword 在 text 中的每一处加点击事件和前景色(去掉默认下划线)；
     * TextView 需要设置 LinkMovementMethod 才能响应点击
     */
    public static void setClickableColorSpan(Spannable text, String keyword, final int color,
                                             final ClickableSpan clickableSpan) {
        if (text == null || isEmpty(keyword) || clickableSpan == null) {
            return;
        }
        String content = text.toString();
        int start = content.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            // Each occurrence gets its own wrapper span, which draws the color without underline
            // and passes clicks on to the caller's span.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    clickableSpan.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The wrapper replaces the link styling completely; the caller's span's own
                    // updateDrawState is never called.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = content.indexOf(keyword, end);
        }
    }

    public static void applySpan(Spannable text, String keyword, int color, ClickableSpan clickableSpan) {
        setClickableColorSpan(text, keyword, color, clickableSpan);
    }
}
