/*
 * Lists search history strings as chips, each with a delete icon that shows only while showDelete
 * is true.
 */
package com.dralano.nut.college.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R

//搜索记录
class FlexboxAdapter(var showDelete: Boolean = false) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history_layout) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val flexboxName = helper.getView<TextView>(R.id.item_search_history_name)
        val flexboxIcon = helper.getView<ImageView>(R.id.item_search_history_icon)
        flexboxName.text = item
        // showDelete is read per bind, so after changing it the rows must be rebound, for example
        // with notifyDataSetChanged, before icons appear or vanish.
        flexboxIcon.visibility = if (showDelete) View.VISIBLE else View.GONE
    }
}
