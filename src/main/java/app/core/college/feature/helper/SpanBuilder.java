/*
 * Builds styled text one segment at a time. append records the start and end of the newest piece,
 * and every style method goes through setSpan, which attaches one span over exactly that range. A
 * style call must therefore come after the append it belongs to and before the next append. The
 * static factories and aliases all reduce to the constructor and the same few span setters. create
 * and build both hand back the same live builder object.
 */
package app.core.college.feature.helper;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * 富文本拼接工具
 * 每次 append 开始新的一段，setXxx/foregroundColor 只作用于最近一段(第一段是创建时传入的文本)。
 * 例如 with("3").setProportion(1.8f).setBold().append("张").create() 只有 "3" 放大加粗。
 */
public class SpanBuilder {

    /**
     * Public and returned as-is by create and build, so appending after create also changes the
     * object already handed out.
     */
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    // 最近一段的起止位置
    public int start;
    public int end;

    /**
     * The initial text becomes the first segment, so style calls made right after construction
     * apply to it.
     */
    public SpanBuilder(CharSequence text) {
        append(text);
    }

    public static SpanBuilder with(CharSequence text) {
        return new SpanBuilder(text);
    }

    public static SpanBuilder from(CharSequence text) {
        return new SpanBuilder(text);
    }

    public static SpanBuilder getBuilder(CharSequence text) {
        return new SpanBuilder(text);
    }

    public static SpanBuilder of(CharSequence text) {
        return new SpanBuilder(text);
    }

    public static SpanBuilder text(CharSequence text) {
        return new SpanBuilder(text);
    }

    /**
     * 追加一段文字，null 按 "" 处理
     */
    public SpanBuilder append(CharSequence text) {
        // Taking start before the append and end after it limits later style calls to this piece;
        // for example, with("ab").append("cd") leaves start=2 and end=4.
        start = builder.length();
        // A null or empty argument produces a zero-length segment, so style calls that follow it
        // attach nothing.
        builder.append(text == null ? "" : text);
        end = builder.length();
        return this;
    }

    /**
     * 最近一段字号按比例缩放
     */
    public SpanBuilder setProportion(float proportion) {
        return setSpan(new RelativeSizeSpan(proportion));
    }

    public SpanBuilder size(float proportion) {
        return setProportion(proportion);
    }

    public SpanBuilder setBold() {
        return setSpan(new StyleSpan(Typeface.BOLD));
    }

    public SpanBuilder bold() {
        return setBold();
    }

    public SpanBuilder foregroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanBuilder setForegroundColor(int color) {
        return foregroundColor(color);
    }

    public SpanBuilder color(int color) {
        return foregroundColor(color);
    }

    public SpanBuilder setUnderline() {
        return setSpan(new UnderlineSpan());
    }

    public SpanBuilder underline() {
        return setUnderline();
    }

    /**
     * 最近一段可点击(TextView 需设置 LinkMovementMethod 才响应)
     */
    public SpanBuilder setClickSpan(ClickableSpan clickSpan) {
        return setSpan(clickSpan);
    }

    public SpanBuilder span(ClickableSpan clickSpan) {
        return setClickSpan(clickSpan);
    }

    public SpanBuilder clickable(ClickableSpan clickSpan) {
        return setClickSpan(clickSpan);
    }

    /**
     * 段落缩进(像素)：first 为首行缩进，rest 为其余行缩进，
     * 用于给文字前面叠放的标签让出位置
     */
    public SpanBuilder setFontSize(int first, int rest) {
        return setSpan(new LeadingMarginSpan.Standard(first, rest));
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    public SpannableStringBuilder build() {
        return builder;
    }

    private SpanBuilder setSpan(Object span) {
        // An empty newest segment (end == start) gets no span, so styling after append("") is a
        // no-op rather than a zero-length span.
        if (end > start) {
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges, so
            // the next append starts unstyled.
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
