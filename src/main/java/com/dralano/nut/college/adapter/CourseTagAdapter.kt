/*
 * Binds course tag names into rounded text chips. A chip is blue with white text when the item's
 * isShow flag is set, and light grey with dark text otherwise. Load-more paging comes from the
 * LoadMoreModule interface of the BaseQuickAdapter library.
 */
package com.dralano.nut.college.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.lib_common.bean.DataListBean
import com.dralano.lib_common.widget.round.RoundTextView
import com.dralano.nut.college.R
import com.chad.library.adapter.base.module.LoadMoreModule

class CourseTagAdapter : BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_course_tag_layout),
    LoadMoreModule {

    fun refreshData(dataBean: MutableList<DataListBean>) {
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: DataListBean) {
        val rtv = helper.getView<RoundTextView>(R.id.item_course_rtv)
        rtv.text = item.name
        // Background and text colour both follow isShow, so flipping that flag on a bean and
        // rebinding the row switches the chip between its two looks.
        rtv.delegate.setBackgroundColor(
            ContextCompat.getColor(
                context, (if (item.isShow) R.color.color_FF0E85F2 else R.color.color_FFF3F3F3)
            )
        )
        rtv.setTextColor(ContextCompat.getColor(context, (if (item.isShow) R.color.white else R.color.color_FF333333)))
    }
}
