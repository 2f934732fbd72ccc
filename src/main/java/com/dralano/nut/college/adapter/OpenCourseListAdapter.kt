/*
 * Binds each row of a single-layout online course list. The status chooses an icon and a text
 * color for the status badge, and the start time is shown only for statuses 1 and 2. The title,
 * instructor name, reservation count, cover and instructor avatar are filled in on every bind.
 */
package com.dralano.nut.college.adapter

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.glide.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.HomeOpenCourseListBean
import com.ruffian.library.widget.RTextView

class OpenCourseListAdapter :
    BaseQuickAdapter<HomeOpenCourseListBean.DataBean, BaseViewHolder>(R.layout.item_rv_open_course_layout) {
    /**
     * Uses the same badge logic as the online branch of OpenAndOfflineMultiItemAdapter, but
     * instructor_info is read without a null check, so every bean must carry it.
     */
    override fun convert(holder: BaseViewHolder, item: HomeOpenCourseListBean.DataBean) {
        val statusIV = holder.getView<RTextView>(R.id.item_home_open_course_status)
        var statusIcon = 0
        // Holds a color resource id, which is resolved with ContextCompat.getColor after the when.
        var statusTextColor = 0
        when (item.status) {
            1 -> {
                //课程即将开始-准备中
                statusIcon = R.drawable.icon_prepare_course
                statusTextColor = R.color.color_00A870
            }
            2 -> {
                //课程待开课-已报名待开课
                statusIcon = R.drawable.icon_wait_course
                statusTextColor = R.color.color_EA6A59
            }
            3 -> {
                //课程上课中
                statusIcon = R.drawable.icon_start_course
                statusTextColor = R.color.color_FF0E85F2
            }
            4 -> {
                //课程已结束
                statusIcon = R.drawable.icon_finish_course
                statusTextColor = R.color.color_FF999999
            }
            else -> {
                //回放课程
                statusIcon = R.drawable.icon_playback_course
                // This branch is reached by any status outside 1 to 4, such as 0 or 5, not only by
                // playback courses.
                statusTextColor = R.color.color_ED7B2F
            }
        }
        statusIV.helper
            .setIconNormalLeft(
                AppCompatResources.getDrawable(context, statusIcon)
            )
        statusIV.setTextColor(ContextCompat.getColor(context, statusTextColor))

        // Any status other than 1 or 2 hides the time view again, so a recycled holder does not
        // keep an earlier start time.
        if (item.status == 1 || item.status == 2) {
            holder.setGone(R.id.item_home_open_course_time, false)
            holder.setText(R.id.item_home_open_course_time, item.starttime_set_text)
        } else {
            holder.setGone(R.id.item_home_open_course_time, true)
        }
        statusIV.setText(item.status_text)
        holder.setText(R.id.item_home_open_course_title, item.sessionname)
        holder.setText(R.id.item_rv_course_vp_instructor_name, item.instructor_info.real_name)
        holder.setText(R.id.item_home_open_course_reserve, item.reserve_cnt_text)

        val imageIV = holder.getView<ImageView>(R.id.item_home_open_course_image)
        ImageLoader.loadDefault(item.splashImg, imageIV)
        val portraitIV = holder.getView<ImageView>(R.id.item_rv_course_vp_instructor_photo)
        ImageLoader.loadDefault(item.instructor_info.avatar, portraitIV)
    }
}
