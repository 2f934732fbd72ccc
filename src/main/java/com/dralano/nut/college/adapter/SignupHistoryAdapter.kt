/*
 * Fills each sign-up history row from a SignupHistory item, showing the member's name as the title
 * text and the company name as the description text.
 */
package com.dralano.nut.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.SignupHistory

/**
 * 报名记录适配器
 */
class SignupHistoryAdapter : BaseQuickAdapter<SignupHistory, BaseViewHolder>(R.layout.item_signup_history) {
    override fun convert(holder: BaseViewHolder, item: SignupHistory) {
        holder.setText(R.id.item_signup_history_title,item.member_name)
        holder.setText(R.id.item_signup_history_des,item.company_name)
    }

}
