/*
 * Stand-in for XPopup's PartShadowPopupView (library not served): a popup attached to the
 * Builder's atView, opening below it (or above it for PopupPosition.Top), with the shadow only on
 * that side of the view.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        return place(LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams getShadowLayoutParams() {
        return place(LayoutParams.MATCH_PARENT);
    }

    private LayoutParams place(int height) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        if (popupInfo == null || popupInfo.atView == null) {
            lp.gravity = Gravity.CENTER;
            return lp;
        }
        int[] location = new int[2];
        popupInfo.atView.getLocationInWindow(location);
        if (popupInfo.popupPosition == PopupPosition.Top) {
            lp.gravity = Gravity.BOTTOM;
            lp.bottomMargin = getResources().getDisplayMetrics().heightPixels - location[1];
        } else {
            lp.gravity = Gravity.TOP;
            lp.topMargin = location[1] + popupInfo.atView.getHeight();
        }
        return lp;
    }
}
