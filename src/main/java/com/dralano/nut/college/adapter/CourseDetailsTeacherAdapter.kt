/*
 * Binds instructor cards: each row loads the image, sets the name and shows only the first
 * occupation as a grey tag, hiding the tag layout when ListUtil reports the occupation empty.
 */
package com.dralano.nut.college.adapter

import android.view.View
import android.widget.ImageView
import app.college.tag.TagAdapter
import app.glide.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.lib_common.bean.InstructorListBean
import com.dralano.lib_common.widget.tagflowlayout.TagFlowLayout
import com.dralano.nut.college.R
import com.chad.library.adapter.base.module.LoadMoreModule
import app.core.common.util.ListUtil

class CourseDetailsTeacherAdapter : BaseQuickAdapter<InstructorListBean, BaseViewHolder>(R.layout.item_course_details_teacher_layout), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: InstructorListBean) {
        val img = helper.getView<ImageView>(R.id.item_course_details_teacher_img)
        val position = helper.getView<TagFlowLayout>(R.id.item_course_details_teacher_position)
        ImageLoader.loadDefault(item.image_url, img)
        helper.setText(R.id.item_course_details_teacher_name, item.name)
        if (ListUtil.isEmpty(item.occupation)) {
            position.visibility = View.GONE
        } else {
            // Full-width commas become ASCII commas before splitting, and subList(0, 1) keeps the
            // first entry, e.g. "Lecturer，Author" gives ["Lecturer"]; a string with no comma gives
            // itself.
            val occupation: List<String> = item.occupation.replace("，", ",", false).split(",").subList(0, 1)
            position.visibility = View.VISIBLE
            position.adapter = TagAdapter(position.context, occupation.toMutableList(), TagAdapter.STYLE_PLAIN_GREY)
        }
    }
}
