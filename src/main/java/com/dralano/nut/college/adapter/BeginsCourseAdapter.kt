/*
 * Binds upcoming-course rows, each with the instructor's avatar, the course name, the instructor's
 * name and a start-time line.
 */
package com.dralano.nut.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.BeginsCourseBean
import app.core.college.feature.helper.SpanBuilder
import app.glide.ImageLoader
import app.util.DateUtils

class BeginsCourseAdapter : BaseQuickAdapter<BeginsCourseBean, BaseViewHolder>(R.layout.item_begins_course_layout) {
    override fun convert(helper: BaseViewHolder, item: BeginsCourseBean) {
        ImageLoader.loadDefault(item.instructor_avatar, helper.getView(R.id.item_this_week_course_avatar))
        helper.setText(R.id.item_this_week_course_title, item.name)
            .setText(R.id.item_this_week_course_time,
                SpanBuilder.from(DateUtils.formatDate(item.date_str, item.start_time,"yyyy-MM-dd HH:mm:ss")).append(" ").append(item.hour_time).setBold().append(" ").append("开课").create())
            .setText(R.id.item_this_week_course_name, item.instructor_name)
    }
}
