/*
 * Drives a checkout screen for an online course, an offline course signup or a membership: it
 * loads the settlement data, lets the user pick a coupon, submits the order and starts WeChat
 * payment. initView asks the presenter for coupon rules, course info and settlement info, and the
 * presenter answers through the OrderView callbacks that fill courseInfo, settleInfo and
 * couponRuleDetail. Tapping pay chooses a presenter request by course_type, and its callback
 * stores orderId and appParams and then calls handlePayStatus, which either starts WeChat payment
 * or moves straight to the success flow. The WeChat result observer, onResume's order reload and
 * the two popups all act on the same shared fields: orderId, orderType, appParams and settleInfo.
 */
package com.dralano.nut.college.view

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding3.view.clicks
import com.lxj.xpopup.XPopup
import com.dralano.lib_common.base.BaseActivity
import com.dralano.lib_common.event.BusManager
import com.dralano.lib_common.toast.ToastUtils
import com.dralano.lib_common.widget.web.HtmlTextView
import com.dralano.nut.college.R
import com.dralano.nut.college.adapter.OfflineCourseTeacherListAdapter
import com.dralano.nut.college.bean.AddOrderBean
import com.dralano.nut.college.bean.AddSignupBean
import com.dralano.nut.college.bean.AppParamsBean
import com.dralano.nut.college.bean.CouponBean
import com.dralano.nut.college.bean.CouponRuleDetailBean
import com.dralano.nut.college.bean.InstructorInfoBean
import com.dralano.nut.college.bean.MemberAddOrderBean
import com.dralano.nut.college.bean.OrderCancelBean
import com.dralano.nut.college.bean.OrderInfoBean
import com.dralano.nut.college.bean.SettleCourseInfoBean
import com.dralano.nut.college.bean.SettleInfoBean
import com.dralano.nut.college.bean.SignupSuccessBean
import com.dralano.nut.college.bean.event.SignupSuccessEvent
import com.dralano.nut.college.bean.event.WechatPayResultEventBean
import com.dralano.nut.college.databinding.ActivityConfirmOrderLayoutBinding
import com.dralano.nut.college.widget.popup.ConfirmPopup
import com.dralano.nut.college.widget.popup.SelectCouponsPopup
import com.dralano.nut.college.wxapi.WXPayEntryActivity
import com.ruffian.library.widget.RTextView

import java.util.concurrent.TimeUnit

import app.file.AppContext
import app.util.DensityUtil
import app.core.common.util.ListUtil
import app.core.common.util.OrientationUtils
import app.glide.ImageLoader
import app.startup.ActivityStack
import app.college.bean.CheckOrderResult
import app.college.contract.OrderContract
import app.college.presenter.PaymentPresenter
import app.user.info.AccountUtils
import app.navigation.PageNavigator

