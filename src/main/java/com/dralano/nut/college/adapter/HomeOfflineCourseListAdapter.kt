/*
 * Binds offline course cards: area, title, start time and address, each hidden when empty, plus a
 * status badge styled by a numeric status code and a horizontal instructor strip. Each bind builds
 * a fresh OfflineCourseTeacherListAdapter for the strip. It also attaches an
 * OfflineTeacherScrollListener that shows the edge shadow until the last instructor is fully in
 * view. Tapping an instructor with a positive id opens that instructor's detail page through
 * PageNavigator.
 */
package com.dralano.nut.college.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.HomeOfflineCourseListBean
import com.ruffian.library.widget.RTextView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import app.navigation.PageNavigator

class HomeOfflineCourseListAdapter :
    BaseQuickAdapter<HomeOfflineCourseListBean.DataBean, BaseViewHolder>(R.layout.item_rv_home_offline_course_layout),
    LoadMoreModule {

    /**
     * Badge style is kept in adapter fields rather than locals, so each bind overwrites the values
     * left by the previously bound row, and a status outside 0..3 keeps those earlier values.
     */
    private var statusText = ""
    private var statusColor = 0
    /**
     * With no earlier row, a first status outside 0..3 leaves these null.
     */
    private var statusBackgroundDrawableNormal: Drawable? = null
    private var statusIconNormalLeft: Drawable? = null
    override fun convert(helper: BaseViewHolder, item: HomeOfflineCourseListBean.DataBean) {
        // setGone hides a view when its condition is true, so a null or empty area, time or
        // address removes that line from the card.
        helper.setGone(R.id.item_home_offline_course_area, item.area.isNullOrEmpty())
            .setText(R.id.item_home_offline_course_area, item.area)
            .setText(R.id.item_home_offline_course_title, item.name)
            .setGone(R.id.item_home_offline_course_time, item.start_time.isNullOrEmpty())
            .setText(R.id.item_home_offline_course_time, item.start_time)
            .setGone(R.id.item_home_offline_course_address, item.address.isNullOrEmpty())
            .setText(R.id.item_home_offline_course_address, item.address)
        val statusTv: RTextView = helper.getView(R.id.item_home_offline_course_status)
        // Status 0 means registration not started, 1 registering, 2 finished and 3 full. Each case
        // sets the background, left icon, text colour and label text together.
        when (item.status) {
            0 -> {//报名未开始
                statusBackgroundDrawableNormal = ContextCompat.getDrawable(context, R.drawable.offline_no_start_bg)!!
                statusIconNormalLeft = ContextCompat.getDrawable(context, R.drawable.offline_no_start_icon)!!
                statusColor = ContextCompat.getColor(context, R.color.color_FF9900)
                statusText = "报名未开始"
            }
            1 -> {//报名中
                statusBackgroundDrawableNormal = ContextCompat.getDrawable(context, R.drawable.offline_registering_bg)!!
                statusIconNormalLeft = ContextCompat.getDrawable(context, R.drawable.offline_registering_icon)!!
                statusColor = ContextCompat.getColor(context, R.color.color_FF0E85F2)
                statusText = "报名中"
            }
            2 -> {//已结束
                statusBackgroundDrawableNormal = ContextCompat.getDrawable(context, R.drawable.offline_finished_bg)!!
                statusIconNormalLeft = ContextCompat.getDrawable(context, R.drawable.offline_finished_icon)!!
                statusColor = ContextCompat.getColor(context, R.color.color_AAAAAA)
                statusText = "已结束"
            }
            3 -> {//名额已满
                statusBackgroundDrawableNormal = ContextCompat.getDrawable(context, R.drawable.offline_full_bg)!!
                statusIconNormalLeft = ContextCompat.getDrawable(context, R.drawable.offline_course_full_icon)!!
                statusColor = ContextCompat.getColor(context, R.color.color_FB624A)
                statusText = "名额已满"
            }
        }
        statusTv.helper.setBackgroundDrawableNormal(statusBackgroundDrawableNormal)
        statusTv.helper.setIconNormalLeft(statusIconNormalLeft)
        statusTv.helper.setTextColorNormal(statusColor)
        statusTv.text = statusText
        val teacherList: RecyclerView = helper.getView(R.id.item_home_offline_course_teacher)
        val teacherShadow: View = helper.getView(R.id.item_home_offline_course_teacher_shadow)
        // With no instructors, both strip and shadow are hidden. Otherwise only the strip is made
        // visible here, and the shadow is left to the scroll listener.
        if (item.instructor_list.isNullOrEmpty()) {
            teacherList.visibility = View.GONE
            teacherShadow.visibility = View.GONE
        } else {
            teacherList.visibility = View.VISIBLE
            // A new nested adapter is made on every bind, so a recycled row's strip shows only the
            // current item's instructors.
            val adapter = OfflineCourseTeacherListAdapter()
            teacherList.adapter = adapter
            adapter.setList(item.instructor_list)
            // A recycled RecyclerView keeps earlier listeners, so they are cleared before adding.
            teacherList.clearOnScrollListeners()
            // RecyclerView also calls onScrolled after a layout changes the visible range, so the
            // shadow gets its state once the strip is laid out, not only after the user scrolls.
            teacherList.addOnScrollListener(
                OfflineTeacherScrollListener(
                    teacherList,
                    item,
                    teacherShadow
                )
            )
            // The handler captures this row's item, so position indexes the same instructor list
            // the nested adapter was given; ids of 0 or below open nothing.
            adapter.setOnItemClickListener(OnItemClickListener { teacherAdapter, _, position ->
                val instructorList = item.instructor_list!!
                val instructorId = instructorList[position].id
                if (instructorId > 0) {
                    PageNavigator.openTeacherDetails(context, instructorId)
                }
            })
        }
    }


}
