/*
 * Binds course rows in a paged list with cover, order number, name, original and current price,
 * and a tag strip filled from the item's features. Both prices go through a two-decimal format
 * that rounds down before display. The description line is cleared and hidden on every bind.
 */
package com.dralano.nut.college.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.lib_common.widget.tagflowlayout.TagFlowLayout
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.ProductListBean
import java.math.RoundingMode
import java.text.DecimalFormat
import com.chad.library.adapter.base.module.LoadMoreModule
import app.glide.ImageLoader
import app.college.tag.TagAdapter
import app.core.common.util.ListUtil
import app.navigation.PriceUtil

/**
 * 描述：微课列表适配器
 */
class LiveCourseListAdapter : BaseQuickAdapter<ProductListBean.DataBean, BaseViewHolder>
    (R.layout.item_live_course_list_layout), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ProductListBean.DataBean) {
        ImageLoader.loadDefault(
            item.cover_image,
            holder.getView<ImageView>(R.id.item_live_course_list_img)
        )
        val tagFlowLayout = holder.getView<TagFlowLayout>(R.id.item_live_course_list_tags)
        // FLOOR rounding drops extra digits instead of rounding them, so 19.999 becomes "19.99",
        // never "20.00".
        val df = DecimalFormat("0.00")
        df.roundingMode = RoundingMode.FLOOR
        val presentPrice = df.format(item.product_price)
        // The floored text is parsed back to a number, so PriceUtil formats the value the pattern
        // produced rather than the raw price.
        val span = PriceUtil.formatPrice(df.parse(presentPrice).toDouble())
        val originPrice = df.format(item.product_origin_price)
        holder.setText(R.id.item_live_course_list_number, item.sort_num.toString())
            .setText(R.id.item_live_course_list_name, item.product_name)
            .setText(R.id.item_live_course_list_des, "")
            .setGone(R.id.item_live_course_list_des, true)
            .setText(R.id.item_live_course_list_origin_price, "¥$originPrice")
            .setText(R.id.item_live_course_list_present_price, span)
        // The tag strip is hidden when ListUtil reports no features. Otherwise a new red-bordered
        // TagAdapter is built for this item on every bind, replacing whatever adapter a recycled
        // row held.
        if (ListUtil.isEmpty(item.features)) {
            tagFlowLayout.visibility = View.GONE
        } else {
            tagFlowLayout.visibility = View.VISIBLE
            val context: Context = tagFlowLayout.context
            val mTag = item.features
            val mAdapter = TagAdapter(context, mTag, TagAdapter.STYLE_RED_BORDERED)
            tagFlowLayout.adapter = mAdapter
        }
    }
}
