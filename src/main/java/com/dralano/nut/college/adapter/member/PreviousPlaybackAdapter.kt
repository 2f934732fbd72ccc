/*
 * Binds past open-course playback entries into rows, loading the cover from splash_img and showing
 * the session name, instructor and start-time text. LoadMoreModule adds the library's paging
 * support.
 */
package com.dralano.nut.college.adapter.member

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.MemberOpenCoursePlaybackData
import com.ruffian.library.widget.RConstraintLayout

import com.chad.library.adapter.base.module.LoadMoreModule
import app.glide.ImageLoader

class PreviousPlaybackAdapter :
    BaseQuickAdapter<MemberOpenCoursePlaybackData, BaseViewHolder>(R.layout.item_past_open_course_playback, null),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MemberOpenCoursePlaybackData) {
        val cl: RConstraintLayout = helper.getView(R.id.past_root)
        // Shadow radius and normal-state border width are set to zero on every bind, so each row's
        // rounded container draws with neither.
        cl.helper.setShadowRadius(0)
        cl.helper.setBorderWidthNormal(0)
        val coverIv = helper.getView<ImageView>(R.id.past_cover_image)
        ImageLoader.load(item.splash_img, coverIv)
        helper.setText(R.id.past_title, item.session_name)
            .setText(R.id.past_instructor, item.instructor_name)
            .setText(R.id.past_time, item.start_time_txt)
    }
}
