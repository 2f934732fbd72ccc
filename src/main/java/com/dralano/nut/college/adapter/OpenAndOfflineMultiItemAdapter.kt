/*
 * Binds a mixed course list in which each row's view type selects one of four layouts: a section
 * title, an online course, an offline course or a this-week course. convert reads the holder's
 * view type and passes the holder and bean to one private method per layout, and each method
 * touches only the views of its own layout. Most texts, colors and visibilities are set again on
 * every bind, because recycled holders keep whatever the previous row left. Offline rows also
 * build a nested instructor list with its own adapter, scroll listener and click handler. That
 * listener is kept in a view tag, so a recycled row does not pile up listeners.
 */
package com.dralano.nut.college.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import app.util.DensityUtil
import app.navigation.PageNavigator
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.OpenAndOfflineCourseBean
import com.ruffian.library.widget.RTextView

/**
 * adapterType is fixed for the life of the adapter, and the only value checked here is 4, which
 * pads title rows. The data list starts as null and is filled through the base adapter's list
 * setters.
 */
class OpenAndOfflineMultiItemAdapter(val adapterType: Int) :
    BaseMultiItemQuickAdapter<OpenAndOfflineCourseBean.DataBean, BaseViewHolder>(null), LoadMoreModule {

    init {
        // Registers one layout per view type, so a bean's item type must be 0 to 3 to reach a
        // branch of convert.
        addItemType(
            0,
            R.layout.item_course_list_title
        )
        //在线直播
        addItemType(1, R.layout.item_rv_open_course_layout)
        //线下课
        addItemType(2, R.layout.item_rv_home_offline_course_layout)
        //本周开课
        addItemType(3, R.layout.item_this_week_course_layout)
    }

    override fun convert(holder: BaseViewHolder, item: OpenAndOfflineCourseBean.DataBean) {
        // The view type is chosen from the bean when the holder is created, so each branch gets a
        // holder inflated from the layout registered for that type.
        when (holder.itemViewType) {
            0 -> {
                // Padding is only ever added here, never reset. Because adapterType does not
                // change, either every title row of this adapter gets 8 dp on the sides and 12 dp
                // on top and bottom, or none of them does.
                if (adapterType == 4) {
                    holder.itemView.setPadding(
                        DensityUtil.dp2px(
                            8
                        ), DensityUtil.dp2px(12), DensityUtil.dp2px(8),
                        DensityUtil.dp2px(12)
                    )
                }
                holder.setText(R.id.item_course_list_title_tv, item.titleName)
            }

            2 -> {
                convertOfflineCourse(holder, item)
            }

            1 -> {
                convertOpenCourse(holder, item)
            }

            3 -> {
                convertThisWeekCourse(holder,item)
            }

        }
    }
    /**
     * Counts every bind of a this-week row, including rebinds of recycled holders. Nothing in this
     * file resets it.
     */
    private var thisWeekBindCount = 0
    /**
     * Picks one of three color themes from bgPosition. It then sets the background, text colors,
     * texts and avatar on every bind, so a recycled holder loses the previous row's theme.
     */
    private fun convertThisWeekCourse(holder: BaseViewHolder, item: OpenAndOfflineCourseBean.DataBean) {
        var itemBgRes: Int
        var nameColor: Int
        var bottomTextColor: Int
        // bgPosition 1 gives green with dark text throughout, and 2 gives yellow with brown text.
        // Any other value, such as 0 or 5, gives blue with a blue instructor name and a white
        // title and time.
        when (item.bgPosition) {
            1 -> {
                itemBgRes = R.drawable.item_course_green_bg
                nameColor = ContextCompat.getColor(context, R.color.color_3D504E)
                bottomTextColor = ContextCompat.getColor(context, R.color.color_3D504E)
            }
            2 -> {
                itemBgRes = R.drawable.item_course_yellow_bg
                nameColor = ContextCompat.getColor(context, R.color.color_927340)
                bottomTextColor = ContextCompat.getColor(context, R.color.color_927340)
            }
            else -> {
                itemBgRes = R.drawable.item_course_blue_bg
                nameColor = ContextCompat.getColor(context, R.color.color_41539B)
                bottomTextColor = ContextCompat.getColor(context, R.color.white)
            }
        }

        // The title and time share bottomTextColor, while only the instructor name uses nameColor.
        // The time reads as hour_time followed by a start-of-class suffix. A null or empty
        // instructor name becomes an empty string, so no stale name remains.
        holder.setBackgroundResource(R.id.item_this_week_course_bg, itemBgRes)
            .setTextColor(R.id.item_this_week_course_title, bottomTextColor)
            .setTextColor(R.id.item_this_week_course_time, bottomTextColor)
            .setTextColor(R.id.item_this_week_course_instructor_name, nameColor)
            .setText(R.id.item_this_week_course_title, item.name)
            .setText(R.id.item_this_week_course_time, item.hour_time + " 开课")
            .setText(R.id.item_this_week_course_instructor_name, if (item.instructor_name.isNullOrEmpty()) "" else item.instructor_name)

        // An empty URL is passed instead of null when there is no avatar.
        val avatarIV = holder.getView<ImageView>(R.id.item_this_week_course_instructor_photo)
        ImageLoader.loadDefault(
            if (item.instructor_avatar.isNullOrEmpty()) "" else item.instructor_avatar,
            avatarIV
        )
        thisWeekBindCount++
    }

    /**
     * 线下课程
     */
    private fun convertOfflineCourse(holder: BaseViewHolder, item: OpenAndOfflineCourseBean.DataBean) {
        // Area, time and address are hidden when null or empty. Each is still given the bean's
        // value, so the view is refreshed even while hidden.
        holder.setGone(R.id.item_home_offline_course_area, item.area.isNullOrEmpty())
            .setText(R.id.item_home_offline_course_area, item.area)
            .setText(R.id.item_home_offline_course_title, item.name)
            .setGone(R.id.item_home_offline_course_time, item.start_time.isNullOrEmpty())
            .setText(R.id.item_home_offline_course_time, item.start_time)
            .setGone(R.id.item_home_offline_course_address, item.address.isNullOrEmpty())
            .setText(R.id.item_home_offline_course_address, item.address)

        //线下课报名状态
        //1报名中 0报名未开始 2已结束 3名额已满
        val statusIV = holder.getView<RTextView>(R.id.item_home_offline_course_status)
        // These are the values used when status matches no branch: empty text, color 0 and no
        // drawables.
        var statusText = ""
        var statusTextColor = 0
        var statusBackgroundDrawableNormal: Drawable? = null
        var statusIconNormalLeft: Drawable? = null
        // status values 0, 1, 2 and 3 each set the text, color, background and icon. Any other
        // status leaves the drawables null.
        when (item.status) {
            0 -> {
                statusText = "报名未开始"
                statusTextColor = ContextCompat.getColor(context, R.color.color_FF9900)
                statusBackgroundDrawableNormal =
                    ContextCompat.getDrawable(context, R.drawable.offline_no_start_bg)!!
                statusIconNormalLeft =
                    ContextCompat.getDrawable(context, R.drawable.offline_no_start_icon)!!
            }
            1 -> {
                statusText = "报名中"
                statusTextColor = ContextCompat.getColor(context, R.color.color_FF0E85F2)
                statusBackgroundDrawableNormal =
                    ContextCompat.getDrawable(context, R.drawable.offline_registering_bg)!!
                statusIconNormalLeft =
                    ContextCompat.getDrawable(context, R.drawable.offline_registering_icon)!!
            }
            3 -> {
                statusText = "名额已满"
                statusTextColor = ContextCompat.getColor(context, R.color.color_FB624A)
                statusBackgroundDrawableNormal =
                    ContextCompat.getDrawable(context, R.drawable.offline_full_bg)!!
                statusIconNormalLeft =
                    ContextCompat.getDrawable(context, R.drawable.offline_course_full_icon)!!
            }
            2 -> {
                statusText = "已结束"
                statusTextColor = ContextCompat.getColor(context, R.color.color_AAAAAA)
                statusBackgroundDrawableNormal =
                    ContextCompat.getDrawable(context, R.drawable.offline_finished_bg)!!
                statusIconNormalLeft =
                    ContextCompat.getDrawable(context, R.drawable.offline_finished_icon)!!
            }
        }
        // All four values are pushed to the RTextView on every bind, including the empty defaults,
        // so a row with an unmatched status replaces the badge left by a recycled row.
        statusIV.helper.setBackgroundDrawableNormal(statusBackgroundDrawableNormal)
        statusIV.helper.setIconNormalLeft(statusIconNormalLeft)
        statusIV.helper.textColorNormal = statusTextColor
        statusIV.setText(statusText)

        //师资姓名头像列表
        val teacherRV = holder.getView<RecyclerView>(R.id.item_home_offline_course_teacher)
        val shadowV: View = holder.getView(R.id.item_home_offline_course_teacher_shadow)
        // A row with no instructors hides both the list and its edge shadow.
        if (item.instructor_list.isNullOrEmpty()) {
            teacherRV.visibility = View.GONE
            shadowV.visibility = View.GONE
        } else {
            teacherRV.visibility = View.VISIBLE
            // A fresh nested adapter is built on every bind and filled with this row's
            // instructors, replacing the one a recycled holder carried.
            val teacherListAdapter = OfflineCourseTeacherListAdapter()
            teacherRV.adapter = teacherListAdapter
            teacherListAdapter.setList(item.instructor_list)
            (teacherRV.getTag(R.id.item_home_offline_course_teacher) as? RecyclerView.OnScrollListener)?.let {
                teacherRV.removeOnScrollListener(it)
            }
            val teacherScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The nested list must use a LinearLayoutManager, because any other manager
                    // fails this cast on the first scroll.
                    val layoutManager = teacherRV.layoutManager as LinearLayoutManager
                    val lastItemFirst = layoutManager.findLastVisibleItemPosition()
                    val lastItemLast = layoutManager.findLastCompletelyVisibleItemPosition()
                    // The shadow hides only when the last instructor is fully on screen. For
                    // example, with 4 instructors the last index is 3. If the last visible
                    // position is 3 and the last fully visible is also 3, the shadow hides. If the
                    // last visible is 3 but the last fully visible is 2, the last card is cut off
                    // and the shadow shows.
                    if (item.instructor_list!!.size-1<=lastItemFirst&&lastItemFirst<=lastItemLast){
                        shadowV.visibility = View.GONE
                    }else{
                        shadowV.visibility = View.VISIBLE
                    }
                }
            }
            teacherRV.addOnScrollListener(teacherScrollListener)
            // Saved here so the next bind of this holder can remove it.
            teacherRV.setTag(R.id.item_home_offline_course_teacher, teacherScrollListener)
            teacherListAdapter.setOnItemClickListener { adapter, view, position ->
                val id = item.instructor_list!![position].id
                // Ids of 0 or below open nothing.
                if (id>0){
                    PageNavigator.openTeacherDetails(context,id)
                }
            }
        }
    }

    /**
     * 线上课程
     */
    private fun convertOpenCourse(holder: BaseViewHolder, item: OpenAndOfflineCourseBean.DataBean) {
        // Works the same way as OpenCourseListAdapter.convert but reads instructor_info
        // null-safely. It picks a status icon and color, shows the start time only for statuses 1
        // and 2, then fills the texts and loads the cover and instructor images.
        val statusIV = holder.getView<RTextView>(R.id.item_home_open_course_status)
        // statusTextColor holds a color resource id, not a color. It is resolved with
        // ContextCompat.getColor after the when.
        var statusIcon = 0
        var statusTextColor = 0
        when (item.status) {
            1 -> {
                statusIcon = R.drawable.icon_prepare_course
                statusTextColor = R.color.color_00A870
            }
            2 -> {
                statusIcon = R.drawable.icon_wait_course
                statusTextColor = R.color.color_EA6A59
            }
            3 -> {
                statusIcon = R.drawable.icon_start_course
                statusTextColor = R.color.color_FF0E85F2
            }
            4 -> {
                statusIcon = R.drawable.icon_finish_course
                statusTextColor = R.color.color_FF999999
            }
            else -> {
                // Every status outside 1 to 4, including 0 and 5, gets the playback icon and its
                // color.
                statusIcon = R.drawable.icon_playback_course
                statusTextColor = R.color.color_ED7B2F
            }
        }
        statusIV.helper
            .setIconNormalLeft(
                AppCompatResources.getDrawable(context, statusIcon)
            )
        statusIV.setTextColor(ContextCompat.getColor(context, statusTextColor))

        // Statuses 1 and 2 show starttime_set_text. Every other status hides the time view again,
        // which matters for recycled holders.
        if (item.status == 1 || item.status == 2) {
            holder.setGone(R.id.item_home_open_course_time, false)
            holder.setText(R.id.item_home_open_course_time, item.starttime_set_text)
        } else {
            holder.setGone(R.id.item_home_open_course_time, true)
        }
        statusIV.setText(item.status_text)
        holder.setText(R.id.item_home_open_course_title, item.sessionname)
        // instructor_info may be null here, and the safe calls pass null on instead of throwing.
        holder.setText(R.id.item_rv_course_vp_instructor_name, item.instructor_info?.real_name)
        holder.setText(R.id.item_home_open_course_reserve, item.reserve_cnt_text)

        val imageIV = holder.getView<ImageView>(R.id.item_home_open_course_image)
        ImageLoader.loadDefault(item.splashImg, imageIV)
        val portraitIV = holder.getView<ImageView>(R.id.item_rv_course_vp_instructor_photo)
        ImageLoader.loadDefault(item.instructor_info?.avatar, portraitIV)
    }

}
