/*
 * Draws a coupon list with two row types: type 0 shows a group title and type 1 draws a coupon
 * card. The constructor's action picks one of four card styles: selecting a coupon for a trade,
 * showing the use range, viewing one's own coupons, or a plain default. convert first works out
 * colours, drawables and visibilities for that style, then applies them to the views in one block.
 * selectedCoupon is state read during binding to tick the matching card, so callers change it and
 * then call notifyAllItemsChanged to redraw the ticks.
 */
package com.dralano.nut.college.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.college.feature.helper.SpanBuilder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.CouponBean
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import com.chad.library.adapter.base.module.LoadMoreModule
import app.file.AppContext
import app.util.DensityUtil

/**
 * 优惠券适配器
 */
class CouponAdapter constructor(val action: Int = 0) : BaseMultiItemQuickAdapter<CouponBean, BaseViewHolder>(), LoadMoreModule {

    /**
     * Read only in select mode, where a card's checkbox is ticked when this coupon's id equals the
     * row's id; nothing in this adapter assigns it, so while it is null no checkbox is ticked.
     */
    var selectedCoupon: CouponBean? = null
    val chosenCoupon
        get() = selectedCoupon

    /**
     * BaseMultiItemQuickAdapter picks each row's layout from the item's type: 0 inflates the group
     * header and 1 the coupon card; convert switches on the same two values.
     */
    init {
        addItemType(0, R.layout.item_select_course_confirm_parent)
        addItemType(1, R.layout.item_coupons_layout)
    }


    /**
     * Rebinds each row by position so convert reads selectedCoupon and isOpen again; call it after
     * changing either. An empty list notifies nothing.
     */
    fun notifyAllItemsChanged() {
        data.indices.forEach { notifyItemChanged(it) }
    }

