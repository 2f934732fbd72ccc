/*
 * Shows coupons in two CouponsFragment tabs, to be used and used or expired, inside a view pager
 * linked to a tab strip. It also has a throttled back button and a status bar styled with
 * ImmersionBar. initView sets up the back button and then builds the pager, which creates the
 * fragments and the adapter.
 */
package com.dralano.nut.college.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dralano.lib_common.base.BaseActivity
import com.dralano.nut.college.R
import com.dralano.nut.college.adapter.ViewStatePageAdapter
import com.dralano.nut.college.bean.CouponBean
import com.dralano.nut.college.databinding.ActivityCouponsBinding
import com.dralano.nut.college.view.fragment.CouponsFragment
import java.util.concurrent.TimeUnit
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import app.mvp.ViewPresenter
import app.mvp.LoadView

class CouponsActivity : BaseActivity<ActivityCouponsBinding, LoadView, ViewPresenter<LoadView>>() {

    override fun getLayoutId(): Int = R.layout.activity_coupons

    override fun initView(savedInstanceState: Bundle?) {
        initBackButton()
        initViewPager()
    }

    private val binding: ActivityCouponsBinding
        get() = mBinding as ActivityCouponsBinding

    /**
     * Lazy, so getString runs only when the tab strip is bound. Titles 0 and 1 label the fragments
     * in the order they are added.
     */
    private val tabTitles: Array<String> by lazy {
        arrayOf(getString(R.string.to_be_used), getString(R.string.used_or_expired))
    }

    private val fragments: MutableList<Fragment> = ArrayList()
    private var toBeUsedFragment: CouponsFragment? = null
    private var usedFragment: CouponsFragment? = null

    private fun initBackButton() {
        val backImageView = binding.backImageView
        // throttleFirst drops further taps within one second, so a double tap finishes the
        // activity only once.
        addSubscription(RxView.clicks(backImageView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { finishActivity() })
    }

    private fun initViewPager() {
        // Cleared first so that a repeated call does not leave four pages in the pager.
        fragments.clear()
        // Both tabs share the action ACTION_VIEW_USE and differ only in the status string, "1" for
        // to be used and "2" for used or expired; their order must match tabTitles.
        toBeUsedFragment = CouponsFragment.newInstance(CouponBean.ACTION_VIEW_USE,CouponsFragment.TYPE_AVAILABLE, ArrayList(0),null)
        fragments.add(toBeUsedFragment!!)
        usedFragment = CouponsFragment.newInstance(CouponBean.ACTION_VIEW_USE,CouponsFragment.TYPE_UNAVAILABLE, ArrayList(0),null)
        fragments.add(usedFragment!!)
        val adapter = ViewStatePageAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        // Setting the limit to the page count, here 2, keeps both fragments alive while switching
        // tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles)
        // Marks tab 0 as selected at start so the strip matches the pager's first page.
        binding.tabLayout.onPageSelected(0)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        ImmersionBar.with(this)
            .statusBarView(R.id.coupons_status_bar)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }
}
