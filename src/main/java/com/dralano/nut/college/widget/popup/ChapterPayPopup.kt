/*
 * Shows a bottom sheet that lists a course's chapters in two RecyclerViews, purchased and
 * unpurchased, both filled once in onCreate from the CourseList passed in. Both lists use a
 * ChapterAdapter built with the same type value, and both share one divider decoration. The
 * sheet's height is worked out from the window positions of two optional anchor views. The width
 * override returns 0, and the close icon dismisses the sheet.
 */
package com.dralano.nut.college.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.dralano.nut.college.R
import com.dralano.nut.college.adapter.ChapterAdapter
import com.dralano.nut.college.bean.CourseBean
import com.dralano.nut.college.bean.CourseList

class ChapterPayPopup(
        context: Context,
        private val type: Int,
        private val courseList: CourseList,
        private val topView: View?,
        private val bottomView: View?
) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val closeIcon = findViewById<ImageView>(R.id.chapter_pay_popup_close_icon)
        val unPurchaseTitle = findViewById<TextView>(R.id.unpurchased_chapter_title)
        val unPurchaseRecycler = findViewById<RecyclerView>(R.id.unpurchased_chapter_rv)
        val purchasedTitle = findViewById<TextView>(R.id.purchased_chapter_title)
        val purchasedRecycler = findViewById<RecyclerView>(R.id.purchased_chapter_rv)

        closeIcon.setOnClickListener { onCloseClick(it) }

        // One decoration instance is added to both RecyclerViews, so both lists draw the same
        // divider.
        val divider = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        // The non-null assertion throws if the drawable resource cannot be resolved, so onCreate
        // fails instead of running without a divider.
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_12dp)!!)

        // The adapter is cast back to BaseQuickAdapter to call setList; the cast relies on
        // ChapterAdapter being a BaseQuickAdapter of CourseBean.
        purchasedRecycler.adapter = ChapterAdapter(type)
        purchasedRecycler.addItemDecoration(divider)
        (purchasedRecycler.adapter as BaseQuickAdapter<CourseBean, BaseViewHolder>)
                .setList(courseList.purchased_list)

        unPurchaseRecycler.adapter = ChapterAdapter(type)
        unPurchaseRecycler.addItemDecoration(divider)
        (unPurchaseRecycler.adapter as BaseQuickAdapter<CourseBean, BaseViewHolder>)
                .setList(courseList.unPurchased_list)
    }

    // Distance from the bottom edge of topView to the bottom edge of bottomView
    override fun getPopupHeight(): Int {
        // Example: topView top y=200 with height 100 (bottom 300), bottomView top y=1500 with
        // height 120 (bottom 1620) gives 1500 - 200 + 120 - 100 = 1320, which is 1620 - 300.
        return if (topView != null && bottomView != null) {
            val location = IntArray(2)
            val topH = topView.height
            // Index 1 of the location array holds the view's top y in window coordinates.
            topView.getLocationInWindow(location)
            val topTop = location[1]
            val bottomH = bottomView.height
            val bottomLocation = IntArray(2)
            bottomView.getLocationInWindow(bottomLocation)
            val bottomTop = bottomLocation[1]
            bottomTop - topTop + bottomH - topH
        } else {
            // If either anchor view is null, the method returns 0 and no distance is computed.
            0
        }
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_chapter_pay_popup
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
