/*
 * Loads one page of the items a coupon can be used on, for a given page id and type, through
 * CouponApi. Results go to showUseRange and errors go to onUseRangeError.
 */
package app.college.presenter

import app.college.bean.CouponApi
import app.college.contract.UseRangeContract
import app.core.http.callback.HttpCallback
import app.mvp.ViewPresenter
import com.dralano.nut.college.bean.UseRangeBean

class UseRangePresenter : ViewPresenter<UseRangeContract.UseRangeView>() {

    private val requestService = CouponApi()

    /**
     * currentPage is sent as-is, so the caller tracks which page to request.
     */
    fun loadUseRange(tag: String, currentPage: Int,pageId:Int,pageType:Int) {
        val params = HashMap<String, String>(4)
        params["page"] = currentPage.toString()
        // Each page holds 10 items.
        params["page_size"] = "10"
        params["page_id"] = pageId.toString()
        params["page_type"] = pageType.toString()
        requestService.useRange(tag, params, object : HttpCallback<UseRangeBean>() {
            override fun onSuccess(data: UseRangeBean) {
                mView?.showUseRange(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.onUseRangeError(code, errMsg)
            }
        })
    }

}
