/*
 * A pager tab title that, on each selection change reported by the indicator, keeps the base
 * selection handling and then sets its text size in dip to the selected or normal value. It is
 * centered, padded 20dp on each side and kept to one line that ends in an ellipsis.
 */
package com.dralano.lib_common.widget.magiclIndicator;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SearchPagerTitleView extends SimplePagerTitleView {
    /**
     * Both sizes default to 17, so the text keeps one size across selection until a setter makes
     * them differ.
     */
    public float selectedSize = 17;
    public float normalSize = 17;
    public SearchPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 20d);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }
    public float getNormalSize() {
        return normalSize;
    }

    public float getSelectedSize() {
        return selectedSize;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedSize);
    }

    /**
     * The new size takes effect at the next selection callback; the text currently shown is not
     * resized.
     */
    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }
}
