/* Stand-in for XPopup's PopupInfo (library not served): the options an XPopup.Builder collects for one popup. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput = false;
    public boolean isMoveUpToKeyboard = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false;
    public View atView;
    public PopupPosition popupPosition;
}
