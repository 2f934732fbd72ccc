/*
 * Shows a paged list of push messages with pull-to-refresh and load-more. initView requests the
 * first page, then wires the back button, the adapter and the refresh and load-more listeners. The
 * shared page counter decides whether a response replaces the list or appends to it. Tapping an
 * unread item reports it as read and marks it locally, and jumpable items are routed to their
 * target page. Requests are tagged with TAG and cancelled in onDestroy.
 */
package com.dralano.nut.college.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dralano.lib_common.base.BaseActivity
import com.dralano.nut.college.R
import com.dralano.nut.college.adapter.MessageAdapter
import com.dralano.nut.college.bean.MsgDataBean
import com.dralano.nut.college.bean.MsgListBean
import com.dralano.nut.college.databinding.ActivityMessageLayoutBinding
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import app.client.common.http.HttpManager
import app.core.http.callback.HttpCallback
import app.client.common.http.request.ApiRequest
import app.file.LogUtils
import app.umlink.PageRouter
import app.navigation.MessageReporter
import app.mvp.LoadView
import app.mvp.ViewPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.HashMap
import java.util.concurrent.TimeUnit

class MessageActivity : BaseActivity<ActivityMessageLayoutBinding, LoadView, ViewPresenter<LoadView>>() {
    private var adapter: MessageAdapter? = null
    /**
     * One-based page number. Refresh resets it to 1, load-more increments it, and a failed later
     * page decrements it.
     */
    private var page = 1
    /**
     * Assigned only in initAdapter and used with !! by the listeners and callbacks, so it must be
     * set before they run.
     */
    private var loadMoreModule: com.chad.library.adapter.base.module.BaseLoadMoreModule? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_message_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        showProgress()
        loadMessages()
        initBackClick()
        initAdapter()
        // Must follow initAdapter, because initLoadMore dereferences loadMoreModule, which
        // initAdapter assigns.
        initLoadMore()
    }

    private fun initBackClick() {
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // calls finishActivity once.
        addSubscription(RxView.clicks(mBinding!!.backIv).throttleFirst(1, TimeUnit.SECONDS).subscribe { finishActivity() })
    }

    private fun initLoadMore() {
        mBinding!!.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            page = 1
            // Resetting page to 1 makes onMessageListLoaded replace the list instead of appending
            // to it.
            loadMessages()
        }
        loadMoreModule!!.setOnLoadMoreListener {
            // The page is incremented before the request, so getListParams already sends the next page
            // number.
            ++page
            loadMessages()
        }
    }

    private fun initAdapter() {
        if (adapter == null) {
            val itemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(mContext, R.drawable.divider_12dp)?.let {
                itemDecoration.setDrawable(it)
            }
            mBinding!!.rv.addItemDecoration(itemDecoration)
            adapter = MessageAdapter()
            mBinding!!.rv.adapter = adapter
            // Starts the adapter with an empty list until the first response arrives.
            adapter!!.setList(null)
        }
        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val msg = adapter.getItem(position) as MsgDataBean
            // Only unread items (is_read 0) are reported. Setting is_read to 1 and redrawing the
            // row stops later taps on it from reporting again.
            if (msg.is_read == 0) {
                //报备已读
                MessageReporter.reportPushRead(msg.id, "0")
                msg.is_read = 1
                this.adapter!!.notifyItemChanged(position)
            }
            //跳转消息内容
            if (msg.is_jumpable == 1) {
                // The page type and page id are passed to the router as strings.
                PageRouter.setTarget(msg.page_type.toString(), msg.page_id.toString(), msg.page_url, msg.title)
                PageRouter.navigate(mContext)
            }
        }
        loadMoreModule = adapter!!.loadMoreModule
    }

    private fun loadMessages() {
        HttpManager.request(ApiRequest("s/push/msglist")).params(getListParams()).execute(TAG, object : HttpCallback<MsgListBean>() {
            override fun onSuccess(data: MsgListBean) {
                dismissProgress()
                onMessageListLoaded(data)
            }

            override fun onFailure(code: Int, message: String) {
                dismissProgress()
                showFailToast(code, message)
                mBinding!!.refreshLayout.finishRefresh()
                // Undoes the increment made by the load-more listener. For example, if page 3
                // fails, page returns to 2, so the next load-more asks for 3 again. A failed first
                // page only stops the refresh indicator.
                if (page > 1) {
                    --page
                    loadMoreModule!!.loadMoreFail()
                }
            }
        })
    }

    private fun getListParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap(2)
        params["page"] = page.toString()
        // Each request asks for 10 items.
        params["page_size"] = "10"
        return params
    }

    private fun onMessageListLoaded(bean: MsgListBean) {
        LogUtils.log(TAG, "获取消息列表成功")
        val list: List<MsgDataBean> = bean.data
        // For page 1 the data replaces the list. For later pages it is appended, so page 2 adds
        // items 11–20 after the first ten.
        if (page == 1) { //第一页
            mBinding!!.refreshLayout.finishRefresh()
            if (list.isEmpty()) {
                adapter!!.setList(null)
                showEmptyView()
                // An empty first page shows the empty view and ends load-more, so no request for
                // page 2 is triggered.
                loadMoreModule!!.loadMoreEnd()
            } else {
                adapter!!.setList(list)
                loadMoreModule!!.loadMoreComplete()
            }
        } else {
            if (list.isEmpty()) {
                // An empty later page marks the end of the data and leaves the existing rows
                // unchanged.
                loadMoreModule!!.loadMoreEnd()
            } else {
                adapter!!.addData(list)
                loadMoreModule!!.loadMoreComplete()
            }
        }
    }

    private fun showEmptyView() {
        val inflater = LayoutInflater.from(mContext)
        val emptyView = inflater.inflate(R.layout.layout_no_data_view, mBinding!!.rv, false)
        emptyView.findViewById<TextView>(R.id.no_data_text).setText(R.string.no_message)
        // Hides the click-to-refresh text, leaving only the no-message text in the empty view.
        emptyView.findViewById<TextView>(R.id.click_refresh).visibility = View.GONE
        adapter!!.setEmptyView(emptyView)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        ImmersionBar.with(this).statusBarView(R.id.message_status_bar).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests made under TAG before the adapter and module, which the callbacks
        // dereference, are set to null.
        HttpManager.cancel(TAG)
        adapter = null
        loadMoreModule = null
    }
}
