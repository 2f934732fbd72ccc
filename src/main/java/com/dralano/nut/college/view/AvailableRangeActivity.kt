/*
 * Shows a paged, pull-to-refresh list loaded by UseRangePresenter for the "page_type" and
 * "page_id" intent extras, and opens a course page when an item is tapped. initView reads the
 * extras, then builds the adapter, then wires refresh and load-more. autoRefresh sends the first
 * request. Replies come back through showUseRange or onUseRangeError. Both branch on the shared
 * pageNum: page 1 replaces the list and later pages append to it.
 */
package com.dralano.nut.college.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dralano.lib_common.base.BaseActivity
import com.dralano.nut.college.R
import com.dralano.nut.college.adapter.AvailableRangeAdapter
import com.dralano.nut.college.bean.UseRangeBean
import com.dralano.nut.college.databinding.ActivityAvailableRangeBinding
import app.college.contract.UseRangeContract
import app.college.presenter.UseRangePresenter
import app.navigation.PageNavigator
import app.util.DensityUtil
import app.file.LogUtils
import java.util.concurrent.TimeUnit
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class AvailableRangeActivity : BaseActivity<ActivityAvailableRangeBinding, UseRangeContract.UseRangeView, UseRangePresenter>(),
    UseRangeContract.UseRangeView {

    /**
     * Read from "page_type". It chooses the list padding and is sent with every request.
     */
    private var pageType = 0

    /**
     * Read from "page_id" and passed unchanged to every loadUseRange call.
     */
    private var pageId = 0

    private var adapter: AvailableRangeAdapter? = null

    private var loadMoreModule: BaseLoadMoreModule? = null

    /**
     * 页码
     */
    private var pageNum = 1

    override fun getLayoutId(): Int = R.layout.activity_available_range

    override fun initView(savedInstanceState: Bundle?) {
        initBackButton()

        // The extras must be read before initAdapter, whose padding depends on pageType. They must
        // also be read before initLoadMore, whose autoRefresh sends both values.
        pageType = intent.getIntExtra("page_type", 0)
        pageId = intent.getIntExtra("page_id", 0)

        initAdapter()
        initLoadMore()
    }

    private val binding: ActivityAvailableRangeBinding
        get() = mBinding as ActivityAvailableRangeBinding

    private fun initBackButton() {
        val backIcon = binding.backIcon
        addSubscription(RxView.clicks(backIcon)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { finishActivity() })
    }

    private fun initAdapter() {
        if (adapter == null) {
            val paddingLeft: Int
            val paddingTop: Int
            // 类型为 "10" 时使用更大的内边距
            if(pageType.toString() == "10"){
                paddingLeft = DensityUtil.dpToPx(16)
                paddingTop = DensityUtil.dpToPx(12)
            } else {
                paddingLeft = DensityUtil.dpToPx(10)
                paddingTop = DensityUtil.dpToPx(6)
            }

            binding.rangeList.setPadding(paddingLeft, paddingTop, paddingLeft, 0)
            adapter = AvailableRangeAdapter()
            binding.rangeList.adapter = adapter
            binding.rangeList.itemAnimator = null
            adapter!!.setList(null)
        }
        // The click listener is set outside the null check, so a repeated call rebinds it without
        // building a second adapter.
        adapter!!.setOnItemClickListener(OnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) })
        // initLoadMore dereferences this with !!, so initAdapter must run first.
        loadMoreModule = adapter!!.loadMoreModule
    }

    private fun initLoadMore() {
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            pageNum = 1
            mPresenter!!.loadUseRange(TAG, pageNum, pageId, pageType)
        })
        // This fires the refresh listener above, which makes the first page-1 request. Nothing
        // else loads data at start.
        binding.refreshLayout.autoRefresh()
        loadMoreModule!!.setOnLoadMoreListener {
            // pageNum is raised before the request so that showUseRange knows which page it is
            // handling. An empty reply undoes the raise.
            pageNum++
            mPresenter!!.loadUseRange(TAG, pageNum, pageId, pageType)
        }
    }

    private fun showEmptyView() {
        val inflater = LayoutInflater.from(mContext)
        val emptyView: View = inflater.inflate(R.layout.layout_no_data_view, binding.rangeList, false)
        val noDataText = emptyView.findViewById<TextView>(R.id.no_data_text)
        val clickRefresh = emptyView.findViewById<TextView>(R.id.click_refresh)
        // The retry link is hidden, so the empty view shows only text. Pull-to-refresh still
        // works.
        clickRefresh.visibility = View.GONE
        adapter!!.setEmptyView(emptyView)
    }

    override fun createPresenter(): UseRangePresenter {
        return UseRangePresenter()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        ImmersionBar.with(this)
            .statusBarView(R.id.available_range_status_bar)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun showUseRange(data: UseRangeBean) {
        LogUtils.log(TAG, "获取可用范围成功")
        val items = data.data
        // pageNum decides whether the reply replaces or extends the list. For example, after two
        // load-mores pageNum is 3, so the items are appended.
        if (pageNum == 1) {
            binding.refreshLayout.finishRefresh()
            if (items == null || items.isEmpty()) {
                adapter!!.setList(null)
                showEmptyView()
                // An empty first page ends load-more, so no second page is requested until the
                // next refresh.
                loadMoreModule!!.loadMoreEnd()
            } else {
                adapter!!.setList(items)
                loadMoreModule!!.loadMoreComplete()
            }
        } else {
            if (items == null || items.isEmpty()) {
                loadMoreModule!!.loadMoreEnd()
                // Stepping back keeps pageNum on the last page that had data. A refresh resets it
                // to 1 anyway.
                pageNum--
            } else {
                adapter!!.addData(items)
                loadMoreModule!!.loadMoreComplete()
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The lambda's adapter parameter shadows the field, so the field is read through this.
        val item = this.adapter!!.getItem(position) as UseRangeBean.DataBean?
        // 根据课程类型打开对应页面
        when(item!!.squirrel_course_type){
            0 ->
                PageNavigator.openCourse(mContext, item.id, item.name)
            1 ->
                PageNavigator.openCourseWithOptions(mContext,item.id,false,0,0,"", "",
                    "",0,true)
            2,
            3 ->
                PageNavigator.openCourseOfType(mContext, item.id, item.squirrel_course_type, false, 0, false)
        }
    }

    override fun onUseRangeError(errorCode: Int, errMsg: String) {
        dismissProgress()
        showFailToast(errorCode, errMsg)
        binding.refreshLayout.finishRefresh()
        // Only a failed load-more is shown in the load-more footer. A failed first page just stops
        // the refresh animation.
        if (pageNum > 1) {
            loadMoreModule!!.loadMoreFail()
        }
        pageNum--
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        loadMoreModule = null
    }

}
