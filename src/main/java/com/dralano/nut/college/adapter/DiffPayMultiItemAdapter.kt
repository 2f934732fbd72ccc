/*
 * Shows a sectioned course list made of two row types. Title rows carry a chapter name. Course
 * rows carry a number, name, instructor avatar and name, a discounted price labelled with typeName
 * and a struck-through original price. Each item's type picks its layout as registered in init,
 * and convert branches on the same view type to fill the row.
 */
package com.dralano.nut.college.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.CourseListBean
import java.math.RoundingMode
import java.text.DecimalFormat
import app.glide.ImageLoader

/**
 * typeName is read at each bind, so a new value only shows on rows bound after the change.
 */
class DiffPayMultiItemAdapter(var typeName: String) :
    BaseMultiItemQuickAdapter<CourseListBean, BaseViewHolder>(null) {

    /**
     * Items report TYPE_TITLE or TYPE_ITEM as their type, and that value picks which of these two
     * layouts is inflated for the row.
     */
    init {
        addItemType(TYPE_TITLE, R.layout.item_diff_pay_title_layout)
        addItemType(TYPE_ITEM, R.layout.item_diff_pay_course_layout)
    }

    override fun convert(helper: BaseViewHolder, item: CourseListBean) {
        val type = helper.itemViewType
        if (type == TYPE_TITLE) {
            helper.setText(R.id.item_diff_pay_title, item.chapter_name)
        } else if (type == TYPE_ITEM) {
            // Prices are cut, not rounded, to two decimals: FLOOR turns 19.999 into 19.99, and 5
            // becomes 5.00.
            val df = DecimalFormat("0.00")
            df.roundingMode = RoundingMode.FLOOR
            val discountPrice = df.format(item.new_price)
            val oldPrice = df.format(item.origin_price)
            helper
                .setText(R.id.item_diff_pay_course_number, item.number)
                .setText(R.id.item_diff_pay_course_name, item.name)
                .setText(R.id.item_diff_pay_course_instructor_name, item.instructor_name)
                .setText(R.id.item_diff_pay_course_discount_price, "${typeName}优惠价：¥ $discountPrice")

            val ivInstructorAvatar = helper.getView<ImageView>(R.id.item_diff_pay_course_instructor_avatar)
            // The default avatar serves both as the placeholder while loading and as the image
            // shown if loading fails.
            ImageLoader.loadWithPlaceholderAndError(
                item.instructor_avatar,
                ivInstructorAvatar,
                R.drawable.default_avatar_image,
                R.drawable.default_avatar_image
            )

            val tvInstructorOrigin = helper.getView<TextView>(R.id.item_diff_pay_course_origin_price)
            tvInstructorOrigin.text = "原价：¥ $oldPrice"
            // Setting flags drops the other paint flags, so anti-aliasing is switched back on
            // after the strike-through.
            tvInstructorOrigin.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvInstructorOrigin.paint.isAntiAlias = true
        }
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_ITEM = 1
    }

}
