/*
 * Shows a coupon list in one of two modes chosen by the action argument. In view mode it pulls
 * coupons from the presenter page by page, with pull-to-refresh and load-more. In select mode it
 * shows a list passed in the arguments, lets the user tick one coupon, and hands it to the
 * callback from setSelectCallback on confirm. initView reads the bundle built by newInstance,
 * wires the list, then either auto-refreshes or calls showCoupons directly. Presenter results
 * return through showCouponList or onCouponFailed, which share the page counter with the listeners
 * so showCoupons knows whether to replace the list or append to it.
 */
package com.dralano.nut.college.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.dralano.lib_common.base.BaseFragment
import com.dralano.nut.college.R
import com.dralano.nut.college.adapter.CouponAdapter
import com.dralano.nut.college.bean.CouponBean
import com.dralano.nut.college.bean.MyCouponListBean
import com.dralano.nut.college.databinding.FragmentCouponLayoutBinding
import com.dralano.nut.college.widget.popup.SelectCouponsPopup
import app.college.contract.CouponContract
import app.college.presenter.CouponPresenter
import app.navigation.PageNavigator
import app.startup.UserPrefs
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class CouponsFragment : BaseFragment<FragmentCouponLayoutBinding, CouponContract.CouponView, CouponPresenter>(),
    CouponContract.CouponView {

    /**
     * Assigned only in setupRecyclerView and kept across view recreation with the adapter;
     * showCoupons and onCouponFailed use it in both modes.
     */
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Sent to the presenter as-is and compared with TYPE_AVAILABLE; any other value is treated as
     * the unavailable list.
     */
    private lateinit var type: String
    private var action: Int = 0

    /** 用于分页获取列表数据  */
    private var page = 1
    private var adapter: CouponAdapter? = null
    /**
     * May stay null, in which case confirm clicks do nothing.
     */
    private var selectCallback: SelectCouponsPopup.OnCouponSelectListener? = null
    override fun initView(savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without a bundle, so newInstance is
        // the expected way in.
        action = requireArguments().getInt(ARG_ACTION, 0)
        type = requireArguments().getString(ARGS_TYPE, "")
        // Safe to wire before the adapter exists, because the adapter is only dereferenced when a
        // click arrives.
        setupConfirmButton()

        // The adapter survives view recreation, so click handlers are set up only once; a recreated
        // view only gets its decoration and the existing adapter.
        if (adapter == null) {
            setupRecyclerView()
        } else {
            attachRecyclerView()
        }
        if (action == CouponBean.ACTION_VIEW_USE) {
            mBinding!!.refreshLayout.setEnableRefresh(true)
            // Resetting page to 1 before loading makes showCoupons replace the list rather than
            // append.
            mBinding!!.refreshLayout.setOnRefreshListener { page = 1
                presenter!!.loadCoupons(TAG, type, page) }
            // Starts the first load through the refresh listener above, so view mode needs no
            // separate initial request.
            mBinding!!.refreshLayout.autoRefresh()
            mBinding!!.confirmGroup.visibility = View.GONE
            // Each load-more request advances page before loading; refresh resets it to 1, so page
            // names the page just requested, or the last loaded page after a failed load-more.
            loadMoreModule.setOnLoadMoreListener { page++
                presenter!!.loadCoupons(TAG, type, page) }
        } else if (action == CouponBean.ACTION_SELECT) {
            //选择可用/不可用优惠券时调用
            mBinding!!.refreshLayout.setEnableRefresh(false)
            @Suppress("UNCHECKED_CAST")
            val couponList = requireArguments().getSerializable(ARG_COUPON_LIST) as ArrayList<CouponBean>
            val couponBean = requireArguments().getSerializable(ARG_COUPON_INFO) as CouponBean?
            mBinding!!.confirmGroup.visibility = if (type == TYPE_AVAILABLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // page is still 1 here, so the passed list replaces the contents and couponBean
            // becomes the preselected item.
            showCoupons(couponList, couponBean)
        }
    }

    /**
     * 点击确定按钮，回调数据
     */
    private fun setupConfirmButton() {
        addDisposable(
            RxView.clicks(mBinding!!.confirmText)
                // 防止快速点击
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // Passes whatever the adapter reports as chosenCoupon, which may be null.
                    selectCallback?.onCouponSelected(adapter!!.chosenCoupon)
                }
        )
    }

    private fun attachRecyclerView() {
        (ContextCompat.getDrawable(mContext, R.drawable.divider_6dp_transparent))?.let {
            val decoration = DividerItemDecoration(
                mContext,
                DividerItemDecoration.VERTICAL
            )
            decoration.setDrawable(it)
            // A recreated view has a new RecyclerView, so each view gets exactly one divider
            // decoration.
            mBinding!!.couponsRecyclerView.addItemDecoration(decoration)
        }
        // With no animator, item-change notifications redraw rows immediately, without change
        // animations.
        mBinding!!.couponsRecyclerView.itemAnimator = null
        mBinding!!.couponsRecyclerView.adapter = adapter
    }

    private fun setupRecyclerView() {
        adapter = CouponAdapter(action)
        attachRecyclerView()
        // Starts from an empty data list until showCoupons supplies items.
        adapter!!.setList(null)
        adapter!!.addChildClickViewIds(
            R.id.item_coupon_checkbox,
            R.id.item_coupon_use,
            R.id.item_coupon_check,
            R.id.item_coupon_check_register,
            R.id.item_coupon_detailed_information
        )
        // The lambda's adapter parameter shadows the field, so the field is reached through
        // this.adapter below.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.item_coupon_use -> navigateToPage(position)
                R.id.item_coupon_check, R.id.item_coupon_check_register -> navigateToPage(position)
                R.id.item_coupon_checkbox -> {
                    // By the time this runs the checkbox has already toggled: checked means this
                    // row becomes the selection, and unchecked clears it, giving single choice.
                    val checkBox = view as CheckBox
                    //单选实现，如果点击的正好是选中的item则置为空
                    this.adapter!!.selectedCoupon =
                        if (checkBox.isChecked) {
                            adapter.getItem(position) as CouponBean?
                        } else {
                            null
                        }
                    // Every row is rebound because a new selection also has to untick the
                    // previously selected row.
                    this.adapter!!.notifyAllItemsChanged()
                }
                R.id.item_coupon_detailed_information -> toggleItemOpen(position)
            }
        }
        // Must run before initView's view-use branch registers the load-more listener.
        loadMoreModule = adapter!!.loadMoreModule
    }

    /**
     * Inflates against the RecyclerView without attaching, so the view gets matching layout
     * params. The message is chosen by mode: select mode shows the available or unavailable text
     * by type, and view mode shows the generic text. The retry link is hidden.
     */
    private fun createEmptyView(): View {
        val inflater = LayoutInflater.from(context)
        val emptyView =
            inflater
                .inflate(
                    R.layout.layout_no_data_view,
                    mBinding!!.couponsRecyclerView,
                    false
                )
        (emptyView.findViewById<View>(R.id.no_data_image) as ImageView).setImageResource(R.drawable.img_no_coupons)
        (emptyView.findViewById<View>(R.id.no_data_text) as TextView).setText(
            if (action == CouponBean.ACTION_SELECT) {
                if (type == TYPE_AVAILABLE) {
                    R.string.no_available_coupons
                } else {
                    R.string.no_unavailable_coupons
                }
            } else R.string.no_coupons
        )
        (emptyView.findViewById<View>(R.id.click_refresh) as TextView).visibility = View.GONE
        return emptyView
    }

    /**
     * Always stops the refresh spinner. A failure with page above 1 came from load-more, so page
     * steps back: a failed request for page 3 leaves page at 2, and the next load-more asks for 3
     * again.
     */
    override fun onCouponFailed(code: Int, message: String) {
        mBinding!!.refreshLayout.finishRefresh()
        if (page > 1) {
            page--
            loadMoreModule.loadMoreFail()
        }
        showError(code, message)
    }

    override fun getLayoutId() = R.layout.fragment_coupon_layout
    private fun navigateToPage(position: Int) {
        val couponBean = adapter!!.getItem(position) as CouponBean
        // page_type is compared through toString, so the match works for numeric or string values.
        // Codes 10 and 13 pass the type on, and any unlisted code goes back to the main page.
        val pageType = couponBean.page_type
        val pageId = couponBean.page_id
        // 根据优惠券的跳转页类型打开对应页面
        when (pageType.toString()) {
            "1" -> PageNavigator.openSingleClassDetailsWithName(
                mContext,
                pageId, false, 0, 0, "", "", "", 0, false
            )
            "3" -> PageNavigator.openCourseDetails(
                mContext,
                pageId, 3, false, 0, false
            )
            "4" -> PageNavigator.openCourseDetails(
                mContext,
                pageId, 2, false, 0, false
            )
            "5" -> PageNavigator.openOfflineCourseDetails(mContext, pageId, "")
            "7" -> PageNavigator.openMemberBuy(
                mContext,
                UserPrefs.getInstance().subscriberStatus
            )
            "10", "13" -> PageNavigator.openAvailableRange(
                mContext,
                pageType,
                pageId
            )
            else -> PageNavigator.backToMain(mContext)
        }
    }

    override fun createPresenter() = CouponPresenter()
    /**
     * A result on page 1 replaces the list and the selection. A later page appends. An empty
     * result ends load-more: on page 1 it also clears the list and shows the empty view, and on
     * page 2 or later the loaded rows stay.
     */
    fun showCoupons(couponList: List<CouponBean>, bean: CouponBean?) {
        if (couponList.isEmpty()) {
            if (page == 1) {
                // The selection is set before the list so that rows bind with the right checkbox
                // state.
                adapter!!.selectedCoupon = bean
                adapter!!.setList(null)
                adapter!!.setEmptyView(createEmptyView())
            }
            loadMoreModule.loadMoreEnd()
        } else {
            if (page == 1) {
                adapter!!.selectedCoupon = bean
                adapter!!.setList(couponList)
                //页面从顶部开始展示
                mBinding!!.couponsRecyclerView.scrollToPosition(0)

            } else {
                adapter!!.addData(couponList)
            }

            loadMoreModule.loadMoreComplete()
        }
    }

    private fun toggleItemOpen(position: Int) {
        // The stored bean is mutated in place, so only this row needs notifying.
        val bean = adapter!!.data[position]
        bean.isOpen = !bean.isOpen
        adapter!!.notifyItemChanged(position)
    }

    override fun showCouponList(bean: MyCouponListBean) {
        mBinding!!.refreshLayout.finishRefresh()
        // Passes null, so view-mode lists have no preselected coupon.
        showCoupons(bean.data,null)
    }

    fun setSelectCallback(callback: SelectCouponsPopup.OnCouponSelectListener?) {
        selectCallback = callback
    }

    companion object {
        /**
         * Only TYPE_AVAILABLE is checked in this class; every other type string goes down the
         * unavailable branches.
         */
        const val TYPE_AVAILABLE = "1"
        const val TYPE_UNAVAILABLE = "2"
        const val ARG_ACTION = "args_action"
        const val ARGS_TYPE = "args_type"
        const val ARG_COUPON_LIST = "args_couponList"
        const val ARG_COUPON_INFO = "args_coupon_info"

        /**
         * @param action           1代表展示传入的优惠券列表，2代表请求并展示全部数据
         * @param type             1代表可用优惠券，2代表不可用优惠券
         * @param couponBeanList   action为1时展示的优惠券列表
         * @param selectCouponInfo 选中的优惠券数据
         */
        fun newInstance(
            action: Int, type: String?,
            couponBeanList: ArrayList<CouponBean>,
            selectCouponInfo: CouponBean?
        ): CouponsFragment {
            // Data goes through the arguments bundle so it is still there when the fragment is
            // recreated.
            val fragment = CouponsFragment()
            val args = Bundle()
            args.putInt(ARG_ACTION, action)
            // A null type is read back as the empty string, because getString with a default also
            // returns the default for stored nulls.
            args.putString(ARGS_TYPE, type)
            args.putSerializable(ARG_COUPON_LIST, couponBeanList)
            // May be null; initView reads it back as a nullable CouponBean.
            args.putSerializable(ARG_COUPON_INFO, selectCouponInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
