/*
 * Loads one page of the user's coupons, ten per page, through CouponApi with the caller's tag. It
 * hands the bean, or the failure code and message, to the attached view and drops both when no
 * view is attached.
 */
package app.college.presenter

import app.college.bean.CouponApi
import app.college.contract.CouponContract
import app.core.http.callback.HttpCallback
import app.mvp.ViewPresenter
import com.dralano.nut.college.bean.MyCouponListBean

/**
 * 我的优惠券:按类型(1 待使用，2 已使用/已过期)分页取优惠券，结果或失败原样交给页面。
 */
class CouponPresenter : ViewPresenter<CouponContract.CouponView>() {

    private val requestService = CouponApi()

    fun loadCoupons(tag: String, type: String, page: Int) {
        val params = HashMap<String, String>(3)
        params["type"] = type
        params["page"] = page.toString()
        // Fixed page size; page goes out as its decimal string, so page 2 is sent as "2".
        params["page_size"] = "10"
        requestService.myCouponList(tag, params, object : HttpCallback<MyCouponListBean>() {
            override fun onSuccess(data: MyCouponListBean) {
                mView?.showCouponList(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.onCouponFailed(code, errMsg)
            }
        })
    }
}
