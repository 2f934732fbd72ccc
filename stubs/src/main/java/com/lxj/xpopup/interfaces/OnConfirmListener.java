/* Stand-in for XPopup's OnConfirmListener (library not served): callback of a popup's Confirm button. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
