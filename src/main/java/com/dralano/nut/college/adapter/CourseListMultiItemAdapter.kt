/*
 * Binds a chapter and lesson list that serves both as a purchase list and as a download page.
 * Title rows show the chapter name. Lesson rows show number, name and instructor, then either a
 * download ring or a price or status label, chosen by isDownloadPage. On the download page, a
 * ring's starting state comes from the download records passed in through replaceCourses. A
 * DownloadListener attached on each bind keeps the ring updated from DownloadManager, and taps on
 * the ring go to the CourseButtonListener set by the caller.
 */
package com.dralano.nut.college.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.glide.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.lib_common.toast.ToastUtils
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.CourseListBean
import com.dralano.nut.college.db.entity.SingleCourseEntity
import com.dralano.nut.college.util.rx.RxException
import com.dralano.nut.college.widget.progress.CircleProgressBar
import com.ruffian.library.widget.RTextView
import app.core.common.util.ListUtil
import com.dralano.nut.college.db.CourseDatabase
import app.main.feature.core.download.DownloadListener
import app.main.feature.core.download.DownloadManager
import app.user.info.AccountUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import android.widget.ImageView

class CourseListMultiItemAdapter(var isDownloadPage: Boolean) : BaseMultiItemQuickAdapter<CourseListBean, BaseViewHolder>() {
    /**
     * Receives the lesson whose ring the user tapped to start, pause or resume; the adapter only
     * reports these taps and leaves the download work to the implementer.
     */
    interface CourseButtonListener {
        fun onCourseStarted(courseListBean: CourseListBean)
        fun onCoursePaused(courseListBean: CourseListBean)
        fun onCourseResumed(courseListBean: CourseListBean)
    }

    /**
     * Must be set through setCourseButtonListener before any ring is tapped, or the lateinit
     * access throws.
     */
    private lateinit var onCourseButtonListener: CourseButtonListener
    /**
     * Download records that bindDownloadProgress reads to set each ring's first state; while the
     * list is empty every ring is idle and no progress listener is added.
     */
    private val mCurrentSingleCourseEntities: ArrayList<SingleCourseEntity> = ArrayList()
    fun setCourseButtonListener(listener: CourseButtonListener) {
        onCourseButtonListener = listener
    }

    /**
     * Replaces the records and rebinds every row, so the rings reflect them at once.
     */
    fun replaceCourses(singleCourseEntities: MutableList<SingleCourseEntity>) {
        mCurrentSingleCourseEntities.clear()
        mCurrentSingleCourseEntities.addAll(singleCourseEntities)
        notifyDataSetChanged()
    }

    /**
     * Replaces the records without notifying, so rows keep their current drawing until they are
     * next bound.
     */
    fun replaceCoursesSilently(singleCourseEntities: List<SingleCourseEntity>) {
        mCurrentSingleCourseEntities.clear()
        mCurrentSingleCourseEntities.addAll(singleCourseEntities)
    }

