/*
 * Binds a paged list of course entries that comes in two card styles, using the item type that
 * each entry carries. Type 0 entries get an offline-course card: optional area, time and address,
 * a status badge, and a nested horizontal teacher list. Types 1, 2 and 3 share one course card
 * whose colour scheme cycles with the entry's adapter position. The teacher list gets its own
 * adapter and an OfflineCourseScrollListener on every bind, and that listener shows or hides an
 * edge shadow. Tapping a teacher with a positive id opens that teacher's details page.
 */
package com.dralano.nut.college.adapter

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.UseRangeBean
import com.ruffian.library.widget.RTextView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import app.navigation.PageNavigator
import app.glide.ImageLoader

/**
 * Mixing in LoadMoreModule lets the list page further results through the adapter's load-more
 * support.
 */
class AvailableRangeAdapter  : BaseMultiItemQuickAdapter<UseRangeBean.DataBean, BaseViewHolder>(), LoadMoreModule {

    /**
     * The multi-item base adapter inflates the layout that matches each entry's item type. Types 1
     * to 3 share one layout, so only type 0 looks different.
     */
    init {
        addItemType(0, R.layout.item_rv_home_offline_course_layout)
        addItemType(1, R.layout.item_rv_course_vp_layout)
        addItemType(2, R.layout.item_rv_course_vp_layout)
        addItemType(3, R.layout.item_rv_course_vp_layout)
    }

    override fun convert(helper: BaseViewHolder, item: UseRangeBean.DataBean) {
        // Any item type other than 0 to 3 matches no branch, so none of its views are bound here.
        when (helper.itemViewType) {
            0 -> bindOfflineCourse(helper, item)
            1,
            2,
            3 -> bindCourseVp(helper, item)
        }
    }

