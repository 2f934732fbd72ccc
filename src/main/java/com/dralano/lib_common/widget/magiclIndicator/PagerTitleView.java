/*
 * A pager tab title that keeps the base selection handling and then sets its text size in dip to
 * selectedSize or normalSize as the indicator selects or deselects it; it adds no gravity, padding
 * or single-line setup of its own.
 */
package com.dralano.lib_common.widget.magiclIndicator;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PagerTitleView extends SimplePagerTitleView {
    /**
     * Both default to 17; a setter takes effect only at the next onSelected or onDeselected call.
     */
    public float selectedSize = 17;
    public float normalSize = 17;
    public PagerTitleView(Context context) {
        super(context);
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

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }
}