    override fun convert(helper: BaseViewHolder, item: CourseListBean) {
        when (helper.itemViewType) {
            TYPE_TITLE -> {
                helper.setText(R.id.item_course_list_chapter_title, item.chapter_name)
            }
            TYPE_COURSE -> {
                helper.setText(R.id.item_rv_course_list_number, item.number)
                helper.setText(R.id.item_rv_course_list_name, item.name)
                val instructorAvatar = helper.getView<ImageView>(R.id.item_rv_course_list_instructor_avatar)
                ImageLoader.loadWithPlaceholderAndError(item.instructor_avatar, instructorAvatar, R.drawable.default_avatar_image, R.drawable.default_avatar_image)
                helper.setText(R.id.item_rv_course_list_instructor_name, item.instructor_name)
                val rightText = helper.getView<RTextView>(R.id.item_rv_course_list_right_text)
                val statsImg = helper.getView<ImageView>(R.id.item_rv_course_list_status_img)
                val progressbar: CircleProgressBar = helper.getView(R.id.item_rv_course_list_progressbar)
                val rightArrow = helper.getView<ImageView>(R.id.item_rv_course_list_right_arrow)
                // On the download page the ring takes the place of the price, arrow and status
                // image, and it is hidden again for lessons with nothing to download.
                if (isDownloadPage) {
                    rightText!!.visibility = View.GONE
                    rightArrow.visibility = View.GONE
                    statsImg.visibility = View.GONE
                    progressbar.visibility = View.VISIBLE
                    // A lesson that has not started has nothing to download, so the ring hides and
                    // binding stops here.
                    if (item.status.equals("0")) { //未开课
                        progressbar.visibility = View.GONE
                        return
                    }
                    // Type 1 needs a live record URL, and type 3 needs either a polyv_vid or a
                    // live record URL. Without them the ring hides and no listener is bound. Other
                    // types go straight to binding.
                    if (item.squirrel_course_type == 1) { //直播
                        if (item.squirrel_course_live == null || ListUtil.isEmpty(item.squirrel_course_live.record_url)) {
                            progressbar.visibility = View.GONE
                            return
                        }
                    } else if (item.squirrel_course_type == 3) { //保利威直播
                        if (ListUtil.isEmpty(item.polyv_vid)) {
                            if (item.squirrel_course_live == null || ListUtil.isEmpty(item.squirrel_course_live.record_url)) {
                                progressbar.visibility = View.GONE
                                return
                            }
                        }
                    }
                    val finalProgressbar = progressbar
                    bindDownloadProgress(finalProgressbar, item)
                } else {
                    // Outside the download page, paid lessons show the price and the arrow. Unpaid
                    // lessons that have not started show status_str on a blue badge; other unpaid
                    // lessons show only the arrow.
                    val isCoursePaid: Boolean = AccountUtils.isPaid(item.pay_status)
                    if (isCoursePaid) { //已支付
                        statsImg.visibility = View.GONE
                        rightArrow.visibility = View.VISIBLE
                        progressbar.visibility = View.GONE
                        rightText!!.visibility = View.VISIBLE
                        rightText.setTextColor(ContextCompat.getColor(rightText.getContext(), R.color.color_EA6A59))
                        // FLOOR cuts the price to two decimals and pads with zeros, e.g. 12.349
                        // shows as "￥12.34" and 5 as "￥5.00".
                        val decimalFormat = DecimalFormat("0.00") //保留两位小数，不足补0
                        //设置小数位模式
                        decimalFormat.roundingMode = RoundingMode.FLOOR
                        rightText.setText("￥" + decimalFormat.format(item.price))
                        //粗体
                        rightText.getPaint().setFakeBoldText(true)
                    } else { //未支付
                        if (item.status.equals("0")) { //未开课
                            statsImg.visibility = View.GONE
                            progressbar.visibility = View.GONE
                            rightArrow.visibility = View.VISIBLE
                            rightText!!.visibility = View.VISIBLE
                            rightText!!.setBackgroundResource(R.drawable.light_colour_blue_4dp_shape)
                            rightText!!.setTextColor(ContextCompat.getColor(rightText!!.getContext(), R.color.color_FF0E85F2))
                            rightText!!.setText(item.status_str)
                        } else {
                            rightText!!.visibility = View.GONE
                            statsImg.visibility = View.GONE
                            progressbar.visibility = View.GONE
                            rightArrow.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends DownloadManager events for one lesson to the ring it was created with; the adapter is
     * used only as the toast's context. Speed and status-change events are ignored.
     */
    class DownloadProgressCallback(private val circleProgressBar: CircleProgressBar, private val adapter: CourseListMultiItemAdapter) : DownloadListener {
        override fun onProgress(squirrel_course_id: Int, progress: Float) {
            circleProgressBar.setProgress(progress)
        }

        override fun onPause(squirrel_course_id: Int) {
            circleProgressBar.showPausedState()
        }

        fun onStart(squirrel_course_id: Int) {
            circleProgressBar.startDownloadAnimation()
        }

        override fun onError(squirrel_course_id: Int, e: RxException?) {
            ToastUtils.showShort(adapter.context, e?.message)
            circleProgressBar.resetToIdle()
        }

        override fun onStatusChanged(squirrel_course_id: Int, state: Int) {
        }

        override fun onFinish(squirrel_course_id: Int) {
            circleProgressBar.showCompleted()
        }

        override fun onSpeed(squirrel_course_id: Int, speed: Int) {
        }
    }

    /**
     * Sets the ring's first look from the first record whose singleCourseId matches the lesson,
     * then wires progress updates and taps.
     */
    private fun bindDownloadProgress(circleProgressBar: CircleProgressBar, course: CourseListBean) {
        // The listener of the course this ring showed before is dropped, so it no longer draws here
        (circleProgressBar.tag as? DownloadListener)?.let { DownloadManager.getInstance().removeCacheListener(it) }
        circleProgressBar.tag = null
        //初始化控件状态
        if (!ListUtil.isEmpty(mCurrentSingleCourseEntities)) {
            var isHave = false
            for (singleCourseEntity in mCurrentSingleCourseEntities) {
                if (singleCourseEntity.singleCourseId != null && singleCourseEntity.singleCourseId == course.squirrel_course_id) {
                    isHave = true
                    // A waiting record shows 0. A paused one reads the stored progress from the
                    // database, using 0 when no row is found, and shows the paused state. A
                    // completed one shows the finished state, and a downloading one uses the
                    // in-memory record's progress. Any other status leaves the ring as it was.
                    if (SingleCourseEntity.STATUS_WAIT.equals(singleCourseEntity.status)) {
                        circleProgressBar.setProgress(0f)
                    } else if (SingleCourseEntity.STATUS_PAUSE.equals(singleCourseEntity.status)) {
                        val storedEntity: SingleCourseEntity? = CourseDatabase.getInstance(context).querySingleCourse(course.squirrel_course_id)
                        val progress: Int = storedEntity?.progress?.toInt() ?: 0
                        circleProgressBar.setProgress(progress.toFloat())
                        circleProgressBar.showPausedState()
                    } else if (SingleCourseEntity.STATUS_COMPLETED.equals(singleCourseEntity.status)) {
                        circleProgressBar.showCompleted()
                    } else if (SingleCourseEntity.STATUS_DOWNLOAD.equals(singleCourseEntity.status)) {
                        val progress: Int = singleCourseEntity.progress?.toInt() ?: 0
                        circleProgressBar.setProgress(progress.toFloat())
                    }
                    break
                }
            }
            if (!isHave) {
                circleProgressBar.resetToIdle() //没有下载
            }
            // A listener is registered only when there are records. Each bind adds a new one for
            // the course id, holding this ring, and keeps it on the ring for the next bind.
            val downloadProgressCallback: DownloadListener = DownloadProgressCallback(circleProgressBar, this)
            circleProgressBar.tag = downloadProgressCallback
            DownloadManager.getInstance().addListener(course.squirrel_course_id, downloadProgressCallback)
        } else {
            circleProgressBar.resetToIdle() //控件复位
        }
        // The tap listener is replaced on each bind, even when no records exist, so it captures
        // the lesson now shown.
        circleProgressBar.setOnDownloadProgressListener(object : CircleProgressBar.OnDownloadProgressListener {
            override fun onStart() { //用户点击了开始
                onCourseButtonListener.onCourseStarted(course)
            }

            override fun onPause() { //用户点击了暂停
                onCourseButtonListener.onCoursePaused(course)
            }

            override fun onResume() { //用户点击了继续
                onCourseButtonListener.onCourseResumed(course)
            }
        })
    }

    /**
     * Item types matched against each CourseListBean's type: 0 for chapter titles and 1 for
     * lessons; only TYPE_TITLE is visible outside the class.
     */
    companion object {
        const val TYPE_TITLE = 0
        private const val TYPE_COURSE = 1
    }

    init {
        addItemType(TYPE_TITLE, R.layout.item_rv_course_list_title)
        addItemType(TYPE_COURSE, R.layout.item_rv_course_list_layout)
    }
}
