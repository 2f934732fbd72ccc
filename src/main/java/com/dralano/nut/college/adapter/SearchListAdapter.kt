/*
 * Binds each search result row, rendering the result's name through HtmlTextView and showing its
 * type name as a label.
 */
package com.dralano.nut.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.lib_common.widget.web.HtmlTextView
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.SearchBean

/**
 * 搜索Adapter
 */
class SearchListAdapter : BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_rv_home_search_course_layout) {
    override fun convert(holder: BaseViewHolder, item: SearchBean) {
        val classTitle = holder.getView<HtmlTextView>(R.id.item_search_course_name)
        // The name is handed over as HTML rather than plain text, with the flag argument set to
        // false.
        classTitle.setHtml(item.search_name_red,false)

        holder.setText(R.id.item_search_course_label, item.search_type_name)


    }
}
