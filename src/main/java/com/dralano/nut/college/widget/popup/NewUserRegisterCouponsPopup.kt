/*
 * Shows a centered dialog listing the coupons handed to a new user, drawn by a CouponAdapter in
 * register mode. The list is set once in onCreate. The use and close buttons each call the
 * matching listener method first and then dismiss. The size overrides return fixed values instead
 * of measuring the content.
 */
package com.dralano.nut.college.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.CenterPopupView
import com.dralano.nut.college.R
import com.dralano.nut.college.adapter.CouponAdapter
import com.dralano.nut.college.bean.CouponBean

class NewUserRegisterCouponsPopup(
        context: Context,
        private val listCoupon: List<CouponBean>,
        private val listener: OnCouponsActionListener?
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val recyclerView = findViewById<RecyclerView>(R.id.new_user_register_coupons_rv)
        val useView = findViewById<TextView>(R.id.new_user_register_coupons_use)
        val closeView = findViewById<ImageView>(R.id.new_user_register_coupons_close)

        // With the item animator removed, list changes happen without add, remove or change
        // animations.
        recyclerView.itemAnimator = null
        val decoration = ContextCompat.getDrawable(context, R.drawable.divider_2dp_transparent)
        // The divider is added only when the drawable resolves; if it is missing, the list shows
        // no spacing and nothing throws.
        if (decoration != null) {
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(decoration)
            }
            recyclerView.addItemDecoration(itemDecoration)
        }
        // The adapter is built with ACTION_REGISTER and filled with the whole coupon list at creation; later
        // changes to listCoupon are not reflected.
        recyclerView.adapter = CouponAdapter(CouponBean.ACTION_REGISTER).apply {
            setList(listCoupon)
        }

        useView.setOnClickListener { onUseClick(it) }
        closeView.setOnClickListener { onCloseClick(it) }
    }

    override fun getMaxWidth(): Int {
        return -1
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.new_user_register_coupons_popup_layout
    }

    /**
     * The listener runs before dismiss, so it is called while the popup is still showing; a null
     * listener just dismisses.
     */
    private fun onUseClick(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        listener?.onClose()
        dismiss()
    }

    /**
     * Callers implement this to respond to the use button (onConfirm) or the close icon (onClose).
     */
    interface OnCouponsActionListener {
        fun onConfirm()
        fun onClose()
    }
}
