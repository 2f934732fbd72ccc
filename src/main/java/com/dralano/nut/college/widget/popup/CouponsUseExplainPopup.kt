/*
 * Shows a centered dialog with a title and a scrollable body of text, and a confirm button that
 * only dismisses it. An empty title or body leaves that TextView with whatever text the layout
 * already gives it.
 */
package com.dralano.nut.college.widget.popup

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.dralano.nut.college.R

class CouponsUseExplainPopup(
        context: Context,
        private val titleText: String,
        private val contentText: String
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val titleTv = findViewById<TextView>(R.id.coupon_use_explain_popup_title)
        val contentTv = findViewById<TextView>(R.id.coupon_use_explain_popup_content)
        val confirmBtn = findViewById<TextView>(R.id.coupon_use_explain_popup_confirm_btn)

        confirmBtn.setOnClickListener { onConfirmClick(it) }
        // Only non-empty strings replace the layout's text, so passing "" keeps the default.
        if (titleText.isNotEmpty()) {
            titleTv.text = titleText
        }
        if (contentText.isNotEmpty()) {
            contentTv.text = contentText
        }

        // This lets body text longer than the TextView scroll inside it.
        contentTv.movementMethod = ScrollingMovementMethod.getInstance()
    }

    private fun onConfirmClick(v: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_popup_coupons_use_explain
    }
}
