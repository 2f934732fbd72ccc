/*
 * Shows the courses picked for confirmation as a list that mixes two row kinds. Each item's view
 * type picks the layout: type 0 is a header row showing only the item's title, and type 1 is a
 * full course card using the same layout as the selection list. Cards take their colour scheme
 * from the item's own style field, not from their position, so a course keeps its colours wherever
 * it appears. This adapter leaves the card's checkbox and paid label untouched.
 */
package com.dralano.nut.college.adapter.member

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.MemberSelectCourseBean
import com.ruffian.library.widget.RTextView
import app.glide.ImageLoader
import app.core.common.util.ListUtil

/**
 * The adapter starts with null data, so items must be supplied later, for example through setList.
 */
class SelectCourseConfirmAdapter : BaseMultiItemQuickAdapter<MemberSelectCourseBean.DataBean.OnlineListBean, BaseViewHolder>(null) {

    /**
     * The layouts must be registered here, before any row is created, because the library looks up
     * each view type in this table.
     */
    init {
        addItemType(0, R.layout.item_select_course_confirm_parent)
        addItemType(1, R.layout.item_rv_course_vp_layout)
    }

    override fun convert(helper: BaseViewHolder, item: MemberSelectCourseBean.DataBean.OnlineListBean) {
        // A view type other than 0 or 1 matches no branch, so nothing is bound for that row.
        when (helper.itemViewType) {
            0 -> helper.setText(R.id.select_course_name, item.title)
            1 -> bindItem(helper, item)
        }
    }

    /**
     * Fills a course card much as SelectCourseAdapter.convert does, without the checkbox, the paid
     * label or the position-based colours.
     */
    private fun bindItem(holder: BaseViewHolder, bean: MemberSelectCourseBean.DataBean.OnlineListBean){
        holder.setText(R.id.item_rv_course_vp_title, bean.name)
        val originPrice: TextView = holder.getView(R.id.item_rv_course_vp_origin_price)
        val photo: ImageView = holder.getView(R.id.item_rv_course_vp_instructor_photo)
        val newLabel: ImageView = holder.getView(R.id.item_rv_course_vp_new_label)
        val hotLabel: ImageView = holder.getView(R.id.item_rv_course_vp_hot_label)
        newLabel.visibility = if (bean.is_latest == 1) View.VISIBLE else View.GONE
        hotLabel.visibility = if (bean.is_hot == 1) View.VISIBLE else View.GONE
        var defaultTextColor: Int = ContextCompat.getColor(context, R.color.color_41539B)
        var smallTitleColor: Int = ContextCompat.getColor(context, R.color.white)
        var background = R.drawable.item_course_blue_bg
        val areaLabel: RTextView = holder.getView(R.id.item_rv_course_vp_area_label)
        // style 2 gives the yellow scheme. A style outside 0 to 2 matches no branch, so the blue
        // defaults set above are kept.
        when (bean.style) {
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
        // Only the area label's border follows the scheme here; the label's text colour is set in
        // the chain below.
        areaLabel.helper.setBorderColorNormal(defaultTextColor)
        holder.setBackgroundResource(R.id.item_rv_course_vp_bg, background)
            .setTextColor(R.id.item_rv_course_vp_area_label, defaultTextColor)
            .setTextColor(R.id.item_rv_course_vp_title, smallTitleColor)
            .setTextColor(R.id.item_rv_course_vp_course_learned, smallTitleColor)
            .setTextColor(R.id.item_rv_course_vp_price, smallTitleColor)
            .setTextColor(R.id.item_rv_course_vp_origin_price, smallTitleColor)
            .setTextColor(R.id.item_rv_course_vp_instructor_name, defaultTextColor)
            .setText(
                R.id.item_rv_course_vp_area_label, "" + bean.tag_name + bean.squirrel_course_type_name + "课"
            )
            .setText(R.id.item_rv_course_vp_title, bean.name)
            .setText(R.id.item_rv_course_vp_course_learned, "${bean.pay_cnt}人学过")
            .setText(R.id.item_rv_course_vp_price, "限时特价：${bean.price}")
            .setText(R.id.item_rv_course_vp_origin_price, bean.origin_price)
            .setText(
                R.id.item_rv_course_vp_instructor_name, if (ListUtil.isEmpty(bean.instructor_list)) "" else bean.instructor_list[0].name
            )
        // Assigning flags clears every other paint flag, anti-aliasing included, so the next line
        // sets it again after the strike-through.
        originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        originPrice.paint.isAntiAlias = true
        // Uses the first instructor's photo_v2. When the list is empty, an empty string is passed.
        ImageLoader.loadDefault(
            if (!ListUtil.isEmpty(bean.instructor_list)) bean.instructor_list[0].photo_v2 else "", photo
        )
    }
}
