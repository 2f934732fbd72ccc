/* Stand-in for XPopup's OnSrcViewUpdateListener (library not served): lets the caller name the source image of a new viewer page. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
