/*
 * Shows local media picked for a course comment as thumbnails, loading each item's available path
 * through ImageLoader.
 */
package com.dralano.nut.college.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.dralano.nut.college.R
import app.glide.ImageLoader

/**
 * 课程评论图片列表适配器
 */
class SingleClassCommentImageAdapter :BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_comment_image_layout){

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
       // Images whose width or height was never filled in are measured from the file. The size is
       // written back onto the LocalMedia, so later binds of the same item skip this lookup.
       if ((item.width == 0 || item.height == 0) && PictureMimeType.isHasImage(item.mimeType)) {
           val imageSize = MediaUtils.getImageSize(context, item.availablePath)
          item.width = imageSize.width
          item.height = imageSize.height
        }

        val image = holder.getView<ImageView>(R.id.item_comment_image)
        ImageLoader.loadDefault(item.availablePath, image)
    }
}
