/*
 * Shows one of five course lists, chosen by the integer "type" extra: 1 and 2 use
 * HomeRecommendCourseListAdapter and load page by page, while 3, 4 and 5 use
 * OpenAndOfflineMultiItemAdapter and load in one request. initView sets up the adapter and sends
 * the first request through the presenter. The presenter answers through the show callbacks or
 * onFail. The shared page field decides the result: page 1 replaces the list and stops the refresh
 * animation, and a higher page appends. resumeTimeMillis, reset in onResume, measures how long the
 * list was visible before a tapped course is tracked.
 */
package com.dralano.nut.college.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.util.DateUtils
import app.util.DensityUtil
import app.file.LogUtils
import app.college.contract.CourseContract
import app.college.presenter.HotAndNewCourseListPresenter
import app.navigation.PageNavigator
import app.stats.UmengStats
import com.dralano.lib_common.base.BaseActivity
import com.dralano.nut.college.R
import com.dralano.nut.college.adapter.HomeRecommendCourseListAdapter
import com.dralano.nut.college.adapter.OpenAndOfflineMultiItemAdapter
import com.dralano.nut.college.bean.HomeRecommendCourseListBean
import com.dralano.nut.college.bean.OpenAndOfflineCourseBean
import com.dralano.nut.college.databinding.ActivityHotAndNewCourseListLayoutBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * 课程上新和热门课程列表页面
 */
