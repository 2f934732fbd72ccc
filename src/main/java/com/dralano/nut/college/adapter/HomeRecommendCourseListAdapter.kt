/*
 * Binds course cards for a paged list with load-more enabled. The constructor's type decides how
 * the new and hot badges are chosen, and the row's index in the adapter data picks a rotating
 * color theme. Each bind sets both badge visibilities, the card background, every text color and
 * all texts, so recycled rows are fully restyled. The first instructor in the item's list supplies
 * the name and photo, and a null or empty list gives empty values instead.
 */
package com.dralano.nut.college.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.HomeRecommendCourseListBean
import com.ruffian.library.widget.RTextView
import com.chad.library.adapter.base.module.LoadMoreModule
import app.glide.ImageLoader

/**
 * 描述：精品适配器
 */
class HomeRecommendCourseListAdapter(var type: Int) :
    BaseQuickAdapter<HomeRecommendCourseListBean.DataBean, BaseViewHolder>(R.layout.item_rv_course_vp_layout),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: HomeRecommendCourseListBean.DataBean) {

        val originCourseTv = holder.getView<TextView>(R.id.item_rv_course_vp_origin_price)
        val teacherIv = holder.getView<ImageView>(R.id.item_rv_course_vp_instructor_photo)
        val newLabelTv = holder.getView<ImageView>(R.id.item_rv_course_vp_new_label)
        val hotLabelIv = holder.getView<ImageView>(R.id.item_rv_course_vp_hot_label)
        val tagNameTv = holder.getView<RTextView>(R.id.item_rv_course_vp_area_label)
        // Type 1 always shows only the hot badge and type 2 only the new badge. Any other type
        // reads is_latest and is_hot from the item, where 1 means show.
        when (type) {
            1 -> {
                newLabelTv.visibility = View.GONE
                hotLabelIv.visibility = View.VISIBLE
            }
            2 -> {
                newLabelTv.visibility = View.VISIBLE
                hotLabelIv.visibility = View.GONE
            }
            else -> {
                newLabelTv.visibility = if (item.is_latest == 1) View.VISIBLE else View.GONE
                hotLabelIv.visibility = if (item.is_hot == 1) View.VISIBLE else View.GONE
            }

        }
        // These are placeholders only; each branch of the when below overwrites all three.
        var color = 0
        var textColor = 0
        var bg = 0
        // Themes cycle every three rows by index. Remainder 0 gives blue with white text, 1 gives
        // green and 2 gives yellow. So index 4 (4 % 3 = 1) is green and index 6 is blue again.
        when (getItemPosition(item) % 3) {
            1 -> {
                color = ContextCompat.getColor(context, R.color.color_3D504E)
                textColor = ContextCompat.getColor(context, R.color.color_3D504E)
                bg = R.drawable.item_course_green_bg
            }
            2 -> {
                color = ContextCompat.getColor(context, R.color.color_927340)
                textColor = ContextCompat.getColor(context, R.color.color_927340)
                bg = R.drawable.item_course_yellow_bg
            }
            else -> {
                color = ContextCompat.getColor(context, R.color.color_41539B)
                textColor = ContextCompat.getColor(context, R.color.white)
                bg = R.drawable.item_course_blue_bg
            }
        }
        // The area label and instructor name keep the theme color, and the label's border matches
        // it. Title, learned count and both prices use textColor, which differs from color only in
        // the blue theme.
        tagNameTv.helper.setBorderColorNormal(color)
        holder.setBackgroundResource(R.id.item_rv_course_vp_bg, bg)
            .setTextColor(R.id.item_rv_course_vp_area_label, color)
            .setTextColor(R.id.item_rv_course_vp_title, textColor)
            .setTextColor(R.id.item_rv_course_vp_course_learned, textColor)
            .setTextColor(R.id.item_rv_course_vp_price, textColor)
            .setTextColor(R.id.item_rv_course_vp_origin_price, textColor)
            .setTextColor(R.id.item_rv_course_vp_instructor_name, color)
            .setText(
                R.id.item_rv_course_vp_area_label,
                item.tag_name + item.squirrel_course_type_name + "课"
            )
            .setText(R.id.item_rv_course_vp_title, item.name)
            .setText(R.id.item_rv_course_vp_course_learned, "${item.pay_cnt}人学过")
            .setText(R.id.item_rv_course_vp_price, "限时特价：¥${item.price}")
            .setText(R.id.item_rv_course_vp_origin_price, item.origin_price)
            .setText(
                R.id.item_rv_course_vp_instructor_name,
                if (item.instructor_list.isNullOrEmpty())
                    ""
                else
                    item.instructor_list[0].name
            )


        // Assigning flags replaces every paint flag with strike-through alone, so anti-aliasing
        // has to be switched back on right after.
        originCourseTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间线
        originCourseTv.paint.isAntiAlias = true

        // With no instructor an empty string is passed, so the photo view still gets a load call
        // on every bind.
        ImageLoader.loadDefault(
            if (item.instructor_list.isNullOrEmpty())
                "" else item.instructor_list[0].photo_v2, teacherIv
        )
    }

}