    override fun convert(helper: BaseViewHolder, item: CouponBean) {
        fun getColor(color: Int) = ContextCompat.getColor(AppContext.getContext(), color)

        when (helper.itemViewType) {
            0 -> {
                helper.setText(R.id.select_course_name, item.groupTitle)
            }
            1 -> {
                val item_coupon_card_layout: RConstraintLayout = helper.getView(R.id.item_coupon_card_layout)
                val item_coupon_left_bg: View = helper.getView(R.id.item_coupon_left_bg)
                val item_coupon_discount: TextView = helper.getView(R.id.item_coupon_discount)
                val item_coupon_threshold: TextView = helper.getView(R.id.item_coupon_threshold)
                val item_coupon_line: View = helper.getView(R.id.item_coupon_line)
                val item_coupon_type: RTextView = helper.getView(R.id.item_coupon_type)
                val item_coupon_name: TextView = helper.getView(R.id.item_coupon_name)
                val item_coupon_range_register: TextView = helper.getView(R.id.item_coupon_range_register)
                val item_coupon_check_register: TextView = helper.getView<RTextView>(R.id.item_coupon_check_register)
                val item_coupon_range: TextView = helper.getView(R.id.item_coupon_range)
                val item_coupon_check: TextView = helper.getView<RTextView>(R.id.item_coupon_check)
                val item_coupon_usage_limit: TextView = helper.getView(R.id.item_coupon_usage_limit)
                val item_coupon_time: TextView = helper.getView(R.id.item_coupon_time)
                val item_coupon_tips: TextView = helper.getView(R.id.item_coupon_tips)
                val item_coupon_checkbox: CheckBox = helper.getView(R.id.item_coupon_checkbox)
                val item_coupon_use: TextView = helper.getView<RTextView>(R.id.item_coupon_use)
                val item_coupon_status: ImageView = helper.getView(R.id.item_coupon_status)
                val item_coupon_detailed_information_layout: ViewGroup = helper.getView<ConstraintLayout>(R.id.item_coupon_detailed_information_layout)
                val item_coupon_detailed_information: RTextView = helper.getView(R.id.item_coupon_detailed_information)

                // Defaults for the card: empty discount text, blue type badge, white discount text
                // and a 14sp size cap, with the threshold line hidden when coupon_use_desc is
                // empty; the action branch below may override them.
                var discount = SpannableStringBuilder("")
                var type_color = getColor(R.color.color_0E85F2)
                var discount_color = getColor(R.color.white)
                var discount_unit = 14f
                var threshold_visible = if (item.coupon_use_desc.isEmpty()) View.GONE else View.VISIBLE
                when (item.coupon_type) {
                    CouponBean.COUPON_TYPE_FULL_REDUCTION, CouponBean.COUPON_TYPE_CASH -> {
                        // Cash and full-reduction coupons put the yuan sign before discount_show,
                        // e.g. "50" gives "￥50", built with SpanBuilder's proportion of 2f.
                        discount = SpanBuilder.getBuilder("￥").append(item.discount_show).setProportion(2f).create()
                    }
                    CouponBean.COUPON_TYPE_EXCHANGE -> {
                        // Exchange coupons show discount_show as plain text and raise the size cap
                        // to 18sp.
                        discount = SpannableStringBuilder(item.discount_show)
                        discount_unit = 18f
                    }
                    CouponBean.COUPON_TYPE_DISCOUNT -> {
                        // Discount coupons put 折 after the value, e.g. "8" becomes "8折"; any other
                        // coupon_type leaves the discount empty.
                        discount = SpanBuilder.getBuilder(item.discount_show).setProportion(2f).append("折").create()
                    }
                }

                val useScope = item.use_scope //适用范围
                // Status-based availability: in select mode it is combined with
                // isCoupon_unavailable, and in view mode it alone drives the use button and the
                // status stamp.
                val available = CouponBean.couponAvailableStatus(item.coupon_status)

                // Every branch of the action switch must assign these two vals, as well as
                // status_visible and check_visible, or the code does not compile; a new action
                // needs its own assignments.
                val left_bg_resource: Int
                val line_resource: Int

                val range_register_visible = View.VISIBLE
                val check_register_visible: Int

                var check_visible: Int

                var time_visible = View.VISIBLE
                var tips_visible = View.GONE
                var checkbox_visible = View.GONE
                var use_visible = View.VISIBLE
                var status_visible: Int
                var open_info_visible = View.VISIBLE

                when (action) {
                    CouponBean.ACTION_SELECT -> { //选择交易券
                        // A coupon is selectable only when its status is available and it is not
                        // flagged unavailable; then the expiry time and checkbox show and the tip
                        // is hidden. Otherwise use_tips replaces the time and there is no
                        // checkbox.
                        if (available && !item.isCoupon_unavailable) {//可使用
                            checkbox_visible = View.VISIBLE
                            time_visible = View.VISIBLE
                            item_coupon_tips.visibility = tips_visible
                            // With no selection, no card is ticked.
                            val selected = selectedCoupon != null && selectedCoupon?.id == item.id
                            item_coupon_checkbox.isChecked = selected
                        } else {
                            tips_visible = View.VISIBLE
                            item_coupon_tips.visibility = tips_visible
                            item_coupon_tips.text = item.use_tips
                            time_visible = View.GONE
                            checkbox_visible = View.GONE
                        }
                        // The check link is hidden for coupons whose page_type counts as universal
                        // and shown for the rest.
                        check_visible = if (CouponBean.couponUniversal(item.page_type)) View.GONE else View.VISIBLE
                        left_bg_resource = R.drawable.icon_coupon_left_blue
                        line_resource = R.drawable.icon_coupon_line_blue
                        use_visible = View.GONE
                        status_visible = View.GONE

                    }
                    CouponBean.ACTION_REGISTER -> { //使用范围
                        // Register mode shows the use range in its own text view with no check
                        // link. It draws red discount and badge colours on a white left
                        // background, strips the card shadow, and hides the use button, checkbox,
                        // threshold, status stamp and detail toggle.
                        check_register_visible = View.GONE
                        check_visible = View.GONE
                        item_coupon_range_register.visibility = range_register_visible
                        item_coupon_range_register.text = useScope
                        item_coupon_check_register.visibility = check_register_visible
                        discount_color = getColor(R.color.color_C92E17)
                        left_bg_resource = R.drawable.icon_coupon_left_white
                        type_color = getColor(R.color.color_F36253)
                        line_resource = R.drawable.icon_coupon_line_e4e4e4
                        item_coupon_card_layout.helper.setShadowColor(Color.TRANSPARENT).setShadowRadius(Color.TRANSPARENT)
                        use_visible = View.GONE
                        checkbox_visible = View.GONE
                        threshold_visible = View.GONE
                        status_visible = View.GONE
                        open_info_visible = View.GONE
                    }

                    CouponBean.ACTION_VIEW_USE -> {//我的券
                        // The use button and the status stamp exclude each other: available
                        // coupons get the button, the others get the stamp.
                        use_visible = if (available) View.VISIBLE else View.GONE
                        status_visible = if (available) View.GONE else View.VISIBLE
                        check_visible = if (CouponBean.couponUniversal(item.page_type)) View.GONE else View.VISIBLE
                        discount_color = getColor(R.color.white)
                        // Used and expired coupons get their stamp image; available coupons and
                        // any other status get resource 0.
                        val status_resource =
                                when (item.coupon_status) {
                                    CouponBean.COUPON_STATUS_AVAILABLE -> 0 //可使用
                                    CouponBean.COUPON_STATUS_USED -> R.drawable.icon_coupon_used //已使用
                                    CouponBean.COUPON_STATUS_EXPIRED -> R.drawable.icon_coupon_expired //已过期
                                    else -> 0
                                }

                        item_coupon_status.setImageResource(status_resource)

                        // The card turns grey when the coupon is flagged unavailable or its status
                        // is anything but available, even when couponAvailableStatus still shows
                        // the use button.
                        if (item.isCoupon_unavailable || item.coupon_status != CouponBean.COUPON_STATUS_AVAILABLE) {
                            type_color = getColor(R.color.color_CECECE)
                            left_bg_resource = R.drawable.icon_coupon_left_cecece
                            line_resource = R.drawable.icon_coupon_line_e4e4e4
                        } else {
                            left_bg_resource = R.drawable.icon_coupon_left_blue
                            line_resource = R.drawable.icon_coupon_line_blue

                        }
                    }
                    else -> {
                        // Any other action draws the blue card with no check link, use button or
                        // status stamp.
                        left_bg_resource = R.drawable.icon_coupon_left_blue
                        line_resource = R.drawable.icon_coupon_line_blue
                        check_visible = View.GONE
                        use_visible = View.GONE
                        status_visible = View.GONE

                    }

                }
                val isArrayDay = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O


                // From API 26 the discount auto-sizes from 6sp up to the cap in 1sp steps: 6 to
                // 14sp, or 6 to 18sp for exchange coupons. The threshold auto-sizes from 6 to
                // 12sp. Older versions get a fixed size equal to the cap.
                if (isArrayDay) {
                    //使用样式要尽量大
                    item_coupon_discount.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                    item_coupon_discount.setAutoSizeTextTypeUniformWithConfiguration(6, discount_unit.toInt(), 1, TypedValue.COMPLEX_UNIT_SP)

                    item_coupon_threshold.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                    item_coupon_threshold.setAutoSizeTextTypeUniformWithConfiguration(6, 12, 1, TypedValue.COMPLEX_UNIT_SP)

                } else {
                    item_coupon_discount.textSize = discount_unit
                }
                // The values worked out above are applied on each bind, so a recycled holder shows
                // this item's state and not the previous row's.
                item_coupon_left_bg.setBackgroundResource(left_bg_resource)
                item_coupon_discount.text = discount
                item_coupon_discount.setTextColor(discount_color)
                item_coupon_threshold.text = item.coupon_use_desc
                item_coupon_threshold.visibility = threshold_visible
                item_coupon_type.text = item.coupon_type_desc
                item_coupon_type.helper.setBackgroundColorNormal(type_color)
                item_coupon_name.text = SpanBuilder.getBuilder(item.name).setFontSize(DensityUtil.dp(50), 0).create()
                item_coupon_range.text = useScope
                //使用规则
                item_coupon_usage_limit.text = item.coupon_rule_desc
                item_coupon_usage_limit.visibility = if (item.coupon_rule_desc.isEmpty()) View.GONE else View.VISIBLE

                item_coupon_check.visibility = check_visible
                item_coupon_time.text = item.expire_time
                item_coupon_time.visibility = time_visible
                item_coupon_use.visibility = use_visible
                item_coupon_status.visibility = status_visible
                item_coupon_checkbox.visibility = checkbox_visible
                item_coupon_line.setBackgroundResource(line_resource)

                item_coupon_detailed_information.visibility = open_info_visible
                // isOpen is only read here: it picks the open or close arrow and shows or hides
                // the details block. To expand a card, change isOpen and rebind the row.
                item_coupon_detailed_information.helper.setIconNormalRight(ContextCompat.getDrawable(context,
                        if (item.isOpen) R.drawable.icon_coupon_open else R.drawable.icon_coupon_close))
                //展开
                item_coupon_detailed_information_layout.visibility = if (item.isOpen) View.VISIBLE else View.GONE
            }
        }
    }

}
