/*
 * Bundles app parameters, order data and an Int pay status, all reassignable.
 */
package com.dralano.nut.college.bean

data class MemberAddOrderBean(var app_params: AppParamsBean, var order_data: MemberOrderData, var pay_status: Int)
