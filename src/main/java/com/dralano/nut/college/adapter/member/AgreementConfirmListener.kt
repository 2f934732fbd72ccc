/*
 * Handles the agreement popup's buttons: confirming ticks the given checkbox and then calls the
 * adapter's agreement listener, if one is set, while cancelling does nothing.
 */
package com.dralano.nut.college.adapter.member

import android.widget.CheckBox

import com.dralano.nut.college.widget.popup.CommonCenterPopup

class AgreementConfirmListener(
    private val checkBox: CheckBox,
    private val memberAdapter: MemberAdapter
) : CommonCenterPopup.ButtonClickListener {
    override fun onConfirm() {
        checkBox.isChecked = true
        if (memberAdapter.listener != null) {
            memberAdapter.listener?.onAgreed()
        }
    }

    override fun onCancel() {}
}
