/*
 * Binds message rows in a paged list, showing the icon, title, push time and content.
 */
package com.dralano.nut.college.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.MsgDataBean
import com.chad.library.adapter.base.module.LoadMoreModule
import app.glide.ImageLoader

/**
 * 描述：我的消息列表适配器
 */
class MessageAdapter : BaseQuickAdapter<MsgDataBean, BaseViewHolder>
    (R.layout.item_rv_message_layout), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MsgDataBean) {
        ImageLoader.loadDefault(item.icon, holder.getView<ImageView>(R.id.item_message_icon))
        // The unread marker is visible only when is_read is 0, and otherwise is hidden while
        // keeping its space. The details group is removed from layout when is_jumpable is 0.
        holder.setText(R.id.item_message_title, item.title)
            .setText(R.id.item_message_time, item.push_time)
            .setText(R.id.item_message_content, item.content)
            .setVisible(R.id.item_message_read, item.is_read == 0)
            //是否有跳转地址 --1是  0否
            .setGone(R.id.item_message_details_group, item.is_jumpable == 0)
    }
}
