/* Stand-in for XPopup's OnCancelListener (library not served): callback of a popup's Cancel button. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