class HotAndNewCourseListActivity :
    BaseActivity<ActivityHotAndNewCourseListLayoutBinding, CourseContract.CourseView, HotAndNewCourseListPresenter>(),
    CourseContract.CourseView, LoadMoreModule {

    /**
     * Used only for types 1 and 2; set up in initHomeAdapter.
     */
    var homeRecommendAdapter: HomeRecommendCourseListAdapter? = null
    /**
     * Copied from the intent in initView; every branch in the class switches on it.
     */
    var type = 0
    /**
     * Starts at 1 and is reset to 1 on pull-to-refresh. Only the load-more listeners of types 1
     * and 2 raise it, so for types 3 to 5 it stays 1 and only the replace branch of the callbacks
     * runs.
     */
    var page = 0
    /**
     * Taken from homeRecommendAdapter, so it stays null for types 3 to 5, and the safe calls on it
     * then do nothing.
     */
    var loadMoreModule: BaseLoadMoreModule? = null
    var multiItemAdapter: OpenAndOfflineMultiItemAdapter? = null
    /**
     * Holds the time the page was last resumed. For example, a resume at 10,000 ms and a tap at
     * 25,000 ms report 15,000 ms to formatDuration.
     */
    private var resumeTimeMillis: Long = 0
    override fun createPresenter(): HotAndNewCourseListPresenter {
        return HotAndNewCourseListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hot_and_new_course_list_layout
    }

    @SuppressLint("CheckResult")
    private fun bindBackClick() {
        // throttleFirst lets only the first tap in each one-second window call finish, so quick
        // double taps are ignored.
        RxView.clicks(mBinding!!.backIv)
            .throttleFirst(1, TimeUnit.SECONDS).subscribe { finish() }
    }

    //加载热门和新上课程数据
    private fun requestHomeCourses() {
        // The page number goes out as text, so page 2 is sent as "2". Each request asks for 20
        // items.
        val map = HashMap<String, String>(3)
        map["page"] = "" + page
        map["page_size"] = 20.toString()
        map["title"] = "0"
        mPresenter!!.requestRecommendCourses(type, map)
    }

    //加载线下课数据
    private fun requestOfflineCourses() {
        // Sends no page number, so the whole offline list comes back in one request.
        val map = HashMap<String, String>(3)
        map["type"] = "0"
        map["instructor_id"] = ""
        map["page_size"] = "0"
        mPresenter!!.requestCourseList(map)
    }

    //加载公开课数据
    private fun requestPublicCourses() {
        // Built the same way as the offline request, but sent through requestOpenCourses.
        val map: MutableMap<String, String> = HashMap(3)
        map["type"] = "0"
        map["instructor_id"] = ""
        map["page_size"] = "0"
        mPresenter!!.requestOpenCourses(map)
    }

    //加载本周课程数据
    private fun requestWeekCourses() {
        // Takes no parameters and sends no page value from this activity.
        mPresenter!!.refresh()
    }

    private fun initHomeAdapter() {
        // The adapter gets the list type so it can render hot and new lists differently.
        homeRecommendAdapter = HomeRecommendCourseListAdapter(type)
        mBinding!!.hotAndNewCourseList.adapter = homeRecommendAdapter
        // The tracking label is built from the course type and id. squirrel_course_type 2 gets the
        // first prefix and any other value the second, so course 15 of type 2 becomes the first
        // prefix plus "_{15}". Types other than 1 and 2 skip tracking but still open the detail
        // page.
        homeRecommendAdapter!!.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as HomeRecommendCourseListBean.DataBean
            //埋点
            when (type) {
                1 -> {
                    UmengStats.trackPageView(
                        (if (bean.squirrel_course_type == 2) "专题课" else "体系课") + "_{" + bean.id + "}",
                        "热门课程列表", DateUtils.formatDuration(System.currentTimeMillis() - resumeTimeMillis)
                    )
                }
                2 -> {
                    UmengStats.trackPageView(
                        (if (bean.squirrel_course_type == 2) "专题课" else "体系课") + "_{" + bean.id + "}",
                        "新上好课列表", DateUtils.formatDuration(System.currentTimeMillis() - resumeTimeMillis)
                    )
                }
            }

            PageNavigator.toCourseDetail(mContext, bean.id, bean.squirrel_course_type, false, 0, false)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When the extra is missing the value is -1. No branch matches it, so no adapter is set,
        // nothing is requested, and refresh does nothing.
        type = intent.getIntExtra("type", -1)
        //点击事件
        this.bindBackClick()
        page = 1
        when (type) {
            1 -> {
                //热门课程
                mBinding!!.hotAndNewCourseListTitle.setText("热门课程")
                initHomeAdapter()
                showProgress()
                requestHomeCourses()
                // Must run after initHomeAdapter, because the module belongs to the adapter just
                // created.
                loadMoreModule = homeRecommendAdapter?.loadMoreModule
                loadMoreModule!!.setOnLoadMoreListener {
                    // The page is raised before the request; onFail steps it back after a failed
                    // load-more, so the next load-more asks for the same page again.
                    page++
                    requestHomeCourses()
                }
            }
            2 -> {
                //新上课程
                mBinding!!.hotAndNewCourseListTitle.setText("课程上新")
                initHomeAdapter()
                showProgress()
                requestHomeCourses()
                loadMoreModule = homeRecommendAdapter?.loadMoreModule
                // Same paging as type 1; a failed load-more is stepped back in onFail.
                loadMoreModule?.setOnLoadMoreListener {
                    page++
                    requestHomeCourses()
                }
            }
            3 -> {
                //公开课
                mBinding!!.hotAndNewCourseListTitle.setText("公开课")
                // Each multi-item type gets the adapter before its request, so the callback finds
                // it in place.
                setupMultiAdapter(3)
                showProgress()
                requestPublicCourses()
            }
            4 -> {
                //线下课
                mBinding!!.hotAndNewCourseListTitle.setText("线下课")
                setupMultiAdapter(4)
                showProgress()
                requestOfflineCourses()
            }
            5 -> {
                //本周课程
                mBinding!!.hotAndNewCourseListSrl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                mBinding!!.hotAndNewCourseListTitle.setText("本周课程")
                setupMultiAdapter(5)
                showProgress()
                requestWeekCourses()
            }
        }
        //刷新
        mBinding!!.hotAndNewCourseListSrl.setOnRefreshListener(OnRefreshListener {
            // Resetting to 1 makes the next callback replace the list instead of appending. Types
            // 1 and 2 then start over from the first page.
            page = 1
            when (type) {
                1, 2 -> requestHomeCourses()
                3 -> requestPublicCourses()
                4 -> requestOfflineCourses()
                5 -> requestWeekCourses()
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter and module references once the activity is gone.
        homeRecommendAdapter = null
        loadMoreModule = null
        multiItemAdapter = null
    }

    override fun onFail(code: Int, msg: String) {
        //加载结束刷新动画
        mBinding?.hotAndNewCourseListSrl?.finishRefresh()
        showFailToast(code, msg)
        // The class name and message go straight into the log line without a separator.
        LogUtils.log(TAG, localClassName + msg + "Code:" + code)
        dismissProgress()
        // A page above 1 can only come from a load-more. For example, a failed page 3 goes back to
        // 2, and the next load-more asks for 3 again. A failed first load or refresh leaves page
        // at 1.
        if (page > 1) {
            page--
            loadMoreModule?.loadMoreFail()
        }
    }

    //页面重新显示时打点
    override fun onResume() {
        super.onResume()
        // Resets the start time every time the page is shown again, so the reported time counts
        // only from the latest resume.
        resumeTimeMillis = System.currentTimeMillis()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        // Points ImmersionBar at the layout's status-bar placeholder view and asks for dark
        // status-bar text; 0.2f is the alpha passed along with it.
        ImmersionBar.with(this)
            .statusBarView(R.id.immersion_status_bar_view)
            .fitsSystemWindows(false).statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun showRecommendCourses(bean: HomeRecommendCourseListBean?) {
        LogUtils.log(TAG, "热门和新上课程列表接口调用成功")
        if (bean != null) {
            // Page 1 covers both the first load and a pull-to-refresh.
            if (page == 1) {
                //加载结束刷新动画
                mBinding?.hotAndNewCourseListSrl?.finishRefresh()
                if (bean.data.isNullOrEmpty()) {
                    //设置空布局
                    homeRecommendAdapter?.setList(null)
                    homeRecommendAdapter?.setEmptyView(R.layout.layout_empty)
                    loadMoreModule?.loadMoreEnd()
                } else {
                    //正常数据
                    homeRecommendAdapter?.setList(bean.data)
                }
            } else {
                // Ends the loading state first. An empty or null batch then marks the list
                // finished, so the footer stops asking for more.
                loadMoreModule!!.loadMoreComplete()
                if (bean.data != null && bean.data.size > 0) {
                    homeRecommendAdapter!!.addData(bean.data)
                }else{
                    loadMoreModule!!.loadMoreEnd()
                }
            }
        }
    }

    /**
     * Same replace-or-append logic as showRecommendCourses, applied to the multi-item adapter.
     */
    override fun showLiveCourses(bean: OpenAndOfflineCourseBean?) {
        LogUtils.log(TAG, "线下课列表接口调用成功")
        if (bean != null) {
            if (page == 1) {
                //加载结束刷新动画
                mBinding?.hotAndNewCourseListSrl?.finishRefresh()
                // For these types page stays 1, so an empty result shows the empty layout. The
                // loadMoreEnd call does nothing here, because loadMoreModule is null.
                if (bean.data.isNullOrEmpty()) {
                    //设置空布局
                    multiItemAdapter?.setList(null)
                    multiItemAdapter?.setEmptyView(R.layout.layout_empty)
                    loadMoreModule?.loadMoreEnd()
                } else {
                    //正常数据
                    multiItemAdapter?.setList(bean.data)
                }
            } else {
                loadMoreModule!!.loadMoreComplete()
                if (bean.data != null && bean.data!!.isNotEmpty()) {
                    multiItemAdapter?.addData(bean.data!!)
                }else{
                    loadMoreModule?.loadMoreEnd()
                }
            }
        }
    }

    /**
     * Same handling as showLiveCourses. Each callback fills whichever multi-item adapter
     * setupMultiAdapter installed.
     */
    override fun showOfflineCourses(bean: OpenAndOfflineCourseBean?) {
        LogUtils.log(TAG, "公开课列表接口调用成功")
        if (bean != null) {
            if (page == 1) {
                //加载结束刷新动画
                mBinding?.hotAndNewCourseListSrl?.finishRefresh()
                if (bean.data.isNullOrEmpty()) {
                    //设置空布局
                    multiItemAdapter?.setList(null)
                    multiItemAdapter?.setEmptyView(R.layout.layout_empty)
                    loadMoreModule?.loadMoreEnd()
                } else {
                    //正常数据
                    multiItemAdapter?.setList(bean.data)
                }
            } else {
                loadMoreModule!!.loadMoreComplete()
                if (bean.data != null && bean.data!!.size > 0) {
                    multiItemAdapter!!.addData(bean.data!!)
                }else{
                    loadMoreModule!!.loadMoreEnd()
                }
            }
        }
    }

    /**
     * Identical in logic to the other two multi-item callbacks, but writes no success log.
     */
    override fun showOpenCourses(bean: OpenAndOfflineCourseBean?) {
        if (bean != null) {
            if (page == 1) {
                //加载结束刷新动画
                mBinding?.hotAndNewCourseListSrl?.finishRefresh()
                if (bean.data.isNullOrEmpty()) {
                    //设置空布局
                    multiItemAdapter?.setList(null)
                    multiItemAdapter?.setEmptyView(R.layout.layout_empty)
                    loadMoreModule?.loadMoreEnd()
                } else {
                    //正常数据
                    multiItemAdapter?.setList(bean.data)
                }
            } else {
                loadMoreModule!!.loadMoreComplete()
                if (bean.data != null && bean.data!!.isNotEmpty()) {
                    multiItemAdapter?.addData(bean.data!!)
                }else{
                    loadMoreModule?.loadMoreEnd()
                }
            }
        }
    }

    /**
     * The parameter shadows the type field. initView calls this only with 3, 4 or 5, so
     * multiItemAdapter is always set before the non-null use below. The padding differs per type:
     * 8dp on all sides for offline, and 16dp at the sides for public and weekly lists, with 12dp
     * or 0 at the top.
     */
    private fun setupMultiAdapter(type: Int) {
        when (type) {
            4 -> {
                //线下课
                mBinding!!.hotAndNewCourseList.setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(8), DensityUtil.dp2px(8), DensityUtil.dp2px(8))
                multiItemAdapter = OpenAndOfflineMultiItemAdapter(type)
            }
            3 -> {
                //公开课
                mBinding!!.hotAndNewCourseList.setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(12), DensityUtil.dp2px(16), 0)
                multiItemAdapter = OpenAndOfflineMultiItemAdapter(type)
            }
            5 -> {
                //本周课
                mBinding!!.hotAndNewCourseList.setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(0), DensityUtil.dp2px(16), 0)
                multiItemAdapter = OpenAndOfflineMultiItemAdapter(type)
            }
        }
        mBinding!!.hotAndNewCourseList.adapter = multiItemAdapter
        multiItemAdapter!!.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as OpenAndOfflineCourseBean.DataBean
            //条目类型为0时不响应点击
            if (bean.itemType == 0) {
                return@OnItemClickListener
            }

            when (type) {
                4 -> {
                    //线下课
                    UmengStats.trackPageView("线下课_{" + bean.id + "}",
                        "线下课列表", DateUtils.formatDuration(System.currentTimeMillis() - resumeTimeMillis))
                    // The nullable id is forced and converted to an Int for the offline course
                    // page.
                    PageNavigator.openOfflineCourse(mContext, bean.id!!.toInt(), bean.name)
                }
                3 -> {
                    // Public courses open by channel id and status rather than by course id.
                    UmengStats.trackPageView("公开课_{" + bean.id + "}",
                        "公开课列表", DateUtils.formatDuration(System.currentTimeMillis() - resumeTimeMillis))
                    //公开课
                    PageNavigator.openPublicCourse(mContext, bean.channelid, bean.status)
                }
                5 -> {
                    // Weekly courses open the general course detail page with fixed default
                    // arguments and send no tracking event.
                    PageNavigator.openCourseDetail(mContext, bean.id!!.toInt(), false, 0, 0, "", "", "", 0, false)
                }
            }
        })
    }
}
