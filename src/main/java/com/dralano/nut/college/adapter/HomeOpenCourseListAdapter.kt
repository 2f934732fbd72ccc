/*
 * Binds one open-course entry per row of a quick-adapter list. The numeric status picks a matching
 * left icon and text color for the status label and decides whether the start time is shown. The
 * other fields fill the title, instructor name, reservation count and two images. Every branch
 * sets both icon and color, and the time view is shown or hidden on each bind, so a recycled row
 * keeps nothing from the item it showed before.
 */
package com.dralano.nut.college.adapter

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.HomeOpenCourseListBean
import com.ruffian.library.widget.RTextView
import app.glide.ImageLoader

/**
 * 描述：公开课适配器
 */
class HomeOpenCourseListAdapter : BaseQuickAdapter<HomeOpenCourseListBean.DataBean, BaseViewHolder>
    (R.layout.item_rv_home_open_course_layout) {

    override fun convert(holder: BaseViewHolder, item: HomeOpenCourseListBean.DataBean) {

        val courseStatus = holder.getView<RTextView>(R.id.item_home_open_course_status)
        // Declared without a value. Kotlin accepts this only because each branch of the when below
        // assigns both drawableId and colorId exactly once.
        @DrawableRes val drawableId: Int
        @ColorRes val colorId: Int
        // Statuses 1 to 4 each get their own style. Any other value falls to the else branch and
        // is styled as playback.
        when (item.status) {
            //即将开课
            1 -> {
                drawableId = R.drawable.icon_prepare_course
                colorId = R.color.color_00A870
            }
            2 -> {
                drawableId = R.drawable.icon_wait_course
                colorId = R.color.color_EA6A59
            }
            //正在直播
            3 -> {
                drawableId = R.drawable.icon_start_course
                colorId = R.color.color_FF0E85F2
            }
            //直播结束
            4 -> {
                drawableId = R.drawable.icon_finish_course
                colorId = R.color.color_FF999999
            }
            //回放
            else -> {
                drawableId = R.drawable.icon_playback_course
                colorId = R.color.color_ED7B2F
            }
        }
        // The icon goes through the label's helper so it is drawn at the left of the text, and the
        // color resource is resolved against the adapter's context.
        courseStatus.helper.setIconNormalLeft(AppCompatResources.getDrawable(context, drawableId))
        courseStatus.setTextColor(ContextCompat.getColor(context, colorId))

        // Only statuses 1 and 2 show a start time. For 3, 4 and any other value the time view is
        // set gone, so it takes no space.
        if (item.status == 1 //即将开课
            || item.status == 2) {
            holder.setGone(R.id.item_home_open_course_time, false)
            holder.setText(R.id.item_home_open_course_time, item.starttime_set_text)
        } else {
            holder.setGone(R.id.item_home_open_course_time, true)
        }
        courseStatus.text = item.status_text
        holder.setText(R.id.item_home_open_course_title, item.sessionname)
        // instructor_info is read here and below without a null check, so each item is expected to
        // carry it.
        holder.setText(R.id.item_rv_course_vp_instructor_name, item.instructor_info.real_name)
        holder.setText(R.id.item_home_open_course_reserve, item.reserve_cnt_text)
        ImageLoader.loadDefault(
            item.splashImg,
            holder.getView<ImageView>(R.id.item_home_open_course_image)
        )
        ImageLoader.loadDefault(
            item.instructor_info.avatar,
            holder.getView<ImageView>(R.id.item_rv_course_vp_instructor_photo)
        )
    }
}
