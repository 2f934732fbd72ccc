/*
 * Binds cached course packages and keeps an edit mode that shows a checkbox on each row. Selection
 * is held in a set of entities and changed through selectAll and clearSelection, none of which
 * refresh the list. The caller has to redraw the rows after changing the mode or the selection so
 * that the checkboxes match.
 */
package com.dralano.nut.college.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.db.entity.PackageCourseEntity
import app.glide.ImageLoader
import app.file.FileUtils

class CacheCourseAdapter : BaseQuickAdapter<PackageCourseEntity, BaseViewHolder>(R.layout.item_cache_course_layout) {

    /**
     * A HashSet, so membership depends on PackageCourseEntity's equals and hashCode.
     */
    private val selectedItems = HashSet<PackageCourseEntity>()
    private var isEditMode = false
    private var isAllSelected = false
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
    }

    fun setAllSelected(isAllSelected: Boolean) {
        this.isAllSelected = isAllSelected
    }

    /**
     * Returns the adapter's own set rather than a copy, so later selection changes show through.
     */
    fun getSelectedItems(): Set<PackageCourseEntity> {
        return selectedItems
    }

    fun isEditMode(): Boolean {
        return isEditMode
    }

    /**
     * Replaces the selection with every item currently in data. Items added later are not
     * selected.
     */
    fun selectAll() {
        selectedItems.clear()
        data.forEach {
            selectedItems.add(it)
        }
    }

    fun clearSelection() {
        selectedItems.clear()
    }

    override fun convert(helper: BaseViewHolder, item: PackageCourseEntity) {
        val checkedView: CheckBox = helper.getView(R.id.item_cache_course_check_box)
        val imgView: ImageView = helper.getView(R.id.item_cache_course_img)
        // Outside edit mode the checkbox is hidden and its checked state is left untouched.
        if (isEditMode) {
            checkedView.visibility = View.VISIBLE
            if (selectedItems.contains(item)) {
                checkedView.isChecked = true
            } else {
                checkedView.isChecked = false
            }
        } else {
            checkedView.visibility = View.GONE
        }
        ImageLoader.loadDefault(item.packageCoverImage, imgView)
        helper.setText(R.id.item_cache_course_title, item.packageCourseName)
            .setText(R.id.item_cache_course_teacher, "讲师：" + item.packageInstructorName)
            .setGone(R.id.progress_group, true)
            .setVisible(R.id.item_cache_course_total_size, true)
            .setText(R.id.item_cache_course_total_size, FileUtils.bytes2kb(item.packageSize))

        // Only types 0, 2 and 3 set the tag text. Any other type leaves the tag's text unchanged
        // by this bind.
        when(item.type) {
            0 -> {
                helper.setText(R.id.item_cache_course_tag, "单节课")
            }
            2 -> {
                helper.setText(R.id.item_cache_course_tag, "专题课")
            }
            3 -> {
                helper.setText(R.id.item_cache_course_tag, "体系课")
            }
        }
    }
}
