/*
 * Feeds a banner carousel with images. Each page is a full-size image view built in code, and
 * binding only loads the item's focus_img into it.
 */
package com.dralano.nut.college.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.dralano.nut.college.bean.HomeListBean
import com.youth.banner.adapter.BannerAdapter
import app.glide.ImageLoader
import app.util.DensityUtil

class ImageAdapter(mDatas: List<HomeListBean>?) :
    BannerAdapter<HomeListBean, ImageAdapter.BannerViewHolder>(mDatas) {
    /**
     * Builds the page view without a layout file. It is sized to fill the banner, center-cropped,
     * and its corners are rounded by 8dp converted to pixels.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageFilterView(parent.context)
//设置图片  拉伸类型
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setRound(DensityUtil.dp2px(8).toFloat())
        return BannerViewHolder(imageView)
    }

    /**
     * The holder and bean arrive nullable, so the safe calls pass null to the loader when either
     * is missing.
     */
    override fun onBindView(
        holder: BannerViewHolder?,
        bean: HomeListBean?,
        position: Int,
        size: Int
    ) {
        ImageLoader.loadDefault(bean?.focus_img, holder?.imageView)
    }

    /**
     * Keeps a reference to the same image view it wraps as its item view, so binding reaches it
     * without a view lookup.
     */
    inner class BannerViewHolder(var imageView: ImageView) :
        RecyclerView.ViewHolder(imageView)
}