class ConfirmOrderActivity : BaseActivity<ActivityConfirmOrderLayoutBinding, OrderContract.OrderView, PaymentPresenter>(),
    OrderContract.OrderView {

    /**
     * Intent extra keys for the single-package type and id, read in readIntentExtras with a
     * default of 0 when absent, and passed unchanged to the settle-course and create-order
     * requests.
     */
    companion object {
        const val PACKAGE_TYPE_EXTRA_KEY = "single_package_type"
        const val PACKAGE_ID_EXTRA_KEY = "single_package_id"
    }

    /**
     * Both pageId and pageType come from the launching intent and are dereferenced with `!!` by
     * the settlement requests, so the intent must carry "page_id" and "page_type".
     */
    private var pageId: String? = null
    private var pageType: String? = null
    /**
     * Set only in submitOrder to "1" (online types 1–3), "2" (offline type 4) or "3" (member type
     * 5). It is read by loadOrderInfo, applyCoupon and cancelOrder, which run only after orderId
     * exists, and orderId is set only by callbacks of requests that submitOrder started.
     */
    private lateinit var orderType: String

    private var singlePackageType: Int = 0
    private var singlePackageId: Int = 0

    private var courseInfo: SettleCourseInfoBean? = null
    private var settleInfo: SettleInfoBean? = null

    /**
     * Colors are resolved once in readIntentExtras and reused by the card builders and the coupon
     * label.
     */
    private var descColor: Int = 0
    private var blueColor: Int = 0
    private var whiteColor: Int = 0
    private var accentColor: Int = 0
    private var hintColor: Int = 0

    /**
     * Filled asynchronously by showCouponRule, and showCouponSelector does nothing until it has
     * arrived.
     */
    private var couponRuleDetail: CouponRuleDetailBean? = null
    /**
     * WeChat payment parameters from the latest order callback, kept so that payment can be
     * started again from the cancel dialog or after showPayInfo.
     */
    private var appParams: AppParamsBean? = null

    /**
     * Holds one id for signups and member orders, or a comma-joined list of ids for multi-course
     * orders (see saveOrderIds). A non-empty value marks that an order was submitted, and onResume
     * and checkOrderStatus rely on that.
     */
    private var orderId: String? = null
    /**
     * isFirst and subscribeEndDate are only set through saveOrderInfo, so for signups they keep
     * their defaults of 0 and null.
     */
    private var isFirst: Int = 0
    private var subscribeEndDate: String? = null

    /**
     * Signup form values forwarded untouched to submitSignup, and used only for offline courses
     * (type 4).
     */
    private var memberName: String? = null
    private var mobile: String? = null
    private var provinceName: String? = null
    private var cityName: String? = null
    private var countyName: String? = null
    private var companyName: String? = null

    /**
     * Reads coupon_info.coupon_id, which is a different field from the coupon_info.id used by
     * selectedCouponId. This is the value sent to applyCoupon.
     */
    private val couponId: Int
        get() = settleInfo?.coupon_info?.coupon_id ?: 0

    // 0 while no settle info is loaded, -1 when no coupon is selected
    private val selectedCouponId: Int
        get() {
            val info = settleInfo ?: return 0
            return info.coupon_info?.id ?: -1
        }

    /**
     * True for no settle info (0), no coupon (-1) or any id below 1. For example, a selected
     * coupon with id 7 gives false, and after onCancelFailed clears settleInfo it gives true.
     */
    private val hasNoCoupon: Boolean
        get() = selectedCouponId < 1

    override fun createPresenter(): PaymentPresenter = PaymentPresenter()

    override fun getLayoutId(): Int = R.layout.activity_confirm_order_layout

    /**
     * readIntentExtras must run before createOrder, because createOrder dereferences pageId and
     * pageType. The coupon rules request goes out first, but nothing waits for it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mPresenter.loadCouponRules()
        readIntentExtras()
        bindClickListeners()
        createOrder()
        observeWechatPayResult()
    }

    private fun readIntentExtras() {
        pageId = intent.getStringExtra("page_id")
        pageType = intent.getStringExtra("page_type")
        singlePackageType = intent.getIntExtra(PACKAGE_TYPE_EXTRA_KEY, 0)
        singlePackageId = intent.getIntExtra(PACKAGE_ID_EXTRA_KEY, 0)

        memberName = intent.getStringExtra("member_name")
        mobile = intent.getStringExtra("mobile")
        provinceName = intent.getStringExtra("province_name")
        cityName = intent.getStringExtra("city_name")
        countyName = intent.getStringExtra("county_name")
        companyName = intent.getStringExtra("company_name")

        descColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_FF666666)
        blueColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_41539B)
        whiteColor = ContextCompat.getColor(AppContext.getContext(), R.color.white)
        accentColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_0E85F2)
        hintColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_999999)
    }

    private fun bindClickListeners() {
        // throttleFirst(1, SECONDS) passes the first tap and drops further taps for one second. On
        // the pay button this keeps a quick double tap from sending two order requests.
        addSubscription(mBinding.backImageView.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                onCloseClick()
            })

        // Tapping the paid-chapter deduction amount opens the chapter payment breakdown popup.
        addSubscription(mBinding.payedChapterExemptionValue.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                onCourseInfoClick()
            })

        // The coupon text and its arrow image both open the same coupon selector.
        addSubscription(mBinding.couponValueText.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                onCouponClick()
            })

        addSubscription(mBinding.couponArrowsImage.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                onCouponArrowClick()
            })

        addSubscription(mBinding.payButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                onPayButtonClick()
            })
    }

    /**
     * The course-info and settle-info requests are sent together, and their callbacks can arrive
     * in either order. Only showSettleInfo dismisses the progress shown here, and it is also the
     * callback that reveals the pay button and content.
     */
    private fun createOrder() {
        showProgress()
        mPresenter.loadSettleCourseInfo(TAG, pageId!!, pageType!!, singlePackageType, singlePackageId)
        requestSettleInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any popup the presenter is still holding, so none outlives the activity.
        mPresenter.dismissPopup()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen, for example back from the WeChat app, re-queries the submitted
        // order, and showOrderInfo moves on to the success flow once it no longer needs payment.
        // Before any order is submitted, orderId is null and nothing is queried.
        if (!orderId.isNullOrEmpty()) {
            mPresenter.loadOrderInfo(orderId!!, orderType)
        }
    }

    override fun setStatusBar() {
        super.setStatusBar()
        // Pads the placeholder status bar view instead of fitting system windows, and asks for
        // dark status bar text.
        ImmersionBar.with(this)
            .statusBarView(R.id.confirm_order_immersion_status_bar_view)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    private fun observeWechatPayResult() {
        // Ties the observer to this activity's lifecycle, so pay results are handled only while
        // the activity's lifecycle is active. Status values other than 1, 2 and 3 are ignored.
        WXPayEntryActivity.payResult.observe(this) { event -> onWechatPayResult(event) }
    }

    // 1 = paid, 2 = payment failed, 3 = payment cancelled
    private fun onWechatPayResult(event: WechatPayResultEventBean) {
        when (event.mPayStatus) {
            1 -> navigateAfterPay()
            2 -> showPayErrorDialog()
            3 -> showCancelPayDialog()
        }
    }

    private fun onCloseClick() {
        finishActivity()
    }

    private fun requestSettleInfo() {
        // Sends the current selectedCouponId. Example: with no settle info loaded yet it sends 0,
        // and once a coupon with id 5 is chosen in the selector it sends 5.
        mPresenter.loadSettleInfo(TAG, pageId!!, pageType!!, selectedCouponId)
    }

    private fun onCourseInfoClick() {
        // Does nothing until both settlement responses have arrived.
        if (settleInfo == null || courseInfo == null) return
        mPresenter.showChapterPayPopup(
            mContext,
            courseInfo!!.course_type,
            settleInfo!!.course_list,
            mBinding.titleText,
            mBinding.payBgView
        )
    }

    private fun onCouponClick() {
        showCouponSelector()
    }

    private fun onCouponArrowClick() {
        showCouponSelector()
    }

    private fun showCouponSelector() {
        if (settleInfo == null || couponRuleDetail == null) return
        // The second element of OrientationUtils.getScreenSize is passed to the popup along with
        // the current coupon, the coupon list and the rules.
        mPresenter.showCouponsPopup(
            mContext,
            settleInfo!!.coupon_info,
            settleInfo!!.coupon_list,
            OrientationUtils.getScreenSize(mActivity)[1],
            object : SelectCouponsPopup.OnCouponSelectListener {
                override fun onCouponSelected(bean: CouponBean?) {
                    val currentCoupon = settleInfo!!.coupon_info
                    // Null on either side is treated as id -1, so a change is detected when
                    // switching between coupons or between a coupon and none. Example: current id
                    // 3 and a null pick compare 3 with -1, which triggers a reload, while picking
                    // the same coupon only closes the popup.
                    if ((currentCoupon?.id ?: -1) != (bean?.id ?: -1)) {
                        // The new coupon is stored before requestSettleInfo, because
                        // selectedCouponId reads it from settleInfo. The recalculated prices then
                        // come back through showSettleInfo.
                        settleInfo!!.coupon_info = bean
                        refreshCouponLabel()
                        showProgress()
                        requestSettleInfo()
                    }
                    mPresenter.dismissBottomPopup()
                }
            },
            couponRuleDetail!!
        )
    }

    private fun onPayButtonClick() {
        // Submission waits until course and settlement data are both loaded.
        if (settleInfo == null || courseInfo == null) return
        submitOrder()
    }

    private fun submitOrder() {
        val courseType = courseInfo!!.course_type
        showProgress()
        // The course type decides the request and orderType. The result returns through
        // showAddOrder, showAddSignup or showMemberAddOrder.
        when (courseType) {
            1, 2, 3 -> {
                orderType = "1"
                mPresenter.createOrder(TAG, pageId, pageType, settleInfo!!.course_list.unPurchased_list, courseType,
                    selectedCouponId, singlePackageType, singlePackageId)
            }
            4 -> {
                orderType = "2"
                mPresenter.submitSignup(TAG, pageType, pageId, memberName, mobile, provinceName, cityName, countyName,
                    companyName, selectedCouponId)
            }
            5 -> {
                orderType = "3"
                // A membership with page type "11" goes through the regular course order request.
                // Any other page type uses the member order request, whose result arrives in
                // showMemberAddOrder.
                if (pageType == "11") {
                    mPresenter.createOrder(TAG, pageId, pageType, settleInfo!!.course_list.unPurchased_list, courseType,
                        selectedCouponId, singlePackageType, singlePackageId)
                } else {
                    mPresenter.createMemberOrder(TAG, "$pageId", selectedCouponId)
                }
            }
        }
    }

    private fun handlePayClick() {
        pay()
    }

    private fun pay() {
        // Without a coupon, payment restarts with the stored appParams. With a coupon, the order
        // id, coupon id and order type go to applyCoupon first, with progress shown.
        if (hasNoCoupon) {
            mPresenter.payWithWechat(appParams)
        } else {
            showProgress()
            mPresenter.applyCoupon(orderId!!, couponId, orderType)
        }
    }

    private fun onOrderStatusClick() {
        checkOrderStatus()
    }

    private fun onOrderStatusRetry() {
        checkOrderStatus()
    }

    private fun checkOrderStatus() {
        // Only orders that carry a coupon are sent to cancelOrder. Without a coupon, or before any
        // order exists, the dialog callback does nothing.
        if (hasNoCoupon) return
        if (orderId.isNullOrEmpty()) return
        showProgress()
        mPresenter.cancelOrder(orderType, orderId!!)
    }

    private fun showCancelPayDialog() {
        val key: String
        val tips: String
        // Online courses put payed_cnt into both the keyword and the tips text. Offline and member
        // orders get a fixed tip with an empty keyword, and any other type gets empty strings.
        when (courseInfo!!.course_type) {
            1, 2, 3 -> {
                val payedCnt = courseInfo!!.payed_cnt
                key = String.format(getString(R.string.online_cancel_pay_keywords_format), payedCnt)
                tips = String.format(getString(R.string.online_cancel_pay_tips_format), payedCnt)
            }
            4, 5 -> {
                key = ""
                tips = getString(R.string.offline_member_cancel_pay_tips_format)
            }
            else -> {
                key = ""
                tips = ""
            }
        }
        // The popup cannot be dismissed by back press or an outside touch, so the user has to act
        // through it. handlePayClick and onOrderStatusClick are handed to it as its actions.
        XPopup.Builder(mContext)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(
                ConfirmPopup(
                    mContext, getString(R.string.cancel_pay), tips, getString(R.string.give_up_in_pain),
                    getString(R.string.continue_pay), accentColor, ::handlePayClick,
                    key, null, ::onOrderStatusClick
                )
            )
            .show()
    }

    private fun showPayErrorDialog() {
        // This popup is also non-dismissable. Its single callback, onOrderStatusRetry, reaches
        // cancelOrder only when a coupon is selected.
        XPopup.Builder(mContext)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(
                ConfirmPopup(
                    mContext, mContext.resources.getString(R.string.pay_tips),
                    mContext.resources.getString(R.string.pay_error_content), "",
                    mContext.resources.getString(R.string.i_know), accentColor, ::onOrderStatusRetry
                )
            )
            .show()
    }

    /**
     * An offline course (type 4) closes the signup page, posts the success event and loads the
     * signup result, which opens the success page. Every other type (a member order first records
     * member status 1 with its end date) returns result code 100001
     * with the order details and opens the success page directly.
     */
    private fun navigateAfterPay() {
        if (courseInfo!!.course_type == 4) {
            ActivityStack.getInstance().finishActivity(SignupActivity::class.java)
            BusManager.getBus().post(SignupSuccessEvent(orderId, 1))
            mPresenter.loadSignupSuccess(orderId)
        } else {
            subscribeEndDate?.let { AccountUtils.saveMemberStatus(1, it) }
            val intent = Intent()
            intent.putExtra("order_id", orderId)
            intent.putExtra("isFirst", isFirst)
            intent.putExtra("subscribeEndDate", subscribeEndDate)
            setResult(100001, intent)
            PageNavigator.openPaySuccess(mContext, null, courseInfo, isFirst, subscribeEndDate)
            finishActivity()
        }
    }

    /**
     * Rebuilds the course card on every call. The displayed price comes from the course info, not
     * from the coupon-adjusted settlement.
     */
    override fun showSettleCourse(data: SettleCourseInfoBean) {
        courseInfo = data
        refreshCourseCard()
        mBinding.moneyValueText.text =
            String.format(getString(R.string.rmb_identifier), data.price)
    }

    override fun showSettleInfo(data: SettleInfoBean) {
        // Pay button and content stay hidden until this callback. It also runs after each coupon
        // change and after onCancelFailed, and every run redraws the deduction rows and the coupon
        // label from the new data.
        dismissProgress()
        settleInfo = data

        mBinding.payButton.visibility = View.VISIBLE
        mBinding.scrollView.visibility = View.VISIBLE

        updateSubscribeDeduct()
        updateDeductLabel()
        refreshCouponLabel()

        mBinding.remainingPaymentsValueText.text =
            java.lang.String.format(getString(R.string.rmb_identifier), data.cal_price)
        mBinding.payButton.text =
            java.lang.String.format(getString(R.string.pay_now_format), data.cal_price)
    }

    private fun updateSubscribeDeduct() {
        val subscribeDeductPrice: String = settleInfo!!.subscribe_deduct_price
        // The member deduction row appears only when subscriber_status is 1 and subscriber_price
        // is not -1. Example: status 1 with price -1 keeps the row hidden.
        if (1 == settleInfo!!.subscriber_status && -1 != settleInfo!!.subscriber_price) {
            mBinding.memberGroup.visibility = View.VISIBLE
            mBinding.memberValueText.text =
                java.lang.String.format(getString(R.string.deduct_price_format), subscribeDeductPrice)
        } else {
            mBinding.memberGroup.visibility = View.GONE
        }
    }

    private fun updateDeductLabel() {
        // AccountUtils decides from pay_status whether the already-paid deduction row is shown.
        // When shown, its text is paid_money in the deduct format.
        if (AccountUtils.isDiscountShown(settleInfo!!.pay_status)) {
            mBinding.payedChapterExemptionGroup.visibility = View.VISIBLE
            val deductPriceText =
                java.lang.String.format(getString(R.string.deduct_price_format), settleInfo!!.paid_money)
            mBinding.payedChapterExemptionValue.text = deductPriceText
        } else {
            mBinding.payedChapterExemptionGroup.visibility = View.GONE
        }
    }

    private fun refreshCouponLabel() {
        val coupon = settleInfo!!.coupon_info
        val couponList = settleInfo!!.coupon_list.available_data
        // The label has three states. With no selected coupon and none available it shows plain
        // hint text. With none selected but some available it shows a bordered accent chip with
        // the count, for example "3" for three coupons. With a selected coupon it shows
        // coupon_deduct_price.
        if (coupon == null && ListUtil.isEmpty(couponList)) {
            setCouponLabel(0, 0, 0, 0, hintColor, getString(R.string.coupon_no_available_label_text))
        } else if (coupon == null) {
            setCouponLabel(
                DensityUtil.dp2px(6), accentColor, DensityUtil.dp2px(1), DensityUtil.dp2px(22),
                accentColor,
                java.lang.String.format(getString(R.string.coupon_available_label_text_format), couponList.size.toString())
            )
        } else {
            setCouponLabel(
                0, 0, 0, 0, accentColor,
                java.lang.String.format(getString(R.string.deduct_price_format), settleInfo!!.coupon_deduct_price)
            )
        }
    }

    private fun setCouponLabel(
        horizontalPadding: Int,
        borderColor: Int,
        borderWidth: Int,
        cornerRadius: Int,
        textColor: Int,
        text: String
    ) {
        // Passing zeros for padding, border width and radius removes the chip look, which leaves
        // plain text.
        mBinding.couponValueText.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        mBinding.couponValueText.helper.setBorderColorNormal(borderColor).setBorderWidthNormal(borderWidth).setCornerRadius(cornerRadius.toFloat())
        mBinding.couponValueText.setTextColor(textColor)
        mBinding.couponValueText.text = text
    }

    private fun refreshCourseCard() {
        // Old views are removed first, so repeated showSettleCourse calls replace the card instead
        // of stacking cards.
        mBinding.courseLayout.removeAllViews()
        var courseType = ""
        // An unknown course type adds no card and sets an empty type label.
        when (courseInfo!!.course_type) {
            1, 2, 3 -> {
                courseType = getString(R.string.online_course)
                addOnlineCourseCard()
            }
            4 -> {
                courseType = getString(R.string.offline_course)
                addOfflineCourseCard()
            }
            5 -> {
                courseType = getString(R.string.member)
                addMemberCard()
            }
        }
        mBinding.courseTypeText.text = courseType
    }

    private fun addOnlineCourseCard() {
        val cView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_course_vp_layout, null)
        mBinding.courseLayout.addView(cView)

        val bgView = cView.findViewById<ImageView>(R.id.item_rv_course_vp_bg)
        val labelLayoutView = cView.findViewById<LinearLayout>(R.id.item_rv_course_vp_label_layout)
        val areaLabelView = cView.findViewById<RTextView>(R.id.item_rv_course_vp_area_label)
        val newLabelView = cView.findViewById<ImageView>(R.id.item_rv_course_vp_new_label)
        val hotLabelView = cView.findViewById<ImageView>(R.id.item_rv_course_vp_hot_label)

        val titleView = cView.findViewById<TextView>(R.id.item_rv_course_vp_title)
        val courseLearned = cView.findViewById<TextView>(R.id.item_rv_course_vp_course_learned)
        val priceView = cView.findViewById<TextView>(R.id.item_rv_course_vp_price)
        val originPriceView = cView.findViewById<TextView>(R.id.item_rv_course_vp_origin_price)

        val instructorPhotoView = cView.findViewById<ImageView>(R.id.item_rv_course_vp_instructor_photo)
        val instructorName = cView.findViewById<TextView>(R.id.item_rv_course_vp_instructor_name)

        bgView.setBackgroundResource(R.drawable.item_course_blue_bg)
        // The label row is hidden only when the course is neither latest nor hot and has no tag
        // text.
        labelLayoutView.visibility =
            if (courseInfo!!.is_latest == 0 && courseInfo!!.is_hot == 0 && ListUtil.isEmpty(courseInfo!!.tag_desc)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        if (ListUtil.isEmpty(courseInfo!!.tag_desc)) {
            areaLabelView.visibility = View.GONE
        } else {
            areaLabelView.visibility = View.VISIBLE
            areaLabelView.setTextColor(blueColor)
            areaLabelView.helper.setBackgroundColorNormal(whiteColor)
            areaLabelView.helper.setBorderColorNormal(blueColor)
            areaLabelView.helper.setBorderWidthNormal(DensityUtil.dp2px(1))
            areaLabelView.text = courseInfo!!.tag_desc
        }
        newLabelView.visibility = if (courseInfo!!.is_latest == 0) View.GONE else View.VISIBLE
        hotLabelView.visibility = if (courseInfo!!.is_hot == 0) View.GONE else View.VISIBLE

        titleView.setTextColor(whiteColor)
        titleView.text = courseInfo!!.name

        // INVISIBLE, not GONE, keeps the line's space when there is no learned-count text.
        if (ListUtil.isEmpty(courseInfo!!.payed_cnt_desc)) {
            courseLearned.visibility = View.INVISIBLE
        } else {
            courseLearned.visibility = View.VISIBLE
            courseLearned.setTextColor(whiteColor)
            courseLearned.text = courseInfo!!.payed_cnt_desc
        }

        originPriceView.setTextColor(whiteColor)
        // Assigning flags replaces every paint flag, including anti-aliasing, which is why the
        // next line turns anti-aliasing back on.
        originPriceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        originPriceView.paint.isAntiAlias = true
        originPriceView.text = courseInfo!!.origin_price

        priceView.setTextColor(whiteColor)
        priceView.text =
            String.format(getString(R.string.limit_time_special_price_format), courseInfo!!.price)

        ImageLoader.loadImage(courseInfo!!.instructor_image, instructorPhotoView)
        instructorName.setTextColor(blueColor)
        instructorName.text = courseInfo!!.instructor_name

        val footerView =
            LayoutInflater.from(mContext).inflate(R.layout.footer_purchase_notice_layout, null)
        val footerPurchaseNotice = footerView.findViewById<HtmlTextView>(R.id.footer_course_purchase_notice)
        // The purchase notice is capped at three lines and ends with an ellipsis.
        footerPurchaseNotice.setLines(3)
        footerPurchaseNotice.ellipsize = TextUtils.TruncateAt.END
        val purchaseDetails =
            footerView.findViewById<TextView>(R.id.footer_course_purchase_notice_details)

        mBinding.courseLayout.addView(footerView)
        // Without a purchase summary the whole footer is hidden, although its details click
        // listener is still attached below.
        if (ListUtil.isEmpty(courseInfo!!.purchase_summary)) {
            footerView.visibility = View.GONE
        } else {
            footerView.visibility = View.VISIBLE
            footerPurchaseNotice.setHtmlText(
                courseInfo!!.purchase_summary,
                false,
                descColor,
                14f
            )
        }

        // Opens the web page identified by the "purchage" key.
        purchaseDetails.setOnClickListener { onPurchaseDetailsClick() }
    }

    private fun addOfflineCourseCard() {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_rv_home_offline_course_layout, null)
        mBinding.courseLayout.addView(itemView)
        // The 4dp side and bottom padding is set on the shared course container, not on the card.
        mBinding.courseLayout.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), DensityUtil.dp2px(4))

        val areaView = itemView.findViewById<TextView>(R.id.item_home_offline_course_area)
        val titleView = itemView.findViewById<TextView>(R.id.item_home_offline_course_title)
        val timeView = itemView.findViewById<TextView>(R.id.item_home_offline_course_time)
        val addressView = itemView.findViewById<TextView>(R.id.item_home_offline_course_address)

        areaView.visibility =
            if (ListUtil.isEmpty(courseInfo!!.tag)) View.GONE else View.VISIBLE
        areaView.text = courseInfo!!.tag
        titleView.visibility =
            if (ListUtil.isEmpty(courseInfo!!.name)) View.GONE else View.VISIBLE
        titleView.text = courseInfo!!.name
        timeView.visibility =
            if (ListUtil.isEmpty(courseInfo!!.start_time)) View.GONE else View.VISIBLE
        timeView.text = courseInfo!!.start_time
        addressView.visibility =
            if (ListUtil.isEmpty(courseInfo!!.address)) View.GONE else View.VISIBLE
        addressView.text = courseInfo!!.address

        val statusView = itemView.findViewById<RTextView>(R.id.item_home_offline_course_status)
        var statusColor = 0
        var statusIcon: Drawable? = null
        var statusBackground: Drawable? = null
        // Signup status 0–3 each pick a background, icon and text color. For any other value the
        // drawables stay null and the color stays 0, which is fully transparent.
        when (courseInfo!!.signup_status) {
            0 -> {
                statusBackground = ContextCompat.getDrawable(mContext, R.drawable.offline_no_start_bg)
                statusIcon = ContextCompat.getDrawable(mContext, R.drawable.offline_no_start_icon)
                statusColor = ContextCompat.getColor(mContext, R.color.color_FF9900)
            }
            1 -> {
                statusBackground = ContextCompat.getDrawable(mContext, R.drawable.offline_registering_bg)
                statusIcon = ContextCompat.getDrawable(mContext, R.drawable.offline_registering_icon)
                statusColor = ContextCompat.getColor(mContext, R.color.color_FF0E85F2)
            }
            2 -> {
                statusBackground = ContextCompat.getDrawable(mContext, R.drawable.offline_finished_bg)
                statusIcon = ContextCompat.getDrawable(mContext, R.drawable.offline_finished_icon)
                statusColor = ContextCompat.getColor(mContext, R.color.color_AAAAAA)
            }
            3 -> {
                statusBackground = ContextCompat.getDrawable(mContext, R.drawable.offline_full_bg)
                statusIcon = ContextCompat.getDrawable(mContext, R.drawable.offline_course_full_icon)
                statusColor = ContextCompat.getColor(mContext, R.color.color_FB624A)
            }
        }
        statusView.helper.setBackgroundDrawableNormal(statusBackground)
        statusView.helper.setIconNormalLeft(statusIcon)
        statusView.setTextColor(statusColor)
        statusView.text = courseInfo!!.signup_status_desc

        val recyclerView = itemView.findViewById<RecyclerView>(R.id.item_home_offline_course_teacher)
        val teacherShadow =
            itemView.findViewById<View>(R.id.item_home_offline_course_teacher_shadow)

        // The teacher shadow is always hidden on this screen.
        teacherShadow.visibility = View.GONE
        val instructorBeanList = courseInfo!!.instructor_list
        if (ListUtil.isEmpty(instructorBeanList)) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            val teacherListAdapter = OfflineCourseTeacherListAdapter()
            recyclerView.adapter = teacherListAdapter
            teacherListAdapter.setList(instructorBeanList)
            // The click handler reads from the captured instructor list rather than from the
            // adapter's data.
            teacherListAdapter.setOnItemClickListener { adapter, view, position ->
                onInstructorItemClick(instructorBeanList, adapter, view, position)
            }
        }
    }

    private fun onInstructorItemClick(
        data: List<InstructorInfoBean>,
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        val instructorId = data[position].id
        // Ids of 0 or below do not open a detail page.
        if (instructorId > 0) {
            PageNavigator.openInstructorDetailActivity(mContext, instructorId)
        }
    }

    private fun onPurchaseDetailsClick() {
        PageNavigator.openWebPage(mContext, "purchage")
    }

    private fun addMemberCard() {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_member_price, null)
        mBinding.courseLayout.addView(itemView)

        val imageView = itemView.findViewById<View>(R.id.member_card_bg)
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        // Margins on the card background are cleared. The price group is shown, and the user and
        // member background sections are hidden.
        layoutParams.setMargins(0, 0, 0, 0)

        val nameView = itemView.findViewById<TextView>(R.id.member_card_name)
        nameView.text = courseInfo!!.name

        itemView.findViewById<Group>(R.id.member_card_price_group).visibility = View.VISIBLE
        itemView.findViewById<ConstraintLayout>(R.id.member_card_user).visibility = View.GONE
        itemView.findViewById<View>(R.id.member_card_member_bg).visibility = View.GONE

        val originPriceView = itemView.findViewById<TextView>(R.id.member_original_price)
        // Only the strike-through flag is set here, which also clears anti-aliasing on this text.
        originPriceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        originPriceView.text = java.lang.String.format(
            getString(R.string.rmb_identifier),
            courseInfo!!.origin_price
        )

        val nowPriceView = itemView.findViewById<TextView>(R.id.member_card_discount_price)
        // The current price is shown raw, while the original price above is wrapped in the
        // currency format.
        nowPriceView.text = courseInfo!!.price

        val descriptionView = itemView.findViewById<TextView>(R.id.member_card_des)
        descriptionView.text = courseInfo!!.description
    }

    override fun onSignupFailed(code: Int, errMsg: String) {
        dismissProgress()
        showFailToast(code, errMsg)
    }

    override fun showAddSignup(data: AddSignupBean) {
        // Only orderId is stored for signups, so isFirst and subscribeEndDate keep their earlier
        // values.
        orderId = data.order_data.id.toString()
        handlePayStatus(data.pay_status, data.app_params)
    }

    override fun showSignupSuccess(data: SignupSuccessBean) {
        dismissProgress()
        // Success page for offline signups: signup data is passed, course info is null, isFirst is
        // 0 and the end date is empty.
        PageNavigator.openPaySuccess(mContext, data, null, 0, "")
        finishActivity()
    }

    override fun showMemberAddOrder(data: MemberAddOrderBean) {
        // The first-order flag and the subscription end date are kept for navigateAfterPay, which
        // saves member status and passes both to the success page.
        saveOrderInfo(
            data.order_data.id.toString(),
            data.order_data.is_first, data.order_data.subscribe_enddate
        )
        handlePayStatus(data.pay_status, data.app_params)
    }

    override fun onOrderFailed(code: Int, errMsg: String) {
        showFailToast(code, errMsg)
    }

    /**
     * Order ids are stored before handlePayStatus, because navigateAfterPay may run immediately
     * and reads orderId.
     */
    override fun showAddOrder(data: AddOrderBean) {
        saveOrderIds(data)
        handlePayStatus(data.pay_status, data.app_params)
    }

    override fun onCancelFailed(code: Int, errMsg: String) {
        // With settleInfo cleared, selectedCouponId becomes 0, so the refreshed settlement is
        // requested without a coupon. Coupon and pay taps are ignored until showSettleInfo
        // arrives.
        settleInfo = null
        appParams = null
        this.requestSettleInfo()
    }

    override fun showOrderCancel(data: OrderCancelBean) {
        // Only clears the progress indicator.
        dismissProgress()
    }

    override fun showCouponRule(data: CouponRuleDetailBean) {
        // Stores the coupon rules, which showCouponSelector needs before it will open.
        couponRuleDetail = data
    }

    private fun handlePayStatus(pay_status: Int, app_params: AppParamsBean?) {
        dismissProgress()
        appParams = app_params
        // AccountUtils decides from pay_status whether payment is still due. If it is not, for
        // example when a coupon covers the whole price, the success flow starts without opening
        // WeChat.
        if (AccountUtils.needPay(pay_status)) {
            mPresenter.payWithWechat(app_params)
        } else {
            navigateAfterPay()
        }
    }

    private fun saveOrderIds(data: AddOrderBean) {
        val orderDataList = data.order_data
        val orderIdBuilder = StringBuilder()

        // An empty order list returns early and leaves any previous orderId in place.
        if (ListUtil.isEmpty(orderDataList)) return

        // A membership keeps only the first order's id, first-order flag and end date. Other types
        // join every id with commas, so ids 11, 12 and 13 become "11,12,13".
        if (courseInfo!!.course_type == 5) {
            val orderData = orderDataList[0]
            saveOrderInfo(
                orderData.id.toString(),
                orderData.is_first,
                orderData.subscribe_enddate
            )
        } else {
            for (i in orderDataList.indices) {
                val orderData = orderDataList[i]!!
                orderIdBuilder.append(orderData.id)
                if (i < orderDataList.size - 1) {
                    orderIdBuilder.append(",")
                }
            }
            orderId = orderIdBuilder.toString()
        }
    }

    /**
     * Member status 1 with the end date is recorded once the order is paid (navigateAfterPay).
     */
    private fun saveOrderInfo(_orderId: String, _isFirst: Int, _subscribeEndDate: String) {
        orderId = _orderId
        isFirst = _isFirst
        subscribeEndDate = _subscribeEndDate
    }

    override fun onPayFailed(code: Int, errMsg: String) {
        dismissProgress()
        showFailToast(code, errMsg)
    }

    override fun showPayInfo(data: CheckOrderResult) {
        dismissProgress()
        // Status 0 restarts WeChat payment with the stored appParams. Any other status shows the
        // server message as a toast.
        if (data.status == 0) {
            mPresenter.payWithWechat(appParams)
        } else {
            ToastUtils.showShort(mContext, data.message)
        }
    }

    override fun showOrderInfo(data: OrderInfoBean) {
        // This is the onResume check. When the reloaded order no longer needs payment, the same
        // success flow runs as for a WeChat result with status 1.
        if (!AccountUtils.needPay(data.hasPayed)) {
            navigateAfterPay()
        }
    }

}
