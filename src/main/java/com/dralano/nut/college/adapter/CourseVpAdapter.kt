/*
 * Binds course cards whose background, label border and text colours rotate through a blue, green
 * and yellow palette by list position. Each card also gets its title, learner count, sale price,
 * struck-through original price and the first instructor's name and photo. All of this happens in
 * convert, which BaseQuickAdapter calls for each row being shown. The palette is chosen again on
 * every bind, so a row recolours if its position changes and it is rebound.
 */
package com.dralano.nut.college.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.lib_common.bean.DataListBean
import com.dralano.nut.college.R
import com.ruffian.library.widget.RTextView
import com.chad.library.adapter.base.module.LoadMoreModule
import app.glide.ImageLoader

class CourseVpAdapter : BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_rv_course_vp_layout),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: DataListBean) {
        val priceView = helper.getView<TextView>(R.id.item_rv_course_vp_origin_price)
        val ivInstructorPhoto = helper.getView<ImageView>(R.id.item_rv_course_vp_instructor_photo)
        //标签
        val ivNew = helper.getView<ImageView>(R.id.item_rv_course_vp_new_label)
        val ivHot = helper.getView<ImageView>(R.id.item_rv_course_vp_hot_label)
        // The new and hot badges show only when the flag is exactly 1; any other value hides them
        // with GONE, so they take no space.
        ivNew.visibility = if (item.is_latest == 1) View.VISIBLE else View.GONE
        ivHot.visibility = if (item.is_hot == 1) View.VISIBLE else View.GONE
        // These defaults match the blue case, and the row keeps them if no branch of the when
        // below applies.
        var contentColor = ContextCompat.getColor(context, R.color.color_41539B)
        var textColor = ContextCompat.getColor(context, R.color.white)
        val areaLabel = helper.getView<RTextView>(R.id.item_rv_course_vp_area_label)
        var bgRes = R.drawable.item_course_blue_bg
        // getItemPosition looks the item up in the adapter's data. Position 4 gives 4 % 3 = 1, the
        // green palette, and position 5 gives yellow. A lookup that finds nothing returns -1, and
        // -1 % 3 is -1 in Kotlin, so no branch runs and the blue defaults stay.
        when (getItemPosition(item) % 3) {
            0 -> {//蓝
                bgRes = R.drawable.item_course_blue_bg
                contentColor = ContextCompat.getColor(context, R.color.color_41539B)
                textColor = ContextCompat.getColor(context, R.color.white)
            }
            1 -> {//绿
                bgRes = R.drawable.item_course_green_bg
                contentColor = ContextCompat.getColor(context, R.color.color_3D504E)
                textColor = ContextCompat.getColor(context, R.color.color_3D504E)
            }
            2 -> {//黄
                bgRes = R.drawable.item_course_yellow_bg
                contentColor = ContextCompat.getColor(context, R.color.color_927340)
                textColor = ContextCompat.getColor(context, R.color.color_927340)
            }
        }
        // The area label's border takes the palette's main colour, which is the same colour its
        // text is given below.
        areaLabel.helper.setBorderColorNormal(contentColor)
        helper.setBackgroundResource(R.id.item_rv_course_vp_bg, bgRes)
            .setTextColor(R.id.item_rv_course_vp_area_label, contentColor)
            .setTextColor(R.id.item_rv_course_vp_title, textColor)
            .setTextColor(R.id.item_rv_course_vp_course_learned, textColor)
            .setTextColor(R.id.item_rv_course_vp_price, textColor)
            .setTextColor(R.id.item_rv_course_vp_origin_price, textColor)
            .setTextColor(R.id.item_rv_course_vp_instructor_name, contentColor)
            //标题
            .setText(R.id.item_rv_course_vp_area_label, item.tag_name + item.squirrel_course_type_name + "课")
            .setText(R.id.item_rv_course_vp_title, item.name)
            .setText(R.id.item_rv_course_vp_course_learned, item.pay_cnt.toString() + "人学过")
            .setText(R.id.item_rv_course_vp_price, "限时特价：¥" + item.price)
            .setText(R.id.item_rv_course_vp_origin_price, item.origin_price)
            .setText(
                R.id.item_rv_course_vp_instructor_name,
                if (item.instructor_list.isNullOrEmpty()) "" else item.instructor_list[0].name
            )
        // Assigning flags replaces every paint flag, anti-aliasing included, so the next line
        // turns anti-aliasing back on after the strike-through is set.
        priceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        priceView.paint.isAntiAlias = true
        // With no instructors, an empty string is passed as the image address, matching the empty
        // name set above.
        ImageLoader.loadDefault(
            if (item.instructor_list.isNullOrEmpty()) "" else item.instructor_list[0].photo_v2, ivInstructorPhoto
        )
    }
}
