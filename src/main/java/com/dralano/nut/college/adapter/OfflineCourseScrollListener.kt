/*
 * Hides a list's edge shadow once the list has scrolled to its end, and shows it otherwise.
 */
package com.dralano.nut.college.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralano.nut.college.bean.UseRangeBean

internal class OfflineCourseScrollListener(
    private val listView: RecyclerView,
    private val bean: UseRangeBean.DataBean,
    private val shadowView: View
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // listView is the RecyclerView this listener is attached to, so its layout manager is the
        // one that reports positions.
        val lm = listView.layoutManager as LinearLayoutManager?
        val lastVisiblePosition = lm!!.findLastVisibleItemPosition()
        val lastCompletelyVisiblePosition = lm.findLastCompletelyVisibleItemPosition()
        // The shadow hides only when the last item is reached and the last visible item is also
        // fully visible. For 5 instructors (last index 4), with last visible 4 and last fully
        // visible 4, it hides. If only item 3 is fully visible, it shows.
        if (bean.instructor_list!!.size - 1 <= lastVisiblePosition
            && lastVisiblePosition <= lastCompletelyVisiblePosition
        ) {
            shadowView.visibility = View.GONE
        } else {
            shadowView.visibility = View.VISIBLE
        }
    }

}
