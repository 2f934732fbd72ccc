/*
 * Drives the checkout screens: it loads settlement details, creates course, member and signup
 * orders, reads and cancels orders, checks a coupon against an order, starts WeChat payment and
 * opens popups. Each network method builds a string map of request fields and calls OrderApi or
 * CouponApi. It then forwards the result to one mView method. Failures go to different view
 * callbacks (onOrderFailed, onSignupFailed, onCancelFailed, onPayFailed or onFail), and only some
 * of them hide the progress indicator first. The only state kept between calls is couponPopup,
 * which showCouponsPopup creates once and reuses, and which the two dismiss methods act on.
 */
package app.college.presenter

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.dralano.lib_common.toast.ToastUtils
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.AddOrderBean
import com.dralano.nut.college.bean.AddSignupBean
import com.dralano.nut.college.bean.AppParamsBean
import com.dralano.nut.college.bean.CouponBean
import com.dralano.nut.college.bean.CouponList
import com.dralano.nut.college.bean.CouponRuleDetailBean
import com.dralano.nut.college.bean.CourseBean
import com.dralano.nut.college.bean.CourseList
import com.dralano.nut.college.bean.MemberAddOrderBean
import com.dralano.nut.college.bean.OrderCancelBean
import com.dralano.nut.college.bean.OrderInfoBean
import com.dralano.nut.college.bean.SettleCourseInfoBean
import com.dralano.nut.college.bean.SettleInfoBean
import com.dralano.nut.college.bean.SignupSuccessBean
import com.dralano.nut.college.widget.popup.ChapterPayPopup
import com.dralano.nut.college.widget.popup.SelectCouponsPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.college.bean.CheckOrderResult
import app.college.bean.CouponApi
import app.college.bean.OrderApi
import app.college.contract.OrderContract
import app.core.http.callback.HttpCallback
import app.file.AppContext
import app.mvp.ViewPresenter

class PaymentPresenter : ViewPresenter<OrderContract.OrderView>() {

    private val orderApi = OrderApi()

