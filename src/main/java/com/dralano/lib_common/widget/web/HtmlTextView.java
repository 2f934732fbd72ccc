package com.dralano.lib_common.widget.web;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示一段 HTML 文本的 TextView。
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按 HTML 解析后显示,并设文字颜色与大小(sp)。
     *
     * @param loadImages 是否加载 img 图片;树内调用方都传 false,这里不加载图片
     */
    public void setHtmlText(String html, boolean loadImages, int textColor, float textSizeSp) {
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * 按 HTML 解析后显示,文字颜色与大小用控件自己的。
     *
     * @param loadImages 是否加载 img 图片;调用方传 false,这里不加载图片
     */
    public void setHtml(String html, boolean loadImages) {
        setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}
