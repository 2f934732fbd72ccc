/*
 * Binds home-page area entries as a title with an icon loaded from the item's icon address.
 */
package com.dralano.nut.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.lib_common.bean.DataListBean
import com.dralano.nut.college.R
import app.glide.ImageLoader

class HomeAreaListAdapter : BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_rv_home_area_layout) {
    override fun convert(holder: BaseViewHolder, item: DataListBean) {
        holder.setText(R.id.item_home_area_title, item.name)
        // The same default area drawable is the placeholder while loading and the image shown if
        // loading fails.
        ImageLoader.loadWithPlaceholderAndError(
            item.icon,
            holder.getView(R.id.item_home_area_image),
            R.drawable.icon_default_area,
            R.drawable.icon_default_area
        )
    }
}
