/*
 * Toggles a fade shadow beside a horizontal instructor list: it is hidden once the last instructor
 * is fully visible and shown otherwise. The list's layout manager must be a LinearLayoutManager,
 * since the cast below has no fallback.
 */
package com.dralano.nut.college.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralano.nut.college.bean.HomeOfflineCourseListBean

class OfflineTeacherScrollListener(
    private val teacherList: RecyclerView,
    private val item: HomeOfflineCourseListBean.DataBean,
    private val shadow: View
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        super.onScrolled(recyclerView, dx, dy)
        val manager =
            teacherList.layoutManager as LinearLayoutManager
        val lastItemPosition = manager.findLastVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()
        // With 5 instructors the last index is 4. If the last visible position is 4 but the last
        // completely visible one is 3, the final card is cut off and the shadow stays. Once both
        // positions reach 4, the shadow is hidden.
        if (item.instructor_list.size - 1 <= lastItemPosition &&
            lastItemPosition <= lastCompletelyVisibleItemPosition
        ) {

            shadow.visibility = View.GONE
        } else {
            shadow.visibility = View.VISIBLE
        }
    }
}
