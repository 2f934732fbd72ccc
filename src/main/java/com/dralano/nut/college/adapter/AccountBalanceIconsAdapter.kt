/*
 * Binds recharge coin options to list rows. An active item gets the blue background and posts its
 * row position on the bus; other items get gray. Each row shows the coin count and the price.
 */
package com.dralano.nut.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.lib_common.event.BusManager
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.AccountBalanceIconsBean
import com.dralano.nut.college.bean.event.BuyNutCoinBeanSelectEventBean

class AccountBalanceIconsAdapter :
    BaseQuickAdapter<AccountBalanceIconsBean, BaseViewHolder>(R.layout.item_coin_recharge_layout) {

    override fun convert(holder: BaseViewHolder, item: AccountBalanceIconsBean) {
        if (item.is_active==1){
            holder.itemView.setBackgroundResource(R.drawable.coin_recharge_blue_shape)
            // This fires on every bind of an active row, so scrolling or a refresh posts the same
            // position again.
            BusManager.getBus().post(BuyNutCoinBeanSelectEventBean(holder.layoutPosition))
        }else{
            holder.itemView.setBackgroundResource(R.drawable.coin_recharge_gray_shape)

        }

        holder.setText(R.id.item_coin_recharge_coin_value, item.num.toString())
        holder.setText(R.id.item_coin_recharge_price, item.price)
    }
}
