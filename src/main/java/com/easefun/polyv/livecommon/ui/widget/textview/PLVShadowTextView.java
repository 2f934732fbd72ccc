/*
 * Draws its text with a soft shadow centred on the glyphs. Each of the three constructors switches
 * the view to a software layer. Every onDraw then pushes the current shadow radius and colour into
 * the text paint before the normal text drawing runs.
 */
package com.easefun.polyv.livecommon.ui.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrinex.foundationsdk.utils.PLVFormatUtils;
import com.pelrinex.thirdpart.blankj.utilcode.util.ConvertUtils;

/**
 * 带阴影的TextView
 */
public class PLVShadowTextView extends AppCompatTextView {

    // <editor-fold defaultstate="collapsed" desc="变量">

    public float shadowRadius = ConvertUtils.dp2px(0.5f);
    /**
     * The colour is ARGB hex: alpha 0x66 gives about 40% opaque black. Both fields are read only
     * in onDraw, so a change shows on the next redraw.
     */
    public int shadowColor = PLVFormatUtils.parseColor("#66000000");

    // </editor-fold>

    public PLVShadowTextView(Context context) {
        super(context);
        initView();
    }

    public PLVShadowTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PLVShadowTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // <editor-fold defaultstate="collapsed" desc="视图相关">

    private void initView() {
        // Every constructor ends here, so the view draws in a software layer whichever constructor
        // created it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 设置阴影
        getPaint().setShadowLayer(shadowRadius, 0, 0, shadowColor);
        super.onDraw(canvas);
    }
    // </editor-fold>
}
