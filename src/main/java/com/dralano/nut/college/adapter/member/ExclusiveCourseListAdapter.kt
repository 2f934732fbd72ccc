/*
 * Binds course cards for a load-more list. The constructor type decides which badge each card
 * shows, and the item's position decides its colour scheme. convert picks the hot or new badge
 * from mType, or from the item's own flags for any other type. It then cycles through blue, green
 * and yellow backgrounds by position modulo 3 and applies matching text and border colours.
 * Finally it fills the title, learner count, prices and the first instructor's name and photo.
 */
package com.dralano.nut.college.adapter.member

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.glide.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.MemberSelectCourseBean.DataBean.OnlineListBean
import com.ruffian.library.widget.RTextView

class ExclusiveCourseListAdapter(type: Int) :
    BaseQuickAdapter<OnlineListBean, BaseViewHolder>(R.layout.item_rv_course_vp_layout),
    LoadMoreModule {
    /**
     * type 1：热销课程
     * type 2：最新上架
     * */
    var mType: Int = type

    override fun convert(helper: BaseViewHolder, item: OnlineListBean) {
        val originalPrice = helper.getView<TextView>(R.id.item_rv_course_vp_origin_price)
        val tvPortrait = helper.getView<ImageView>(R.id.item_rv_course_vp_instructor_photo)
        val tvNewLabel = helper.getView<ImageView>(R.id.item_rv_course_vp_new_label)
        val tvHotLabel = helper.getView<ImageView>(R.id.item_rv_course_vp_hot_label)
        val tvTypeLabel = helper.getView<RTextView>(R.id.item_rv_course_vp_area_label)
        // Types 1 and 2 force one badge regardless of item data; any other value shows each badge
        // only where is_latest or is_hot equals 1, so a card may get both, one or neither.
        when (mType) {
            1 -> {
                tvNewLabel.visibility = View.GONE
                tvHotLabel.visibility = View.VISIBLE
            }
            2 -> {
                tvNewLabel.visibility = View.VISIBLE
                tvHotLabel.visibility = View.GONE
            }
            else -> {
                tvNewLabel.visibility = if (item.is_latest == 1) View.VISIBLE else View.GONE
                tvHotLabel.visibility = if (item.is_hot == 1) View.VISIBLE else View.GONE
            }
        }
        // Start values match the blue case, so the else branch, which only sets the background,
        // still has colours to apply.
        var courseTypeColor: Int = ContextCompat.getColor(context, R.color.color_41539B)
        var textColor: Int = ContextCompat.getColor(context, R.color.white)
        // 背景
        val backgroundRes: Int
        // getItemPosition gives the row's place in the data, so positions 0, 1, 2, 3, 4 map to
        // blue, green, yellow, blue, green; a negative position gives a negative remainder in
        // Kotlin and falls to else.
        when (getItemPosition(item) % 3) {
            0 -> {
                textColor = ContextCompat.getColor(context, R.color.white)
                courseTypeColor = ContextCompat.getColor(context, R.color.color_41539B)
                backgroundRes = R.drawable.item_course_blue_bg
            }
            1 -> {
                textColor = ContextCompat.getColor(context, R.color.color_3D504E)
                courseTypeColor = ContextCompat.getColor(context, R.color.color_3D504E)
                backgroundRes = R.drawable.item_course_green_bg
            }
            2 -> {
                textColor = ContextCompat.getColor(context, R.color.color_927340)
                courseTypeColor = ContextCompat.getColor(context, R.color.color_927340)
                backgroundRes = R.drawable.item_course_yellow_bg
            }
            else -> backgroundRes = R.drawable.item_course_blue_bg
        }
        // The area label's border takes the same colour as its text.
        tvTypeLabel.helper.setBorderColorNormal(courseTypeColor)
        helper.setBackgroundResource(R.id.item_rv_course_vp_bg, backgroundRes)
            .setTextColor(
                R.id.item_rv_course_vp_area_label,
               courseTypeColor
            )
            .setTextColor(
                R.id.item_rv_course_vp_title,
                textColor
            )
            .setText(
                R.id.item_rv_course_vp_area_label,
                item.tag_name + item.squirrel_course_type_name + "课"
            )
            .setText(R.id.item_rv_course_vp_title, item.name)
            .setTextColor(R.id.item_rv_course_vp_course_learned, textColor)
            .setText(R.id.item_rv_course_vp_course_learned, item.pay_cnt.toString() + "人学过")
            .setTextColor(R.id.item_rv_course_vp_price, textColor)
            .setText(R.id.item_rv_course_vp_price, "限时特价：¥" + item.price)
            .setTextColor(R.id.item_rv_course_vp_origin_price, textColor)
            .setText(R.id.item_rv_course_vp_origin_price, item.origin_price)
            .setTextColor(R.id.item_rv_course_vp_instructor_name, courseTypeColor)
            .setText(
                R.id.item_rv_course_vp_instructor_name,
                if (item.instructor_list.isNullOrEmpty()) "" else item.instructor_list?.get(
                    0
                )?.name
            )
        // Assigning flags replaces every paint flag at once, which is why anti-aliasing is
        // switched back on in the next line.
        originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
        originalPrice.paint.isAntiAlias = true //抗锯齿
        ImageLoader.loadDefault(
            if (item.instructor_list.isNullOrEmpty()) "" else item.instructor_list?.get(
                0
            )?.photo_v2, tvPortrait
        )
    }
}
