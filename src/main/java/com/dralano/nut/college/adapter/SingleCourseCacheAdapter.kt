/*
 * Binds cached single-lesson rows in a RecyclerView and keeps each row's progress, speed and size
 * views in step with the download manager. On each bind, convert sets the edit checkbox from
 * selectedItems and fills the cover, title and lecturer. It then picks the size layout from
 * cacheStatus and hands the row's views to updateStatusViews. That method first draws the stored
 * status found in entityList. It then registers a listener for the course's task that rewrites the
 * same views as events arrive, re-reading percent and total from CourseDatabase each time.
 */
package com.dralano.nut.college.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dralano.nut.college.db.CourseDatabase
import app.main.feature.core.download.DownloadListener as CourseCacheListener
import app.main.feature.core.download.DownloadManager
import app.glide.ImageLoader
import app.file.FileUtils
import app.file.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.lib_common.toast.ToastUtils
import com.dralano.nut.college.R
import com.dralano.nut.college.db.entity.SingleCourseEntity
import com.dralano.nut.college.util.rx.RxException

class SingleCourseCacheAdapter :
    BaseQuickAdapter<SingleCourseEntity, BaseViewHolder>(R.layout.item_cache_course_layout) {

    /**
     * Callback type for reporting a finished item; an instance is stored through
     * setDownloadCompleteListener.
     */
    interface DownloadCompleteListener {
        fun onDownloadComplete(item: SingleCourseEntity)
    }

    private var downloadCompleteListener: DownloadCompleteListener? = null
    /**
     * When true, convert shows each row's checkbox and checks it if the item is in selectedItems;
     * changing it only affects rows bound afterwards, so visible rows change only once the adapter
     * rebinds them.
     */
    var editMode = false
    /**
     * Read by convert: the value 2 hides the progress group and shows the item's total size, while
     * every other value shows the progress group and hides the total size; the tag text is set the
     * same way in both cases.
     */
    var cacheStatus = 0
    /**
     * Stored entries that updateStatusViews consults for a row's status, matched to the bound item
     * by singleCourseId; an empty list leaves the status views untouched.
     */
    var entityList: List<SingleCourseEntity> = ArrayList()

    /**
     * Membership is tested with contains and remove, so it follows the entity's equality; as a
     * list it keeps duplicates, so calling selectItem twice for one item needs two deselectItem
     * calls to drop it.
     */
    val selectedItems = ArrayList<SingleCourseEntity>()

    fun selectItem(item: SingleCourseEntity) {
        selectedItems.add(item)
    }

    fun deselectItem(item: SingleCourseEntity) {
        selectedItems.remove(item)
    }

    fun clearSelection() {
        selectedItems.clear()
    }

    fun selectAll() {
        // Cleared first so items selected earlier are not added a second time; afterwards the list
        // mirrors the adapter's current data, e.g. 5 rows give 5 entries.
        selectedItems.clear()
        for (item in data) {
            selectedItems.add(item)
        }
    }

    override fun convert(helper: BaseViewHolder, item: SingleCourseEntity) {
        val downloadCheck = helper.getView<CheckBox>(R.id.item_cache_course_check_box)
        val cardCover = helper.getView<ImageView>(R.id.item_cache_course_img)
        val progressBar: ProgressBar = helper.getView(R.id.item_cache_course_progress_bar)
        val cacheSpeed: TextView = helper.getView(R.id.item_cache_course_speed)
        val downloadSize: TextView = helper.getView(R.id.item_cache_course_size)
        // Both branches write the checkbox because recycled holders keep the state of the row they
        // showed before; setting isChecked on every edit-mode bind stops a stale tick from
        // carrying over.
        if (editMode) {
            downloadCheck.visibility = View.VISIBLE
            downloadCheck.isChecked = selectedItems.contains(item)
        } else {
            downloadCheck.visibility = View.GONE
        }
        ImageLoader.loadDefault(item.singleCoverImage, cardCover)
        helper.setText(R.id.item_cache_course_title, item.singleCourseName)
            .setText(R.id.item_cache_course_teacher, "讲师：" + item.singleCourseInstructorName)

        if (cacheStatus == 2) {
            helper.setGone(R.id.progress_group, true)
                .setVisible(R.id.item_cache_course_total_size, true)
                .setText(R.id.item_cache_course_total_size, FileUtils.formatFileSize(item.total.toLong()))
                .setText(R.id.item_cache_course_tag, "单节课")
        } else {
            helper.setGone(R.id.progress_group, false)
                .setVisible(R.id.item_cache_course_total_size, false)
                .setText(R.id.item_cache_course_tag, "单节课")
        }
        updateStatusViews(progressBar, cacheSpeed, downloadSize, item)
    }

    private fun updateStatusViews(
        progressBar: ProgressBar,
        cacheSpeed: TextView,
        downloadSize: TextView, item: SingleCourseEntity
    ) {
        // The loop goes over only the entries in entityList with this item's course id, so later
        // matching entries overwrite the views set by earlier ones. The last such entry whose
        // status matches one of the four branches decides the row's status text, while the sizes
        // shown always come from item. No matching entry leaves the views as they were last bound.
        for (models in entityList.filter { it.singleCourseId == item.singleCourseId }) {
            if (SingleCourseEntity.STATUS_WAIT == models.status) {
                // Only the waiting state resets the bar to 0; the other branches leave whatever
                // progress the bar last held.
                progressBar.progress = 0
                cacheSpeed.text = "等待缓存..."
                cacheSpeed.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF999999
                    )
                )
                downloadSize.visibility = View.GONE
            } else if (SingleCourseEntity.STATUS_PAUSE == models.status) {
                cacheSpeed.text = "已暂停"
                cacheSpeed.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF999999
                    )
                )
                downloadSize.visibility = View.VISIBLE
                // percent goes through formatFileSize just like total, so it is shown as a
                // downloaded size rather than a fraction, joined to the total by a slash.
                downloadSize.text =
                    FileUtils.formatFileSize(item.percent.toLong()) + "/" + FileUtils.formatFileSize(item.total.toLong())
            } else if (SingleCourseEntity.STATUS_COMPLETED == models.status) {
                cacheSpeed.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF999999
                    )
                )
                cacheSpeed.text = FileUtils.formatFileSize(item.total.toLong())
                // Completed rows hide the bar and the size line and show only the total size in
                // the speed text.
                progressBar.visibility = View.GONE
                downloadSize.visibility = View.GONE
            } else if (SingleCourseEntity.STATUS_DOWNLOAD == models.status) {
                // Downloading rows get the blue colour here; the speed text itself is filled in
                // later by onSpeed.
                cacheSpeed.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF0E85F2
                    )
                )
                downloadSize.visibility = View.VISIBLE
                downloadSize.text =
                    FileUtils.formatFileSize(item.percent.toLong()) + "/" + FileUtils.formatFileSize(item.total.toLong())
            }
        }
        // The listener is keyed by singleCourseId converted to Int, so ids beyond the Int range
        // wrap to a different task id. It holds references to this row's views, so the one of
        // the course the row showed before is dropped first and the new one is kept on the row.
        (progressBar.tag as? CourseCacheListener)?.let { DownloadManager.getInstance().removeCacheListener(it) }
        // Registered on every bind, so each bound row gets a listener for its course id; events
        // are written straight into the views captured here.
        DownloadManager.getInstance()
            .addTaskListener(
                item.singleCourseId.toInt(), object : CourseCacheListener {
                    override fun onProgress(taskId: Int, progress: Float) {
                        val course =
                            CourseDatabase.getInstance(context).querySingleCourse(item.singleCourseId.toInt())
                        // progress is handled as a fraction: 0.425 times 100 gives 42.5, which
                        // toInt truncates to 42.
                        progressBar.progress = (progress * 100).toInt()
                        if (course != null) {
                            LogUtils.debug(
                                "Download",
                                "下载中adapter progress=" + progress.toInt() + "  percent=" + FileUtils.formatFileSize(
                                    course.percent.toLong()
                                ) + "  total=" + FileUtils.formatFileSize(course.total.toLong())
                            )
                            downloadSize.text =
                                FileUtils.formatFileSize(course.percent.toLong()) + "/" + FileUtils.formatFileSize(course.total.toLong())
                        }
                    }

                    override fun onPause(taskId: Int) {
                        val course =
                            CourseDatabase.getInstance(context).querySingleCourse(item.singleCourseId.toInt())
                        cacheSpeed.text = "已暂停"
                        cacheSpeed.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_FF999999
                            )
                        )
                        if (course != null) {
                            downloadSize.text =
                                FileUtils.formatFileSize(course.percent.toLong()) + "/" + FileUtils.formatFileSize(course.total.toLong())
                        }
                    }

                    override fun onFinish(taskId: Int) {
                        val course =
                            CourseDatabase.getInstance(context).querySingleCourse(item.singleCourseId.toInt())
                        // This text stays only if the course lookup fails; otherwise it is
                        // replaced by the total size a few lines below.
                        cacheSpeed.text = "已完成"
                        progressBar.progress = 100
                        if (course != null) {
                            downloadSize.text =
                                FileUtils.formatFileSize(course.percent.toLong()) + "/" + FileUtils.formatFileSize(course.total.toLong())
                            cacheSpeed.text = FileUtils.formatFileSize(course.total.toLong())
                        }
                        cacheSpeed.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_FF999999
                            )
                        )
                        progressBar.visibility = View.GONE
                        downloadSize.visibility = View.GONE
                    }

                    override fun onError(taskId: Int, error: RxException?) {
                        // The toast shows the exception's message, which is null when no exception
                        // is passed.
                        ToastUtils.showShort(context, error?.message)
                        val course =
                            CourseDatabase.getInstance(context).querySingleCourse(item.singleCourseId.toInt())
                        cacheSpeed.text = "下载失败"
                        cacheSpeed.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_FF999999
                            )
                        )
                        if (course != null) {
                            downloadSize.text =
                                FileUtils.formatFileSize(course.percent.toLong()) + "/" + FileUtils.formatFileSize(course.total.toLong())
                        }
                    }

                    override fun onStatusChanged(taskId: Int, status: Int) {
                    }

                    override fun onSpeed(taskId: Int, speed: Int) {
                        cacheSpeed.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_FF0E85F2
                            )
                        )
                        // Speed is formatted with formatBytes and suffixed with per second, in the
                        // blue used for active downloads.
                        cacheSpeed.text = (FileUtils.formatBytes(speed.toDouble()) + "/s")
                    }
                }.also { progressBar.tag = it }
            )
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setDownloadCompleteListener(listener: DownloadCompleteListener) {
        downloadCompleteListener = listener
    }

}
