/*
 * Supplies banner pages that each show one image URL. onCreateHolder builds an image view that
 * fills the page and is center-cropped, and onBindView loads that page's string into it.
 */
package com.dralano.nut.college.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import com.youth.banner.adapter.BannerAdapter

class ProductDetailsBannerAdapter(mDatas: MutableList<String>?) :
    BannerAdapter<String, ProductDetailsBannerAdapter.BannerViewHolder>(mDatas) {
    override fun onBindView(holder: BannerViewHolder?, data: String?, position: Int, size: Int) {
        ImageLoader.loadDefault(data,holder?.getImageView())
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageFilterView(parent.context)
        imageView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Center crop fills the whole page and trims whichever side of the image overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        return BannerViewHolder(imageView)
    }

    /**
     * The image view is the holder's root view, so binding needs no child lookup.
     */
    inner class BannerViewHolder(private var imageView: ImageView) :
        RecyclerView.ViewHolder(imageView) {
        fun getImageView(): ImageView {
            return imageView
        }

        fun setImageView(imageView: ImageView) {
            this.imageView = imageView
        }
    }
}
