/*
 * Builds the tag views for a flow layout from a list of strings. itemType picks one of four looks
 * fixed in the companion object. Each tag inflates the same RTextView layout, then gets its text,
 * colours, padding, corners and border from that style. Two styles cut the text to ten characters.
 */
package app.college.tag

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.util.DensityUtil
import app.core.widget.tagflow.TagFlowBaseAdapter
import com.dralano.lib_common.utils.StringUtils
import com.dralano.lib_common.widget.tagflowlayout.FlowLayout
import com.dralano.nut.college.R
import com.ruffian.library.widget.RTextView

/**
 * itemType is fixed at construction, so every tag made by one adapter shares one style.
 */
class TagAdapter(private val mContext: Context, private val datas: MutableList<String>,private val itemType:Int) : TagFlowBaseAdapter<String>(datas) {
    /**
     * Length limit, in characters, used only by the white-on-dark and plain-grey styles.
     */
    private val maxLength = 10
    override fun createTagView(layout: FlowLayout?, position: Int, o: String?): View {
        // The layout is inflated with no parent, and its root must be an RTextView or the cast
        // throws.
        val tv = View.inflate(mContext, R.layout.tagflow_tv_layout, null) as RTextView
        // Any itemType outside the four constants returns this inflated view with no text or
        // styling set.
        tv.gravity = Gravity.START or Gravity.LEFT
        if(itemType == STYLE_BLUE_ON_GREY){
            // Text is read from datas by position; the o argument is not used.
            tv.text = datas!![position]
            tv.setTextColor(ContextCompat.getColor(mContext, com.dralano.lib_common.R.color.color_3399CC2))
            tv.textSize = 13f
            tv.setPadding(DensityUtil.dip2px(8), 0, DensityUtil.dip2px(8), 0)
            // dip2px turns dp into pixels, so an 8dp radius becomes a float pixel value.
            tv.helper.setCornerRadius(DensityUtil.dip2px(8).toFloat())
            tv.helper
                .setBackgroundColorNormal(ContextCompat.getColor(mContext, com.dralano.lib_common.R.color.color_F4F4F4))
            tv.helper.setBorderWidthNormal(0)
        }else if(itemType == STYLE_RED_BORDERED){
            tv.text = datas!![position]
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_CE5F4C))
            tv.textSize = 11f
            // Tags in this style are tight: 4dp on the sides and 1dp top and bottom, with a 1dp
            // border.
            tv.setPadding(DensityUtil.dip2px(4), DensityUtil.dip2px(1), DensityUtil.dip2px(4), DensityUtil.dip2px(1))
            tv.helper.setCornerRadius(DensityUtil.dip2px(4).toFloat())
            tv.helper.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_FFF0ED))
            tv.helper.setBorderWidthNormal(DensityUtil.dip2px(1))
            tv.helper.setBorderColorNormal(ContextCompat.getColor(mContext, R.color.color_F1DADA))
        }else if(itemType == STYLE_WHITE_ON_DARK){
            // STYLE_WHITE_ON_DARK and STYLE_PLAIN_GREY cut the text to maxLength, ten characters,
            // while STYLE_BLUE_ON_GREY and STYLE_RED_BORDERED show it in full.
            tv.text = StringUtils.limitLength(datas!![position],maxLength)
            tv.setTextColor(ContextCompat.getColor(mContext, com.dralano.lib_common.R.color.white))
            tv.textSize = 12f
            tv.setPadding(DensityUtil.dip2px(4), DensityUtil.dip2px(1), DensityUtil.dip2px(4), DensityUtil.dip2px(1))
            // Only the top-left corner gets a 1dp radius; the other three use 4dp.
            tv.helper.setCornerRadiusBottomLeft(DensityUtil.dip2px(4).toFloat())
            tv.helper.setCornerRadiusBottomRight(DensityUtil.dip2px(4).toFloat())
            tv.helper.setCornerRadiusTopLeft(DensityUtil.dip2px(1).toFloat())
            tv.helper.setCornerRadiusTopRight(DensityUtil.dip2px(4).toFloat())
            tv.helper.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_73031C52))
        }else if(itemType == STYLE_PLAIN_GREY){
            tv.text = StringUtils.limitLength(datas!![position],maxLength)
            // STYLE_PLAIN_GREY sets only colour and size, keeping the layout's own padding and
            // background.
            tv.setTextColor(ContextCompat.getColor(mContext, com.dralano.lib_common.R.color.color_FF666666))
            tv.textSize = 12f
        }

        return tv
    }

    /**
     * The count always follows datas, so adding to or removing from that list changes how many
     * tags are shown.
     */
    override fun getItemCount() = datas!!.size

    /**
     * Both bind hooks only defer to the base class and add no behaviour.
     */
    override fun onItemBind(position: Int, view: View?) {
        super.onItemBind(position, view)
    }

    override fun onItemUnbind(position: Int, view: View?) {
        super.onItemUnbind(position, view)
    }

    /**
     * Style codes passed as itemType; each selects one branch in createTagView.
     */
    companion object {
        const val STYLE_BLUE_ON_GREY = 1
        const val STYLE_RED_BORDERED = 2
        const val STYLE_WHITE_ON_DARK = 3
        const val STYLE_PLAIN_GREY = 4
    }
}