    private val requestService = CouponApi()
    /**
     * Null until the first showCouponsPopup call. Neither dismiss method clears it, so later
     * showCouponsPopup calls keep working with this same instance.
     */
    private var couponPopup: SelectCouponsPopup? = null
    fun loadSettleCourseInfo(
        tag: String?,
        pageId: String,
        pageType: String,
        orgId: Int,
        childId: Int
    ) {
        val params = HashMap<String, String>(4)
        params["page_id"] = pageId
        params["page_type"] = pageType
        // orgId 2 sends childId as theme_id and orgId 3 as package_id, each only when childId is
        // positive. For example, orgId 3 with childId 7 adds package_id=7, and any other
        // combination adds neither key.
        if (orgId == 2 && childId > 0) {
            params["theme_id"] = childId.toString()
        } else if (orgId == 3 && childId > 0) {
            params["package_id"] = childId.toString()
        }
        // Failure is reported through onOrderFailed, and no progress indicator is dismissed on
        // either path.
        orderApi.settleCourseInfo(tag, params, object : HttpCallback<SettleCourseInfoBean>() {
            override fun onSuccess(data: SettleCourseInfoBean) {
                mView?.showSettleCourse(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.onOrderFailed(code, errMsg)
            }

        })
    }

    fun loadSettleInfo(tag: String?, pageId: String, pageType: String, memberCouponId: Int) {
        val params = HashMap<String, String>(3)
        params["page_id"] = pageId
        params["page_type"] = pageType
        // The coupon id is sent as its decimal text whatever its value; the server decides what it
        // means.
        params["member_coupon_id"] = memberCouponId.toString()
        orderApi.settleInfo(tag, params, object : HttpCallback<SettleInfoBean>() {
            override fun onSuccess(data: SettleInfoBean) {
                mView?.showSettleInfo(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                // Errors here go to onSignupFailed rather than onFail.
                mView?.onSignupFailed(code, errMsg)
            }
        })
    }

    /**
     * 优惠券规则说明
     */
    fun loadCouponRules() {
        // Only the failure path dismisses progress; success just hands the rule text to the view.
        requestService.couponRuleDetail(object : HttpCallback<CouponRuleDetailBean>() {
            override fun onSuccess(data: CouponRuleDetailBean) {
                mView?.showCouponRule(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.dismissProgress()
                mView?.onFail(code, errMsg)
            }
        })
    }

    /**
     * Dismiss coupon popup
     */
    fun dismissPopup() {
        // destroy is used here, whereas dismissBottomPopup only calls dismiss. Both do nothing if
        // no coupon popup has been created yet.
        couponPopup?.destroy()
    }

    fun dismissBottomPopup() {
        couponPopup?.dismiss()
    }

    /**
     *  订单信息
     */
    fun loadOrderInfo(orderId: String, orderType: String) {
        val params = HashMap<String, String>(2)
        params["order_type"] = orderType
        params["order_id"] = orderId
        // Unlike most requests in this class, this call passes no tag.
        orderApi.getOrderInfo(params, object : HttpCallback<OrderInfoBean>() {
            override fun onSuccess(data: OrderInfoBean) {
                mView?.showOrderInfo(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.onFail(code, errMsg)
            }

        })
    }

    /**
     * Start wechat pay
     */
    fun payWithWechat(bean: AppParamsBean?) {
        // The API object is created and registered on every call, before any check on the WeChat
        // app.
        val api = WXAPIFactory.createWXAPI(AppContext.context, "YOUR_WECHAT_APP_ID", false)
        api.registerApp("YOUR_WECHAT_APP_ID")
        // With WeChat missing, the user sees a toast and no payment request is sent.
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort(
                AppContext.context,
                AppContext.context.getString(R.string.not_install_wechat_app)
            )
            return
        }
        val wxSdkVersion = api.wxAppSupportAPI
        // The installed app's supported API level must reach this fixed threshold; below it, a
        // toast explains that payment is unsupported and the method stops.
        if (wxSdkVersion < 570425345) {
            ToastUtils.showShort(
                AppContext.context,
                AppContext.context.getString(R.string.payment_center_weixin_not_support)
            )
            return
        }
        // A null bean sends nothing and shows no message.
        if (bean != null) {
            val request = PayReq()
            request.appId = bean.appid
            request.partnerId = bean.partnerid
            request.prepayId = bean.prepayid
            // package is a Kotlin keyword, so the field name needs backquotes.
            request.packageValue = bean.`package`
            request.nonceStr = bean.noncestr
            request.timeStamp = bean.timestamp
            request.sign = bean.sign
            // The request goes to the WeChat app, and this method does not wait for a payment
            // result.
            api.sendReq(request)
        }
    }

    /**
     * 创建订单
     */
    fun createOrder(
        tag: String?, productId: String?,
        pageType: String?, unPurchasedList: List<CourseBean>,
        price: Int, memberCouponId: Int, pageId: Int, childId: Int
    ) {
        // The product type comes from getProductType, and the course ids are joined into one
        // comma-separated string.
        val productType = getProductType(pageType, price)
        val courseIds = getCourseIds(unPurchasedList)
        val params = HashMap<String, String>(8)
        params["product_type"] = productType
        // A null productId becomes the text "null" through toString.
        params["product_id"] = productId.toString()
        params["course_Ids"] = courseIds.toString()
        params["pay_type"] = "wechat"
        params["trade_type"] = "app"
        params["member_coupon_id"] = memberCouponId.toString()
        // This uses the same theme_id or package_id rule as loadSettleCourseInfo, but it tests
        // pageId instead of orgId.
        if (pageId == 2 && childId > 0) {
            params["theme_id"] = childId.toString()
        } else if (pageId == 3 && childId > 0) {
            params["package_id"] = childId.toString()
        }
        // Failure dismisses progress and calls onFail. Success calls only showAddOrder and leaves
        // progress handling to the view.
        orderApi.addOrder(tag, params, object : HttpCallback<AddOrderBean>() {
            override fun onSuccess(data: AddOrderBean) {
                mView?.showAddOrder(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.dismissProgress()
                mView?.onFail(code, errMsg)
            }
        })
    }

    // Product type sent with the order, derived from the page type and the price flag
    private fun getProductType(pageType: String?, price: Int): String {
        // Trace: pageType "11" gives "5" and "1" gives "1". Any other value, including null, whose
        // toString() is "null", gives "3" when price is 1 and "4" otherwise. For example, pageType
        // "2" with price 0 gives "4".
        var productType = "1"
        if (pageType.toString() == "11") {
            productType = "5"
        } else if (pageType.toString() != "1") {
            productType = if (price == 1) {
                "3"
            } else {
                "4"
            }
        }
        return productType
    }

    // Comma-separated ids of the given courses
    private fun getCourseIds(unPurchasedList: List<CourseBean>): StringBuilder {
        val builder = StringBuilder()
        // A comma goes after every id except the last, so ids 3 and 8 give "3,8". An empty list
        // gives an empty builder, so course_Ids is sent as an empty string.
        unPurchasedList.forEachIndexed { index, courseBean ->
            builder.append(courseBean.id)
            if (index != unPurchasedList.size - 1) {
                builder.append(",")
            }
        }
        return builder
    }

    /**
     * 会员创建订单
     */
    fun createMemberOrder(tag: String?, goodsId: String, memberCouponId: Int) {
        val params = HashMap<String, String>(4)
        params["goods_id"] = goodsId
        params["pay_type"] = "wechat"
        params["trade_type"] = "app"
        params["member_coupon_id"] = memberCouponId.toString()
        // Both outcomes dismiss progress first, unlike createOrder, whose success path leaves it
        // alone.
        orderApi.addMemberOrder(tag, params, object : HttpCallback<MemberAddOrderBean>() {
            override fun onSuccess(data: MemberAddOrderBean) {
                mView?.dismissProgress()
                mView?.showMemberAddOrder(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.dismissProgress()
                mView?.onFail(code, errMsg)
            }
        })
    }

    fun submitSignup(
        tag: String,
        pageType: String?,
        pageId: String?,
        name: String?,
        phone: String?,
        province: String?,
        city: String?,
        county: String?,
        org: String?,
        memberCouponId: Int?
    ) {
        val params = HashMap<String, String>(10)
        // The page id is sent as a discount or an offline id, depending on the page type

        if ("11" == pageType) {
            // Any pageType other than "11" or "5" sends neither key.
            params["discount_id"] = pageId.orEmpty()
        }
        if ("5" == pageType) {
            params["offline_id"] = pageId.orEmpty()
        }
        // orEmpty turns each null field into an empty string, so every key below is always
        // present.
        params["member_name"] = name.orEmpty()
        params["mobile"] = phone.orEmpty()
        params["province_name"] = province.orEmpty()
        params["city_name"] = city.orEmpty()
        params["county_name"] = county.orEmpty()
        params["company_name"] = org.orEmpty()
        params["trade_type"] = "app"
        // memberCouponId is nullable, and a null value becomes the text "null".
        params["member_coupon_id"] = memberCouponId.toString()

        orderApi.addSignup(tag, params, object : HttpCallback<AddSignupBean>() {
            override fun onSuccess(data: AddSignupBean) {
                mView?.showAddSignup(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.dismissProgress()
                mView?.onFail(code, errMsg)
            }
        })
    }

    fun loadSignupSuccess(tag: String?) {
        // Only the tag is sent; the request has no parameters.
        orderApi.signupSuccess(tag, object : HttpCallback<SignupSuccessBean>() {
            override fun onSuccess(data: SignupSuccessBean) {
                mView?.showSignupSuccess(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.dismissProgress()
                mView?.onFail(code, errMsg)
            }
        })
    }

    /**
     * 取消订单
     */
    fun cancelOrder(orderType: String, orderId: String) {
        val params = HashMap<String, String>(2)
        params["order_type"] = orderType
        params["order_id"] = orderId
        // Failure goes to onCancelFailed, and neither path dismisses progress.
        orderApi.cancelOrder(params, object : HttpCallback<OrderCancelBean>() {
            override fun onSuccess(data: OrderCancelBean) {
                mView?.showOrderCancel(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.onCancelFailed(code, errMsg)
            }
        })
    }

    fun applyCoupon(orderId: String, couponId: Int, orderType: String) {
        val params = HashMap<String, String>(3)
        params["order_id"] = orderId
        params["coupon_id"] = couponId.toString()
        params["order_type"] = orderType
        // The coupon is sent to the order check endpoint. Success delivers the recalculated
        // payment info through showPayInfo, and failure goes to onPayFailed.
        orderApi.checkOrder(params, object : HttpCallback<CheckOrderResult>() {
            override fun onSuccess(data: CheckOrderResult) {
                mView?.showPayInfo(data)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.onPayFailed(code, errMsg)
            }

        })
    }

    /**
     * Popup for chapter payment
     */
    fun showChapterPayPopup(
        context: Context?,
        type: Int,
        courseInfoBean: CourseList,
        topView: View?, bottomView: View?
    ) {
        // A new popup is built and shown on every call and is not kept. A null context throws at
        // the !! before anything is shown.
        XPopup.Builder(context).asCustom(ChapterPayPopup(context!!, type, courseInfoBean, topView, bottomView)).show()
    }

    /**
     * 选择优惠券
     */
    fun showCouponsPopup(
        context: Context?,
        coupon: CouponBean?,
        couponList: CouponList?,
        screenHeight: Int,
        selectCouponListener: SelectCouponsPopup.OnCouponSelectListener,
        couponRuleDetailBean: CouponRuleDetailBean
    ) {
        // The first call builds the popup in view mode with every argument, and a null context
        // throws at the !!. Later calls reuse that popup and pass it only the new coupon list and
        // the selected coupon. The context, screenHeight, listener and rule detail given to them
        // are ignored.
        val popupChild = couponPopup
        if (popupChild == null) {
            couponPopup = SelectCouponsPopup(
                context!!,
                coupon,
                couponList,
                screenHeight,
                selectCouponListener,
                couponRuleDetailBean
            )
            var popup = XPopup.Builder(context)
                .isViewMode(true)
                .asCustom(couponPopup)
            popup.show()
        } else {
            popupChild.show()
            popupChild.updateCoupons(couponList, coupon)
        }
    }
}
