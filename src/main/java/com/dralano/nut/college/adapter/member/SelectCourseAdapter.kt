/*
 * Binds course records to selectable course cards in a paged list. For each row, convert first
 * sets the paid label and the checkbox from the item's purchase state, its checkBoxStatus and the
 * adapter-wide selectable flag. It then picks one of three colour schemes from the row's position
 * and fills in the title, prices, learner count and first instructor. The checkbox only shows
 * item.checkBoxStatus, so a change in selection must be written to the item and the row rebound
 * before it appears.
 */
package com.dralano.nut.college.adapter.member

import android.graphics.Paint
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.MemberSelectCourseBean
import com.ruffian.library.widget.RTextView
import com.chad.library.adapter.base.module.LoadMoreModule
import app.glide.ImageLoader
import app.util.DensityUtil
import app.core.common.util.ListUtil
import app.user.info.AccountUtils

/**
 * LoadMoreModule adds the library's paging support, so more course pages can be appended to this
 * list.
 */
class SelectCourseAdapter : BaseQuickAdapter<MemberSelectCourseBean.DataBean.OnlineListBean, BaseViewHolder>(R.layout.item_rv_course_vp_layout),
    LoadMoreModule {

    /**
     * Read only inside convert, so after changing it the rows must be rebound (for example with
     * notifyDataSetChanged) before every checkbox is enabled or disabled to match.
     */
    var selectable = true

    override fun convert(holder: BaseViewHolder, item: MemberSelectCourseBean.DataBean.OnlineListBean) {
        val payStatus = item.pay_status
        val checkBox: CheckBox = holder.getView(R.id.item_rv_course_vp_checkbox)
        val payedLabel: RTextView = holder.getView(R.id.item_rv_course_vp_payed_label)
        checkBox.visibility = View.VISIBLE
        DensityUtil.applyDp(checkBox, 12)
        val isBought = item.isIsBought
        // The label is hidden for courses that are not bought, so a recycled row never keeps a
        // label from an earlier bought course.
        payedLabel.visibility = if (isBought) View.VISIBLE else View.GONE
        if (isBought) {
            // For a bought item, AccountUtils.isPaidStatus(pay_status) picks the text: the bought
            // string for a paid status, otherwise the chosen string.
            payedLabel.setText(if (AccountUtils.isPaidStatus(payStatus)) R.string.bought else R.string.chosen)
        }
        // All three must hold for the box to be enabled. For example, checkBoxStatus 1, not bought
        // and selectable true gives an enabled box; checkBoxStatus 2 always disables it.
        checkBox.setEnabled(item.checkBoxStatus != 2 && !isBought && selectable)
        // Only status 1 shows as checked, so 0 and 2 both show an empty box, and 2 is also
        // disabled.
        checkBox.setChecked(item.checkBoxStatus == 1)
        holder.setText(R.id.item_rv_course_vp_title, item.name)
        val originPrice: TextView = holder.getView(R.id.item_rv_course_vp_origin_price)
        val photo: ImageView = holder.getView(R.id.item_rv_course_vp_instructor_photo)
        val newLabel: ImageView = holder.getView(R.id.item_rv_course_vp_new_label)
        val hotLabel: ImageView = holder.getView(R.id.item_rv_course_vp_hot_label)
        newLabel.visibility = if (item.is_latest == 1) View.VISIBLE else View.GONE
        hotLabel.visibility = if (item.is_hot == 1) View.VISIBLE else View.GONE
        var defaultTextColor: Int = ContextCompat.getColor(context, R.color.color_41539B)
        var smallTitleColor: Int = ContextCompat.getColor(context, R.color.white)
        var background = R.drawable.item_course_blue_bg
        val areaLabel: RTextView = holder.getView(R.id.item_rv_course_vp_area_label)
        // Cycle through the three card styles by list position
        when (getItemPosition(item) % 3) {
            // Position 4 gives 4 % 3 = 1, so that row gets the green scheme. If getItemPosition
            // returns -1, the remainder is -1, no branch matches, and the blue defaults set above
            // stay.
            0 -> {
                defaultTextColor = ContextCompat.getColor(context, R.color.color_41539B)
                smallTitleColor = ContextCompat.getColor(context, R.color.white)
                background = R.drawable.item_course_blue_bg
            }
            1 -> {
                defaultTextColor = ContextCompat.getColor(context, R.color.color_3D504E)
                smallTitleColor = ContextCompat.getColor(context, R.color.color_3D504E)
                background = R.drawable.item_course_green_bg
            }
            2 -> {
                defaultTextColor = ContextCompat.getColor(context, R.color.color_927340)
                smallTitleColor = ContextCompat.getColor(context, R.color.color_927340)
                background = R.drawable.item_course_yellow_bg
            }
        }
        // The paid label's border and text take the scheme colour, so the label matches its card.
        payedLabel.helper.setBorderColorNormal(defaultTextColor)
        payedLabel.setTextColor(defaultTextColor)
        areaLabel.helper.setBorderColorNormal(defaultTextColor)
        // The area label joins tag_name, squirrel_course_type_name and the suffix 课. If either
        // field is null, it appears as the text null. When ListUtil reports the instructor list
        // empty, the instructor name is set to an empty string.
        holder.setBackgroundResource(R.id.item_rv_course_vp_bg, background)
            .setTextColor(R.id.item_rv_course_vp_area_label, defaultTextColor)
            .setTextColor(R.id.item_rv_course_vp_title, smallTitleColor)
            .setTextColor(R.id.item_rv_course_vp_course_learned, smallTitleColor)
            .setTextColor(R.id.item_rv_course_vp_price, smallTitleColor)
            .setTextColor(R.id.item_rv_course_vp_origin_price, smallTitleColor)
            .setTextColor(R.id.item_rv_course_vp_instructor_name, defaultTextColor).setText(
                R.id.item_rv_course_vp_area_label, "" + item.tag_name + item.squirrel_course_type_name + "课"
            )
            .setText(R.id.item_rv_course_vp_title, item.name)
            .setText(R.id.item_rv_course_vp_course_learned, "${item.pay_cnt}人学过")
            .setText(R.id.item_rv_course_vp_price, "限时特价：${item.price}")
            .setText(R.id.item_rv_course_vp_origin_price, item.origin_price)
            .setText(
                R.id.item_rv_course_vp_instructor_name, if (ListUtil.isEmpty(item.instructor_list)) "" else item.instructor_list[0].name
            )
        // Assigning flags replaces every existing paint flag with strike-through alone. Repeated
        // binds therefore do not stack flags, but anti-aliasing is cleared, which is why the next
        // line turns it back on.
        originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        originPrice.paint.isAntiAlias = true
        // Loads the first instructor's photo_v2. With no instructors, an empty string is passed to
        // ImageLoader.
        ImageLoader.loadDefault(
            if (!ListUtil.isEmpty(item.instructor_list)) item.instructor_list[0].photo_v2 else "", photo
        )
    }
}