    private fun bindOfflineCourse(helper: BaseViewHolder, item: UseRangeBean.DataBean) {
        // Each optional field is hidden when null or empty. Its text is still set, so a hidden
        // view never keeps the text of an earlier recycled entry.
        helper.setGone(R.id.item_home_offline_course_area, item.area.isNullOrEmpty())
            .setText(R.id.item_home_offline_course_area, item.area)
            .setText(R.id.item_home_offline_course_title, item.name)
            .setGone(R.id.item_home_offline_course_time, item.start_time.isNullOrEmpty())
            .setText(R.id.item_home_offline_course_time, item.start_time)
            .setGone(R.id.item_home_offline_course_address, item.address.isNullOrEmpty())
            .setText(R.id.item_home_offline_course_address, item.address)
        val tvStatus = helper.getView<RTextView>(R.id.item_home_offline_course_status)
        // The badge drawables, text and colour start empty, and the status switch below fills them
        // in.
        var statusBackgroundDrawableNormal: Drawable? = null
        var statusIconNormalLeft: Drawable? = null
        var statusText = ""
        var textColor = 0
        // Only statuses 0 to 3 assign the drawables; any other value leaves them null.
        when (item.status) {
            0 -> {
                //报名未开始
                statusBackgroundDrawableNormal =
                    ContextCompat.getDrawable(context, R.drawable.offline_no_start_bg)!!
                statusIconNormalLeft =
                    ContextCompat.getDrawable(context, R.drawable.offline_no_start_icon)!!
                textColor = ContextCompat.getColor(context, R.color.color_FF9900)
                statusText = "报名未开始"
            }
            1 -> {
                //报名中
                statusBackgroundDrawableNormal =
                    ContextCompat.getDrawable(context, R.drawable.offline_registering_bg)!!
                statusIconNormalLeft =
                    ContextCompat.getDrawable(context, R.drawable.offline_registering_icon)!!
                textColor = ContextCompat.getColor(context, R.color.color_FF0E85F2)
                statusText = "报名中"
            }
            2 -> {
                //已结束
                statusBackgroundDrawableNormal =
                    ContextCompat.getDrawable(context, R.drawable.offline_finished_bg)!!
                statusIconNormalLeft =
                    ContextCompat.getDrawable(context, R.drawable.offline_finished_icon)!!
                textColor = ContextCompat.getColor(context, R.color.color_AAAAAA)
                statusText = "已结束"
            }
            3 -> {
                //名额已满
                statusBackgroundDrawableNormal =
                    ContextCompat.getDrawable(context, R.drawable.offline_full_bg)!!
                statusIconNormalLeft =
                    ContextCompat.getDrawable(context, R.drawable.offline_course_full_icon)!!
                textColor = ContextCompat.getColor(context, R.color.color_FB624A)
                statusText = "名额已满"
            }
        }
        // The badge gets its background, left icon, colour and text only after the switch. Every
        // status therefore goes through the same four setter calls.
        tvStatus.helper.setBackgroundDrawableNormal(statusBackgroundDrawableNormal)
        tvStatus.helper.setIconNormalLeft(statusIconNormalLeft)
        tvStatus.helper.setTextColorNormal(textColor)
        tvStatus.text = statusText
        val teacherRv = helper.getView<RecyclerView>(R.id.item_home_offline_course_teacher)
        val teacherRvShadow =
            helper.getView<View>(R.id.item_home_offline_course_teacher_shadow)
        // Without teachers, both the list and its shadow are hidden. With teachers, only the list
        // is made visible here. The shadow is left to the scroll listener, which RecyclerView also
        // calls with zero deltas when a layout changes the visible range.
        if (item.instructor_list.isNullOrEmpty()) {
            teacherRv.visibility = View.GONE
            teacherRvShadow.visibility = View.GONE
        } else {
            teacherRv.visibility = View.VISIBLE
            // A new adapter and a new scroll listener are attached on each bind; listeners added
            // earlier to the same recycled RecyclerView are cleared first.
            val teacherAdapter = OfflineCourseTeacherListAdapter()
            teacherRv.adapter = teacherAdapter
            teacherAdapter.setList(item.instructor_list)
            teacherRv.clearOnScrollListeners()
            teacherRv.addOnScrollListener(OfflineCourseScrollListener(teacherRv, item, teacherRvShadow))
            // The click position indexes the same instructor_list that was passed to setList, so
            // position and bean line up. Teachers whose id is 0 or below are ignored.
            teacherAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
                item.instructor_list!![position].let { bean ->
                    if (bean.id > 0) {
                        PageNavigator.openTeacherDetails(context, bean.id)
                    }
                }
            })
        }
    }


    /**
     * Binds the course card used by types 1 to 3: labels, a position-based colour scheme, texts, a
     * struck-through original price and the first instructor's name and photo.
     */
    private fun bindCourseVp(helper: BaseViewHolder, item: UseRangeBean.DataBean) {
        val originPrice = helper.getView<TextView>(R.id.item_rv_course_vp_origin_price)
        val instructorPhoto = helper.getView<ImageView>(R.id.item_rv_course_vp_instructor_photo)
        // The label row is hidden only when the entry is neither latest nor hot and
        // squirrel_course_type is 1. For example, is_latest 0, is_hot 0 and type 1 hides it, while
        // is_hot 1 keeps it shown.
        helper.setGone(
            R.id.item_rv_course_vp_label_layout,
            item.is_latest != 1
                    && item.is_hot != 1
                    && item.squirrel_course_type == 1
        )
        val newLabel = helper.getView<ImageView>(R.id.item_rv_course_vp_new_label)
        val hotLabel = helper.getView<ImageView>(R.id.item_rv_course_vp_hot_label)
        // The new and hot labels toggle on their own, so both can show at once.
        newLabel.visibility = if (item.is_latest == 1) View.VISIBLE else View.GONE
        hotLabel.visibility = if (item.is_hot == 1) View.VISIBLE else View.GONE
        //课程章节区块文字颜色和背景色
        var areaTextColor = ContextCompat.getColor(context, R.color.color_41539B)
        var scTextColor = ContextCompat.getColor(context, R.color.white)
        val course_area_label = helper.getView<RTextView>(R.id.item_rv_course_vp_area_label)
        // The area label is hidden for squirrel_course_type 1 and shown for every other value.
        if (item.squirrel_course_type == 1) {
            course_area_label.visibility = View.GONE
        } else {
            course_area_label.visibility = View.VISIBLE
        }

        //背景颜色按位置循环
        var bgRes = R.drawable.item_course_blue_bg
        // The scheme repeats every three rows: position 0 is blue, 4 is green (4 % 3 = 1), and 5
        // is yellow (5 % 3 = 2). A negative position matches no branch, so the blue values set
        // above stay in place.
        when (getItemPosition(item) % 3) {
            0 -> {
                bgRes = R.drawable.item_course_blue_bg
                //蓝
                areaTextColor = ContextCompat.getColor(context, R.color.color_41539B)
                scTextColor = ContextCompat.getColor(context, R.color.white)
            }
            1 -> {
                bgRes = R.drawable.item_course_green_bg
                //绿色
                areaTextColor = ContextCompat.getColor(context, R.color.color_3D504E)
                scTextColor = ContextCompat.getColor(context, R.color.color_3D504E)
            }
            2 -> {
                bgRes = R.drawable.item_course_yellow_bg
                //黄色
                areaTextColor = ContextCompat.getColor(context, R.color.color_927340)
                scTextColor = ContextCompat.getColor(context, R.color.color_927340)
            }
        }
        // The area label's border uses the same colour as its text.
        course_area_label.helper.setBorderColorNormal(areaTextColor)
        helper.setBackgroundResource(R.id.item_rv_course_vp_bg, bgRes)
            .setTextColor(R.id.item_rv_course_vp_area_label, areaTextColor) //目录区块背景颜色(字体背景色相同)
            .setTextColor(R.id.item_rv_course_vp_title, scTextColor)//课程名称
            .setTextColor(R.id.item_rv_course_vp_course_learned, scTextColor)//已学num
            .setTextColor(R.id.item_rv_course_vp_price, scTextColor)//课程价格
            .setTextColor(R.id.item_rv_course_vp_origin_price, scTextColor) //课程原价
            .setTextColor(R.id.item_rv_course_vp_instructor_name, areaTextColor) //老师姓名
            .setText(
                R.id.item_rv_course_vp_area_label, context.getString(
                    R.string.course_area_label_format,
                    item.tag_name + item.squirrel_course_type_name
                )
            )
            .setText(R.id.item_rv_course_vp_title, item.name)
            .setText(
                R.id.item_rv_course_vp_course_learned, context.getString(
                    R.string.learned_people_num_format,
                    item.pay_cnt.toString()
                )
            )
            .setText(
                R.id.item_rv_course_vp_price, context.getString(
                    R.string.limit_time_special_price_format,
                    item.price
                )
            )
            .setText(
                R.id.item_rv_course_vp_origin_price,
                item.origin_price
            ).also {
                // The name and the avatar both come from the first instructor. With no
                // instructors, the name is empty and the loader gets an empty string.
                var instructorName = ""
                if (!item.instructor_list.isNullOrEmpty()) {
                    instructorName = item.instructor_list!![0].name
                }
                it.setText(R.id.item_rv_course_vp_instructor_name, instructorName)
                // Assigning flags replaces all of the paint's other flags, anti-aliasing included.
                // That is why anti-aliasing is switched back on right after.
                originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                originPrice.paint.isAntiAlias = true
                var instructorAvatar: String? = ""
                if (!item.instructor_list.isNullOrEmpty()) {
                    instructorAvatar = item.instructor_list!![0].photo_v2
                }
                ImageLoader.loadDefault(instructorAvatar, instructorPhoto)
            }
    }
}
