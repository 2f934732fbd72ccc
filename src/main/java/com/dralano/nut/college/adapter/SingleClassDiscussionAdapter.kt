/*
 * Lists a course discussion as one flat list in which top-level posts and replies are separate
 * view types. Each row is drawn as part of a rounded white card: rounded top for the first row,
 * rounded bottom for the last, and plain in between. Each row builds a nested ImageAdapter grid of
 * its pictures, and tapping a picture opens an XPopup viewer. updateItem and updateItems insert
 * rows and refresh the neighbouring row whose corner background may have changed.
 */
package com.dralano.nut.college.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.SingleClassDiscussionListBean
import app.glide.ImageLoader
import app.util.DensityUtil

/***
 * 单个课程讨论适配器
 */

class SingleClassDiscussionAdapter : BaseMultiItemQuickAdapter<SingleClassDiscussionListBean.DataBean, BaseViewHolder>(null),LoadMoreModule{

    init {
        addItemType(SingleClassDiscussionListBean.ITEM_PARENT_COMMENT, R.layout.item_rv_single_class_discussion_layout)
        addItemType(SingleClassDiscussionListBean.ITEM_CHILD_COMMENT,R.layout.item_rv_single_class_child_comment_layout)
    }

    override fun convert(holder: BaseViewHolder, item: SingleClassDiscussionListBean.DataBean) {
        // The background depends on the row's place in the whole list, so it has to be chosen
        // again whenever rows are inserted around it.
        val position = holder.absoluteAdapterPosition
        // 处理item背景
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.shape_top_white_corner8)
        } else if (position == data.size - 1) {
            holder.itemView.setBackgroundResource(R.drawable.shape_bottom_white_corner8)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_normal_white_corner8)
        }
        // The view type selects the layout registered in init, so each binder only looks up ids
        // from its own layout.
        when (holder.itemViewType) {
            SingleClassDiscussionListBean.ITEM_PARENT_COMMENT -> {
                bindDiscussion(holder,item)
            }
            SingleClassDiscussionListBean.ITEM_CHILD_COMMENT -> {
                bindChildComment(holder,item)
            }
        }
    }

    /**
     * 填充讨论
     */
    private fun bindDiscussion(holder: BaseViewHolder, bean: SingleClassDiscussionListBean.DataBean){
        val postImages = holder.getView<RecyclerView>(R.id.single_class_discussion_images)
        // A new three-column grid manager and a new ImageAdapter are set on every bind, so a
        // recycled row never keeps the previous post's pictures.
        postImages.layoutManager = GridLayoutManager(context,3)
        postImages.visibility = if(bean.piclist_json.isNullOrEmpty()) View.GONE else View.VISIBLE

        val postAvatar = holder.getView<ImageView>(R.id.single_class_discussion_avatar)
        ImageLoader.loadWithPlaceholder(bean.member_info.avatar,postAvatar,R.drawable.default_avatar_image)
        holder.setText(R.id.single_class_discussion_name,bean.member_info.real_name)
            .setGone(R.id.single_class_discussion_title,bean.member_info.member_type_text.isNullOrEmpty())
            .setText(R.id.single_class_discussion_title,bean.member_info.member_type_text)
            .setText(R.id.single_class_discussion_content,bean.content)
            .setText(R.id.single_class_discussion_time,bean.add_time)

        // Pictures in top-level posts are 84 dp square, converted here to pixels; replies use 75
        // dp.
        val imageAdapter = ImageAdapter(itemSize = DensityUtil.dp2px(84))
        postImages.adapter = imageAdapter

        if (!bean.piclist_json.isNullOrEmpty()){
            imageAdapter.setNewInstance(bean.piclist_json)
        }


    }

    /**
     * 填充评论的儿子辈
     */
    private fun bindChildComment(holder: BaseViewHolder, bean: SingleClassDiscussionListBean.DataBean){
        val commentImages = holder.getView<RecyclerView>(R.id.single_class_child_comment_images)
        commentImages.layoutManager = GridLayoutManager(context,3)
        commentImages.visibility = if(bean.piclist_json.isNullOrEmpty()) View.GONE else View.VISIBLE

        val commentAvatar = holder.getView<ImageView>(R.id.single_class_child_comment_avatar)
        ImageLoader.loadWithPlaceholder(bean.member_info.avatar,commentAvatar,R.drawable.default_avatar_image)
        // The reply-target icon is hidden when parent_topic_id is 0. The target name is hidden
        // when to_member_info is missing or has no name, and it falls back to an empty string.
        holder.setText(R.id.single_class_child_comment_name,bean.member_info.real_name)
            .setGone(R.id.single_class_child_comment_title,bean.member_info.member_type_text.isNullOrEmpty())
            .setText(R.id.single_class_child_comment_title,bean.member_info.member_type_text)
        //评论
            .setText(R.id.single_class_child_comment_content,bean.content)
            .setText(R.id.single_class_child_comment_time,bean.add_time)

            // 评论给谁的
            .setGone(R.id.single_class_child_comment_to_member_icon,bean.parent_topic_id == 0)
            .setGone(R.id.single_class_child_comment_to_member_name,bean.to_member_info == null || bean.to_member_info.real_name.isNullOrEmpty())
            .setText(R.id.single_class_child_comment_to_member_name,bean.to_member_info?.real_name ?: "")



        val imageAdapter = ImageAdapter(itemSize = DensityUtil.dp2px(75))
        commentImages.adapter = imageAdapter

        if (!bean.piclist_json.isNullOrEmpty()){
            imageAdapter.setNewInstance(bean.piclist_json)
        }


    }



    /**
     * 在指定位置插入评论
     */
    fun updateItem(pos:Int,item:SingleClassDiscussionListBean.DataBean){
        super.addData(pos,item)
        if (data.isNotEmpty()){
            // Inserting pushes the old row at pos down, so the row above it may change from last
            // to middle and lose its bottom corners. At 0, the former first row moves to 1 and
            // must drop its top corners. For example, inserting at 3 refreshes row 2, and
            // inserting at 0 refreshes row 1.
            val position = if (pos != 0) pos - 1 else 1
            notifyItemChanged(position) // 刷新相邻项的背景
        }

    }

    /**
     * 在指定位置插入多条评论
     */
    fun updateItems(pos:Int,items:List<SingleClassDiscussionListBean.DataBean>){
        super.addData(pos,items)
        if (data.isNotEmpty()){
            // This is the same neighbour refresh as in updateItem: only the row just before pos,
            // or row 1 when pos is 0, is redrawn.
            val position = if (pos != 0) pos - 1 else 1
            notifyItemChanged(position) // 刷新相邻项的背景
        }

    }

    /**
     * A square picture grid for one post; itemSize is the side length in pixels, written into each
     * image's layout params before loading.
     */
    class ImageAdapter(var itemSize: Int) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_comment_photo_preview_layout){
        override fun convert(holder: BaseViewHolder, item: String) {
            val image = holder.getView<ImageView>(R.id.item_comment_photo_preview_image)
            image.layoutParams.width = itemSize
            image.layoutParams.height= itemSize

            ImageLoader.loadWithPlaceholder(item, image,R.drawable.course_cover_bg)

            image.setOnClickListener { showImageViewer(holder, image, view = it) }
        }


        //点击图片
        private fun showImageViewer(holder: BaseViewHolder, imageView: ImageView, view:View) {
            // The viewer starts at the tapped thumbnail's position and pages through the grid's
            // whole URL list. Its callback re-targets the source view as the user swipes, and
            // course_cover_bg serves as the placeholder.
            XPopup.Builder(holder.itemView.context)
                .asImageViewer(imageView,
                    holder.layoutPosition,
                    data as List<Any>,
                    { popupView, position -> setSourceView(holder, popupView, position) },
                    SmartGlideImageLoader(true, R.drawable.course_cover_bg)
                )
                .show()
        }

        private fun setSourceView(
            holder: BaseViewHolder,
            popupView: ImageViewerPopupView,
            position: Int
        ) {
            // The parent RecyclerView is found through the holder, and its child at the viewer's
            // current index is cast to ImageView to act as the source view.
            val recyclerView = holder.itemView.parent as RecyclerView
                val child: View? = recyclerView.getChildAt(position)
                popupView.updateSrcView(child as ImageView)
        }
    }
}
