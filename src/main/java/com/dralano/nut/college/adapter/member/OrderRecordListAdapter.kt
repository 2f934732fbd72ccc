/*
 * Shows each order record as a row with its title, its payment time after a "支付时间：" label and its
 * amount as a negative ¥ value; for example, show_money 99 renders "-¥99".
 */
package com.dralano.nut.college.adapter.member

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.OrderRecordListBean

import com.chad.library.adapter.base.module.LoadMoreModule

class OrderRecordListAdapter :
    BaseQuickAdapter<OrderRecordListBean.DataBean, BaseViewHolder>(R.layout.item_rv_order_record_layout, null),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: OrderRecordListBean.DataBean) {
        helper.setText(R.id.item_order_record_title, item.title)
            .setText(R.id.item_order_record_time, "支付时间：" + item.pay_time_date)
            .setText(R.id.item_order_record_price, "-¥" + item.show_money)
    }
}
