package com.dralano.nut.college.bean

import app.core.common.util.ListUtil
import java.io.Serializable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Serializable so a coupon can be carried in a Bundle or Intent; every field must stay
 * serializable for that to keep working.
 */
class CouponBean(groupTitle: String) : MultiItemEntity, Serializable {
    companion object {
        const val ACTION_NORMAL = 0
        const val ACTION_SELECT = 1
        const val ACTION_VIEW_USE = 2
        const val ACTION_REGISTER = 3 //注册页

        const val COUPON_STATUS_AVAILABLE = 0 //优惠券可用
        const val COUPON_STATUS_USED = 1 //优惠券已使用
        const val COUPON_STATUS_EXPIRED = 2 //优惠券过期
        const val COUPON_STATUS_FROZEN = 3 //优惠券冻结


        const val COUPON_TYPE_FULL_REDUCTION = 1 //优惠券类型满减
        const val COUPON_TYPE_DISCOUNT = 2 //优惠券类型折扣
        const val COUPON_TYPE_CASH = 3 //优惠券类型代金券
        const val COUPON_TYPE_EXCHANGE = 4 //优惠券类型兑换卷

        const val COUPON_SELECTED_NOT = 0
        const val COUPON_SELECTED = 1
        const val COUPON_DEFAULT_SELECTED_POS = -1//default

        /**
         * Compares through the decimal string, so only a page_type of exactly 12 counts as
         * universal; any other value, including 0, yields false.
         */
        fun couponUniversal(pageType:Int): Boolean = "12" == pageType.toString()
        /**
         * Matches COUPON_STATUS_AVAILABLE; used, expired (2) and frozen (3) all yield false.
         */
        fun couponAvailableStatus(couponStatus: Int):Boolean = couponStatus == COUPON_STATUS_AVAILABLE
        /**
         * Only 1 (COUPON_SELECTED) counts as selected; 0 or any other value reads as not selected.
         */
        fun couponSelected(selected: Int):Boolean = selected == COUPON_SELECTED
    }


//    * @param use_tips 	优惠券特殊文字描述
//* @param name 	优惠券名称
//* @param use_scope 	优惠券使用范围（文字描述）
//* @param expire_time 	优惠券有效期
//* @param coupon_type_desc 	优惠券类型（文字描述）
//* @param discount_show 	优惠券优惠折扣描述
//* @param coupon_rule_desc 	优惠券适用费用（优惠券详情展示使用）
//* @param coupon_use_desc 	优惠券使用范围（优惠券详情展示使用）
//* @param coupon_status_desc 	优惠券状态（文字描述）
//* @param coupon_rule_show 	是否显示使用条件（true：显示，false：不显示）

    var use_tips: String = ""
    var name: String = ""
    var use_scope: String = ""
    var expire_time: String = ""
    var coupon_type_desc: String = ""
    var discount_show: String = ""
    var coupon_status_desc: String = ""
    var coupon_rule_desc: String = ""
    var coupon_use_desc: String = ""

    var id: Int = 0 //主键
    var coupon_id: Int = 0//优惠券id
    var coupon_type: Int = 0 //优惠券类型，1：满减，2：折扣，3：代金券，4：兑换券
    var coupon_status: Int = 0//优惠券状态，0：有效，1：已使用，2：过期, 3:冻结
    var coupon_rule_show: Boolean = false //是否显示使用条件（true：显示，false：不显示）
    var discount_amount: Double = 0.0  //省、可减免
    var discount_money: Double = 0.0  //优惠后

    var selected: Int = 0 //是否选中  0-未选中 1-选中
    var page_type: Int = 0 //应用页面

    var page_id: Int = 0
    var isOpen: Boolean = false //是否需要展开条件
    var isCoupon_unavailable: Boolean = false //优惠券是否不可用

    /**
     * Rows with a non-empty groupTitle are headers (type 0, CouponAdapter's group title); coupon
     * rows built through the secondary constructor get "" and so type 1 (the coupon card).
     */
    override val itemType: Int get() = if (ListUtil.isNotEmpty(groupTitle)) 0 else 1

    /**
     * Declared after getItemType but only read when that method is called, so the order here
     * changes nothing.
     */
    var groupTitle: String = groupTitle

    /**
     * Builds a plain coupon row: groupTitle is empty, and fields not passed keep their defaults
     * (page_type 0, isOpen false, amounts 0.0).
     */
    constructor(
        id: Int,
        coupon_id: Int,
        name: String,
        use_scope: String,
        expire_time: String,
        coupon_type: Int,
        coupon_type_desc: String,
        discount_show: String,
        coupon_status: Int,
        coupon_status_desc: String,
        selected: Int
    ) : this("") {
        this.id = id
        this.coupon_id = coupon_id
        this.name = name
        this.use_scope = use_scope
        this.expire_time = expire_time
        this.coupon_type = coupon_type
        this.coupon_type_desc = coupon_type_desc
        this.discount_show = discount_show
        this.coupon_status = coupon_status
        this.coupon_status_desc = coupon_status_desc
        this.selected = selected
    }
}
