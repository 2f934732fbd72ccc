/*
 * Lists what an order flow view gets back: created orders, member orders, coupon rules, order and
 * settlement details, pay info, cancellation and signup results. The model and presenter add no
 * methods.
 */
package app.college.contract

import app.college.bean.CheckOrderResult
import app.mvp.LoadView
import app.mvp.Marker
import app.mvp.Releasable
import com.dralano.nut.college.bean.AddOrderBean
import com.dralano.nut.college.bean.AddSignupBean
import com.dralano.nut.college.bean.CouponRuleDetailBean
import com.dralano.nut.college.bean.MemberAddOrderBean
import com.dralano.nut.college.bean.OrderCancelBean
import com.dralano.nut.college.bean.OrderInfoBean
import com.dralano.nut.college.bean.SettleCourseInfoBean
import com.dralano.nut.college.bean.SettleInfoBean
import com.dralano.nut.college.bean.SignupSuccessBean

class OrderContract {
    interface OrderModel : Releasable
    interface OrderView : LoadView {
        fun showAddOrder(orderBean: AddOrderBean)

        fun showMemberAddOrder(memberAddOrderBean: MemberAddOrderBean)

        fun showCouponRule(couponRuleDetailBean: CouponRuleDetailBean)

        fun showOrderInfo(orderInfoBean: OrderInfoBean)
        fun showSignupSuccess(signUpSuccessBean: SignupSuccessBean)
        fun showSettleCourse(settleCourseInfoBean: SettleCourseInfoBean)
        fun showSettleInfo(settleInfoBean: SettleInfoBean)
        /**
         * Pay info comes as a CheckOrderResult from app.college.bean, while every other result
         * here is a bean from the nut.college package.
         */
        fun showPayInfo(postOrderBean: CheckOrderResult)
        fun showOrderCancel(confirmCancelBean: OrderCancelBean)
        fun showAddSignup(addSignupBean: AddSignupBean)
        /**
         * Each step reports its own failure with a numeric code and message, so the view can react
         * to order, signup, pay and cancel errors separately.
         */
        fun onOrderFailed(code: Int, msg: String)
        fun onSignupFailed(code: Int, msg: String)
        fun onPayFailed(code: Int, msg: String)
        fun onCancelFailed(code: Int, msg: String)
    }

    interface OrderPresenter : Marker
}
