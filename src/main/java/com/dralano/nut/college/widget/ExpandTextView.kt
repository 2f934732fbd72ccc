/*
 * Shows text cut to a set number of lines with a trailing "...", and toggles between that cut text
 * and the full text by animating the view's height. Any width change seen in onMeasure calls
 * setExpandableText, which lays the text out with StaticLayout. If the text needs more than
 * maxLines lines, buildFoldedText prepares both versions, estimates the height of each, and builds
 * one animator for each direction. toggle starts one of those animators. Each animator drives the
 * layoutHeight setter and swaps the displayed text at its start or end.
 */
package com.dralano.nut.college.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.file.LogUtils
import com.dralano.lib_common.R
import kotlin.math.abs

class ExpandTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "ExpandableTextView"
        const val DEFAULT_MAX_LINES = 1
        const val DEFAULT_DURATION = 300

        const val COLLAPSE_TEXT = "收起"
        const val EXPAND_TEXT = "展开"

        val ellipsis = "…"
        val linkColor = Color.rgb(0xff, 0x61, 0x2e)
    }

    /**
     * Last text passed in, kept so that onMeasure can rebuild both versions once a width is known
     * or when it changes.
     */
    private var originalText: CharSequence? = null
    /**
     * Holds a copy of the whole original text; it is shown while the view is at the larger height.
     */
    private var foldedText: SpannableStringBuilder = getBuilder("")
    /**
     * Holds the cut text ending in "..." that fits in maxLines; it is shown first and after
     * shrinking.
     */
    private var expandedText: SpannableStringBuilder = getBuilder("")
    /**
     * Stays 0 until the first measure; while it is 0, setExpandableText only stores the text.
     */
    private var lastWidth = 0
    private var expandable = true

    private var foldedHeight = 0
    private var expandedHeight = 0

    private var expandAnimator: Animator? = null
    private var collapseAnimator: Animator? = null

    /**
     * Set to true by setExpandableText while the cut text is shown, and flipped by toggle before
     * it picks an animator.
     */
    private var expanded = false
    /**
     * Set and cleared by the animator listeners; it blocks toggle and onMeasure rebuilds while the
     * height is animating.
     */
    private var animating = false

    /**
     * ObjectAnimator reaches this through the generated setLayoutHeight on each frame, so the view
     * must already have layoutParams when an animation runs.
     */
    var layoutHeight = 0
        set(value) {
            field = value
            LogUtils.d(TAG,"set layoutHeight: $value")
            layoutParams.height = value
            requestLayout()
        }

    //动画时间
    private var animDuration = DEFAULT_DURATION.toLong()

    //最大显示行数
    private var maxLines = DEFAULT_MAX_LINES

    init {
        // Reads the initial text, duration and line limit from XML; recycle must come after the
        // last read.
        context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView).run {
            originalText = getString(R.styleable.ExpandTextView_etv_text)
            animDuration =
                getInt(R.styleable.ExpandTextView_etv_duration, DEFAULT_DURATION).toLong()
            maxLines = getInt(R.styleable.ExpandTextView_etv_maxLines, DEFAULT_MAX_LINES)
            // A fully transparent highlight hides the tap highlight TextView draws over a touched
            // span.
            setHighlightColor(Color.argb(0, 0, 0, 0))
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A height animation triggers new measures, so rebuilding is skipped while animating;
        // otherwise each frame could reset the text mid-animation.
        if ((lastWidth == 0 || lastWidth != measuredWidth) && !animating) {
            LogUtils.d(
                TAG,
                "width $lastWidth changed to $measuredWidth , $expandable"
            )
            lastWidth = measuredWidth
            // Rebuilds only while the last text needed more than maxLines lines.
            if (expandable) {
                originalText?.let {
                    setExpandableText(it)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val text = text
        val action = event?.action
        // Only presses and releases are mapped to a text offset to look for a ClickableSpan; every
        // other event goes to the default handling.
        if (text is Spanned && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)) {
            var x = event.x
            var y = event.y

            x -= totalPaddingLeft
            y -= totalPaddingTop

            x += scrollX
            y += scrollY

            val layout = layout
            // Touch coordinates are shifted into layout space (minus padding, plus scroll) before
            // asking the layout which line and character lie under the finger.
            val line = layout.getLineForVertical(y.toInt())
            val off = layout.getOffsetForHorizontal(line, x.toInt().toFloat())

            val link: Array<out ClickableSpan> = text.getSpans(off, off, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                // ACTION_DOWN on a span is consumed without action so that the matching ACTION_UP
                // comes here and fires the click once.
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(this)
                }
            } else {
                return super.onTouchEvent(event)
            }

            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    fun setExpandableText(text: CharSequence) {
        originalText = text
        // Without a width no layout can be built; onMeasure calls back here once lastWidth is set.
        if (lastWidth <= 0) return

        val layout = buildLayout(text)
        expandable = layout.lineCount > maxLines
        // When the text is expandable, expanded becomes true, which selects the cut text for
        // display.
        expanded = expandable
        if (expandable) {
            buildFoldedText(layout)
            setText(if (expanded) expandedText else foldedText)
        } else {
            setText(originalText)
        }
    }

    /**
     * Uses the view's own paint, width, padding flag and spacing, so line counts match what the
     * TextView itself will lay out.
     */
    private fun buildLayout(source: CharSequence): Layout {
        val layout: Layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(source, 0, source.length, paint, lastWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(includeFontPadding)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .build()
        } else {
            StaticLayout(
                source,
                0,
                source.length,
                paint,
                lastWidth,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                includeFontPadding, TextUtils.TruncateAt.END, 0
            )
        }
        return layout
    }

    fun toggle() {
        // Does nothing for short text or mid-animation, so expanded cannot flip without its
        // animator running.
        if (!expandable || animating) return
        expanded = !expanded
        if (expanded) {
            expandAnimator?.start()
        } else {
            collapseAnimator?.start()
        }
    }

    /**
     * 构建完整文本与截断文本，计算两者高度并创建切换动画
     *
     * @param layout 原始文本的布局，用于确定截断位置
     */
    private fun buildFoldedText(layout: Layout) {
        if (TextUtils.isEmpty(originalText)) return
        //build folded text
        foldedText = getBuilder(originalText!!)
        val fullLayout = buildLayout(foldedText)

        val topPadding = fullLayout.topPadding
        val bottomPadding = fullLayout.bottomPadding
        // Height is estimated per line, not read from the layout; for example, 5 lines with
        // textSize 40, extra 0, topPadding -10 and bottomPadding 4 give 5 × 54 = 270, plus the
        // view's vertical padding.
        expandedHeight =
            (fullLayout.lineCount * (textSize + lineSpacingExtra + abs(topPadding) + bottomPadding)).toInt() + paddingTop + paddingBottom

        //build expanded text
        val lineEnd = layout.getLineEnd(maxLines - 1)
        var expandedString = originalText!!.subSequence(0, lineEnd)
        var builder = getBuilder(expandedString).append("...")
        // Trims one character at a time until the text plus "..." fits; for example, with maxLines
        // 2, if "...abc" spills into a third line, characters are removed until the layout returns
        // 2 lines.
        while (buildLayout(builder).lineCount > maxLines) {
            expandedString = expandedString.subSequence(0, expandedString.length - 1)
            builder = getBuilder(expandedString).append("...")
        }

        this.expandedText = getBuilder(builder)
        val expandedLayout = buildLayout(this.expandedText)
        foldedHeight =
            (expandedLayout.lineCount * (textSize + lineSpacingExtra + abs(topPadding) + bottomPadding)).toInt() + paddingTop + paddingBottom

        LogUtils.d(TAG, "build FoldedText: $expandedText")
        // Shrinks from the full height to the cut height and swaps in the cut text only at the
        // end, so the full text stays visible while the view shrinks.
        expandAnimator = createHeightAnimator(
            expandedHeight, foldedHeight,
            null, { setText(expandedText) })
        // Grows from the cut height to the full height and swaps in the full text at the start, so
        // the text is revealed as the view grows.
        collapseAnimator = createHeightAnimator(
            foldedHeight, expandedHeight,
            { setText(foldedText) }, null
        )
    }

    private fun makeClickable(
        spannable: CharSequence,
        start: Int = 0,
    ): SpannableString {
        val spannableString = SpannableString(spannable)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                toggle()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去除下划线
            }

        }, start, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableString
    }

    private fun getBuilder(spannable: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder(spannable)
        return builder
    }

    private fun createHeightAnimator(
        from: Int,
        to: Int,
        startAction: (() -> Unit)?,
        endAction: (() -> Unit)?
    ): ObjectAnimator {
        // The property name must match layoutHeight, because ObjectAnimator resolves the setter by
        // that name.
        val animator = ObjectAnimator.ofInt(this, "layoutHeight", from, to)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                animating = true
                startAction?.invoke()
            }

            // Clearing the flag here also covers cancellation, since Android ends a cancelled
            // animator through onAnimationEnd too.
            override fun onAnimationEnd(animation: Animator?) {
                animating = false
                endAction?.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}
        })
        return animator
    }
}
