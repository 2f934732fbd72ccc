/*
 * Shows followable areas as tags: bold and blue when an item's selected value is anything other
 * than "0", plain black otherwise. Selected items are gathered into one list both while rows are
 * bound and when getSelectedItems checks that list against the adapter data.
 */
package com.dralano.nut.college.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.FollowAreasBean
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 关注领域
 */
class FollowAreasAdapter : BaseQuickAdapter<FollowAreasBean.ItemsBean, BaseViewHolder>(R.layout.item_follow_areas_layout),
    LoadMoreModule {
    /**
     * Selected rows in the order they were picked; each read drops rows the data marks "0" and
     * appends selected rows that were never bound.
     */
    private val selectedItems = ArrayList<FollowAreasBean.ItemsBean>()
    /**
     * Returns the adapter's own list, not a copy. Rows whose flag became "0" are removed first.
     * Then selected data items not yet listed are appended in data order. Only an exact "0" counts
     * as unselected, so a null selected value is treated as selected.
     */
    fun getSelectedItems(): ArrayList<FollowAreasBean.ItemsBean> {
        selectedItems.removeAll { it.selected.equals("0") }
        data.filterTo(selectedItems) { !it.selected.equals("0") && !selectedItems.contains(it) }
        return selectedItems
    }

    override fun convert(helper: BaseViewHolder, item: FollowAreasBean.ItemsBean) {
        val type = helper.getView<TextView>(R.id.item_follow_areas_tag)
        type.text = item.name
        if (item.selected.equals("0")) {
            type.isSelected = false
            type.paint.isFakeBoldText = false
            type.setTextColor(ContextCompat.getColor(context, R.color.color_FF000000))
        } else {
            type.isSelected = true
            type.paint.isFakeBoldText = true
            type.setTextColor(ContextCompat.getColor(context, R.color.color_0E85F2))
            // Binding a selected row records it once; unselecting a row only leaves the list at
            // the next getSelectedItems call.
            if (!selectedItems.contains(item)) {
                selectedItems.add(item)
            }
        }
    }
}
