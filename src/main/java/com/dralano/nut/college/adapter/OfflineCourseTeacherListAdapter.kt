/*
 * Binds instructor rows for an offline class. A row with an avatar is drawn as a white card with a
 * light border and rounded corners. A row without one shows only the name, with all card
 * decoration cleared.
 */
package com.dralano.nut.college.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.InstructorInfoBean
import com.ruffian.library.widget.RConstraintLayout
import app.glide.ImageLoader
import app.util.DensityUtil

/**
 * 描述：线下班老师列表
 */
class OfflineCourseTeacherListAdapter : BaseQuickAdapter<InstructorInfoBean, BaseViewHolder>
    (R.layout.item_offline_course_teacher_layout) {

    override fun convert(holder: BaseViewHolder, item: InstructorInfoBean) {
        val rootLayout = holder.getView<RConstraintLayout>(R.id.item_offline_course_root)
        val avatarIv = holder.getView<ImageView>(R.id.item_offline_course_teacher_avatar)
        val nameTv = holder.getView<TextView>(R.id.item_offline_course_teacher_name)
        // Both branches set background, border color, border width and radius, so a recycled row
        // that once had an avatar loses its card styling. Color 0 is fully transparent.
        if (item.avatar.isNullOrEmpty()) {
            avatarIv.visibility = View.GONE
            rootLayout.helper.setBackgroundColorNormal(0)
            rootLayout.helper.setBorderColorNormal(0)
            rootLayout.helper.setBorderWidthNormal(0)
            rootLayout.helper.setCornerRadius(0f)
        } else {
            avatarIv.visibility = View.VISIBLE
            ImageLoader.loadDefault(item.avatar, avatarIv)
            rootLayout.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white))
            rootLayout.helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_EEEEEE))
            // The 1dp border and 24dp radius are converted to pixels for the current screen
            // density.
            rootLayout.helper.setBorderWidthNormal(DensityUtil.dp2px(1))
            rootLayout.helper.setCornerRadius(DensityUtil.dp2px(24).toFloat())
        }
        // The name falls back in order: name, then real_name, then an empty string when both are
        // null or empty.
        nameTv.text = if (item.name.isNullOrEmpty()) {
            if (item.real_name.isNullOrEmpty()) "" else item.real_name
        } else
            item.name
    }
}
