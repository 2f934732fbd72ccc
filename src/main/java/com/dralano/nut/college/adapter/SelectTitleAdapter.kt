/*
 * Shows job-title options as selectable tags and keeps a list of the selected ones. An option
 * counts as selected whenever its selected value is anything other than "0". convert styles
 * selected tags bold and blue and unselected ones plain black, and it records selected rows.
 * Reading selectedItems then reconciles the list against the whole data set, so the list also
 * covers rows that were never bound.
 */
package com.dralano.nut.college.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.UserOptionsBean

/**
 * 选择职称适配器
 */
class SelectTitleAdapter : BaseQuickAdapter<UserOptionsBean.OptionsBean, BaseViewHolder>(R.layout.item_follow_areas_layout),
    LoadMoreModule {


    /**
     * 已选职称. Each read drops items the data marks "0" and appends selected items whose rows
     * were never bound.
     */
    val selectedItems: ArrayList<UserOptionsBean.OptionsBean> = ArrayList()
        get() {
            // Deselected entries are removed first, so an option switched back to "0" leaves the
            // list on the next read.
            field.removeAll { it.selected.equals("0") }
            data.filterTo(field) { !it.selected.equals("0") && !field.contains(it) }
            return field
        }

    override fun convert(holder: BaseViewHolder, item: UserOptionsBean.OptionsBean) {
        val tagTextView = holder.getView<TextView>(R.id.item_follow_areas_tag)
        tagTextView.text = item.name

        if (item.selected.equals("0")) {
            // 未选中
            tagTextView.isSelected = false
            tagTextView.paint.isFakeBoldText = false
            tagTextView.setTextColor(ContextCompat.getColor(context, R.color.color_FF000000))
        } else {
            // 选中
            tagTextView.isSelected = true
            tagTextView.paint.isFakeBoldText = true
            tagTextView.setTextColor(ContextCompat.getColor(context, R.color.color_0E85F2))

            // Reading selectedItems here already runs the getter's reconciliation, so this check
            // only prevents adding the item twice.
            if (!selectedItems.contains(item)) {
                selectedItems.add(item)
            }
        }
    }
}
