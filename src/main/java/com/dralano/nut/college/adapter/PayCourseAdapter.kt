/*
 * Binds paid course rows with paging support. Each row takes one of three color themes from its
 * position, so consecutive rows cycle through blue, green and yellow. The first instructor
 * supplies the avatar and name, the tag and course type names form the area label, and order_date
 * fills the time.
 */
package com.dralano.nut.college.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.glide.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.PayCourseBean
import com.ruffian.library.widget.RTextView

class PayCourseAdapter :
    BaseQuickAdapter<PayCourseBean.DataBean, BaseViewHolder>(R.layout.item_rv_pay_course_layout),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PayCourseBean.DataBean) {
        val headIV = holder.getView<ImageView>(R.id.item_pay_course_head)
        // With no instructors an empty URL is loaded instead of indexing into the empty list.
        ImageLoader.loadDefault(if (item.instructor_list.isEmpty()) "" else item.instructor_list[0].photo_v2,headIV)
        //1-新课
        holder.setVisible(R.id.item_rv_course_vp_new_label, item.isNewCourse == 1)

        val areaText = holder.getView<RTextView>(R.id.item_rv_course_vp_area_label)
        // Blue is the theme for positions whose remainder by 3 is 0.
        var bgRes: Int = R.drawable.item_course_blue_bg
        var textColor: Int = ContextCompat.getColor(context, R.color.color_41539B)
        var titleColor: Int = ContextCompat.getColor(context, R.color.white)
        // getItemPosition looks the item up in the data, so the theme follows list order. Position
        // 4 gives 4 % 3 = 1 and the green theme, and position 5 gives the yellow one. A result of
        // -1 gives -1 % 3 = -1 in Kotlin, which keeps blue.
        when (getItemPosition(item) % 3) {
            1 -> {
                bgRes = R.drawable.item_course_green_bg
                textColor = ContextCompat.getColor(context, R.color.color_3D504E)
                titleColor = ContextCompat.getColor(context, R.color.color_3D504E)
            }
            2 -> {
                bgRes = R.drawable.item_course_yellow_bg
                textColor = ContextCompat.getColor(context, R.color.color_927340)
                titleColor = ContextCompat.getColor(context, R.color.color_927340)
            }

        }
        // The label background uses the theme text color; the label text itself is white.
        areaText.helper.setBackgroundColorNormal(textColor)
        // The label is hidden when tag_name is null or empty, even though its text below is still
        // set.
        areaText.visibility = if (TextUtils.isEmpty(item.tag_name)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The card background, title and learning-button text follow the chosen theme. The
        // instructor name uses textColor, and the name is empty when there are no instructors.
        holder.setBackgroundResource(R.id.item_rv_course_vp_bg, bgRes)
            .setTextColor(R.id.item_rv_course_vp_area_label, ContextCompat.getColor(context, R.color.white))
            .setTextColor(R.id.item_rv_course_vp_title, titleColor)
            .setTextColor(R.id.item_pay_course_goto_learning, titleColor)
            .setTextColor(R.id.item_pay_course_name, textColor)
            .setText(R.id.item_rv_course_vp_area_label, item.tag_name + item.squirrel_course_type_name + "课")
            .setText(R.id.item_rv_course_vp_title, item.name)
            .setText(
                R.id.item_pay_course_name,
                if (!item.instructor_list.isNullOrEmpty()) item.instructor_list[0].name else ""
            )
            .setText(R.id.item_pay_course_time, item.order_date)

    }

}
