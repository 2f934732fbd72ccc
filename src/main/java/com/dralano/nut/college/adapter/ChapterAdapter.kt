/*
 * Binds course rows that show a discounted price and a struck-through original price, both
 * formatted to two decimals. The price prefix depends on a mutable type that the caller can read
 * and change, and rows pick up a change when they are next bound.
 */
package com.dralano.nut.college.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.CourseBean
import app.glide.ImageLoader
import java.math.RoundingMode
import java.text.DecimalFormat

class ChapterAdapter(private var type: Int) :
    BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_diff_pay_course_layout) {

    fun getType(): Int {
        return type
    }

    fun setType(type: Int) {
        this.type = type
    }

    override fun convert(helper: BaseViewHolder, item: CourseBean) {
        // A new formatter is built on every bind. With FLOOR, 12.999 becomes "12.99" and 5 becomes
        // "5.00".
        val df = DecimalFormat("0.00")
        //保留小数点后两位并向下取整
        df.roundingMode = RoundingMode.FLOOR
        val newPrice = df.format(item.new_price)
        val originPrice = df.format(item.origin_price)
        helper.setText(R.id.item_diff_pay_course_number, item.number)
            .setText(R.id.item_diff_pay_course_name, item.name)
            .setText(R.id.item_diff_pay_course_instructor_name, item.instructor_name)
            .setText(
                R.id.item_diff_pay_course_discount_price,
                (if (type == 1) "体系" else "专题") + "优惠价：¥ " + newPrice
            )
            .also {
                val ivAvatar = helper.getView<ImageView>(R.id.item_diff_pay_course_instructor_avatar)
                ImageLoader.loadWithPlaceholderAndError(item.instructor_avatar, ivAvatar, R.drawable.default_avatar_image, R.drawable.default_avatar_image)
                val tvOriginPrice = helper.getView<TextView>(R.id.item_diff_pay_course_origin_price)
                tvOriginPrice.text = "原价：¥ " + originPrice
                // Assigning flags clears anti-aliasing along with the other paint flags, so it is
                // turned back on below.
                tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                tvOriginPrice.paint.isAntiAlias = true
            }
    }
}
