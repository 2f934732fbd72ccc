/*
 * Shows each report type as a radio button, checked only when is_checked is exactly 1.
 */
package com.dralano.nut.college.adapter

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.CommentReportTypeBean

class CommentReportTypeAdapter : BaseQuickAdapter<CommentReportTypeBean, BaseViewHolder>(R.layout.item_comment_report_type_layout) {

    override fun convert(helper: BaseViewHolder, item: CommentReportTypeBean) {
        val radButton: RadioButton = helper.getView(R.id.comment_report_type_radio_button)
        radButton.isChecked = item.is_checked == 1
        radButton.text = item.name
    }
}
