/*
 * Binds learning-history rows in a paged list. Each row shows the cover, course type, formatted
 * position over total duration, a percentage progress bar, the title, chapter and date.
 */
package com.dralano.nut.college.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.LearningRecordBean
import com.chad.library.adapter.base.module.LoadMoreModule
import app.glide.ImageLoader

/**
 * 描述：学习记录
 */
class LearningRecordAdapter : BaseQuickAdapter<LearningRecordBean.DataBean, BaseViewHolder>(
    R.layout.item_rv_learning_record_layout
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: LearningRecordBean.DataBean) {
        ImageLoader.loadDefault(
            item.image,
            holder.getView<ImageView>(R.id.item_learning_record_card_bg)
        )
        holder.setText(R.id.item_learning_record_tag, item.course_type_name)
            .setText(
                R.id.item_learning_record_progress_tv,
                item.position_format + "/" + item.course_duration_format
            )
        // Integer percentage of the course watched: position 90 of duration 360 gives 90 * 100 /
        // 360 = 25, with any fraction dropped. A zero duration gives 0 instead of dividing by
        // zero.
        holder.getView<ProgressBar>(R.id.item_learning_record_progress_bar).progress =
            if (item.course_duration == 0) 0 else item.position * 100 / item.course_duration
        holder.setText(R.id.item_learning_record_title, item.name)
            .setText(R.id.item_learning_record_chapter, item.single_name)
            .setText(R.id.item_learning_record_date, item.create_at_date)
    }
}
