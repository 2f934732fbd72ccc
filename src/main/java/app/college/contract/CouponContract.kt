/*
 * Pairs a coupon-list view, which gets either a MyCouponListBean or a failure code and message,
 * with a model and presenter that add no methods.
 */
package app.college.contract

import app.mvp.LoadView
import app.mvp.Marker
import app.mvp.Releasable
import com.dralano.nut.college.bean.MyCouponListBean

class CouponContract {
    interface CouponModel : Releasable
    interface CouponView : LoadView {
        fun showCouponList(myCouponListBean: MyCouponListBean)
        fun onCouponFailed(code: Int, msg: String)
    }

    interface CouponPresenter : Marker
}
