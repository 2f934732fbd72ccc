/*
 * Binds each exclusive benefit into one row layout: its icon URL is loaded into the image view,
 * and its title and description are set as text. MemberAdapter keeps a single instance of this
 * adapter and replaces its list on every benefits bind, and LoadMoreModule adds the library's
 * load-more support.
 */
package com.dralano.nut.college.adapter.member

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.MemberSpecialAreaBean

import com.chad.library.adapter.base.module.LoadMoreModule
import app.glide.ImageLoader

/**
 * 会员专享权益列表适配器
 */
class MemberExclusiveBenefitsAdapter :
    BaseQuickAdapter<MemberSpecialAreaBean.ExclusiveBenefitsBean, BaseViewHolder>(
        R.layout.item_member_exclusive_benefits_layout,
        null
    ), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MemberSpecialAreaBean.ExclusiveBenefitsBean) {
        val imageView = helper.getView<ImageView>(R.id.exclusive_benefits_icon)
        ImageLoader.load(item.exclusiveBenefitsIconUrl, imageView)
        helper.setText(R.id.exclusive_benefits_title, item.exclusiveBenefitsTitle)
            .setText(R.id.exclusive_benefits_des, item.exclusiveBenefitsDes)
    }
}
