/*
 * Shows a bottom sheet with two tabs of coupons, available and unavailable, each held by a
 * CouponsFragment inside a ViewPager. onCreate finds the tab layout, builds the pager from the
 * CouponList, and wires the close and use-explain buttons. The use-explain button opens a
 * CouponsUseExplainPopup. updateCoupons later pushes fresh lists into the same two fragments, so
 * it must run only after onCreate has created them and set tabLayout. Coupons are flagged in place
 * by markCoupons before any fragment sees them.
 */
package com.dralano.nut.college.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.dralano.lib_common.widget.tablayout.GradientTabLayout
import com.dralano.nut.college.R
import com.dralano.nut.college.adapter.ViewStatePageAdapter
import com.dralano.nut.college.bean.CouponBean
import com.dralano.nut.college.bean.CouponList
import com.dralano.nut.college.bean.CouponRuleDetailBean
import com.dralano.nut.college.view.fragment.CouponsFragment

class SelectCouponsPopup(
        context: Context,
        private val selectedCoupon: CouponBean?,
        private val couponList: CouponList?,
        private val screenHeight: Int,
        private val selectCouponListener: OnCouponSelectListener,
        private val couponRuleDetailBean: CouponRuleDetailBean
) : BottomPopupView(context) {

    /**
     * Assigned in onCreate before setupViewPager uses it; reading it earlier, for example from
     * updateCoupons, throws UninitializedPropertyAccessException.
     */
    private lateinit var tabLayout: GradientTabLayout
    private val fragments = ArrayList<Fragment>()
    /**
     * Both fragment references are kept so updateCoupons can refill them without rebuilding the
     * pager.
     */
    private var availableFragment: CouponsFragment? = null
    private var unavailableFragment: CouponsFragment? = null

    override fun onCreate() {
        super.onCreate()

        val closeIcon = findViewById<ImageView>(R.id.select_coupons_popup_close_icon)
        tabLayout = findViewById(R.id.select_coupons_popup_tab)
        val viewPager = findViewById<ViewPager>(R.id.select_coupons_popup_viewpager)
        setupViewPager(viewPager)
        closeIcon.setOnClickListener { onCloseClick(it) }

        val useExplain = findViewById<TextView>(R.id.select_coupons_popup_use_explain)
        useExplain.setOnClickListener { onUseExplainClick(it) }
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        // Example: a screenHeight of 2000 gives (2000 * 0.635).toInt() = 1270 pixels.
        return (screenHeight * 0.635).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_select_coupons_popup
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onUseExplainClick(view: View) {
        showUseExplain()
    }

    /**
     * The title and body shown come straight from couponRuleDetailBean.
     */
    private fun showUseExplain() {
        XPopup.Builder(context).isViewMode(true)
                .asCustom(CouponsUseExplainPopup(context,
                        couponRuleDetailBean.title, couponRuleDetailBean.content)).show()
    }

    private fun setupViewPager(pager: ViewPager) {
        // With no coupon list, no fragments or adapter are created and the tabs get no titles.
        val couponListBean = couponList ?: return

        val availableList = markCoupons(
                couponListBean.available_data as ArrayList<CouponBean>,
                false)
        val unavailableList = markCoupons(
                couponListBean.unavailable_data as ArrayList<CouponBean>, true)

        fragments.clear()
        // Only the available fragment receives the current selection and the select callback; the
        // unavailable one gets null and no callback.
        availableFragment = CouponsFragment.newInstance(CouponBean.ACTION_SELECT,
                "1", availableList, selectedCoupon).also {
            fragments.add(it)
        }
        availableFragment?.setSelectCallback(selectCouponListener)
        unavailableFragment = CouponsFragment.newInstance(CouponBean.ACTION_SELECT,
                "2", unavailableList, null).also {
            fragments.add(it)
        }

        // The context must be a FragmentActivity, because its fragment manager hosts the pages.
        pager.adapter = ViewStatePageAdapter((context as FragmentActivity).supportFragmentManager, fragments)
        // With the limit equal to the fragment count (2), both pages stay alive, so updateCoupons
        // can reach either one.
        pager.offscreenPageLimit = fragments.size
        // The tab titles include the list sizes; for example, 3 available coupons fills the
        // available format with 3.
        val titles = arrayOf(String.format(context.getString(R.string.available_coupons_format),
                availableList.size),
                String.format(context.getString(R.string.unavailable_coupons_format),
                        unavailableList.size))
        tabLayout.setViewPager(pager, titles)
        tabLayout.onPageSelected(0)
    }

    /**
     * The beans are changed in place and the same list object is returned: isOpen copies
     * coupon_rule_show, and the unavailable flag marks which tab the bean belongs to.
     */
    private fun markCoupons(list: ArrayList<CouponBean>, unavailable: Boolean): ArrayList<CouponBean> {
        list.forEach {
            it.isOpen = it.coupon_rule_show
            it.isCoupon_unavailable = unavailable
        }
        return list;
    }

    /**
     * Unlike setupViewPager, this passes selectedCoupon to both fragments, and then switches the
     * tabs back to the first page.
     */
    fun updateCoupons(couponList: CouponList?, selectedCoupon: CouponBean?) {
        availableFragment?.showCoupons(markCoupons(
                couponList?.available_data as ArrayList<CouponBean>, false), selectedCoupon)
        unavailableFragment?.showCoupons(markCoupons(
                couponList?.unavailable_data as ArrayList<CouponBean>, true), selectedCoupon)
        tabLayout.setCurrentTab(0, false)
    }

    /**
     * This is given only to the available-coupons fragment, which reports the chosen coupon,
     * possibly null.
     */
    interface OnCouponSelectListener {
        fun onCouponSelected(couponBean: CouponBean?)
    }
}
