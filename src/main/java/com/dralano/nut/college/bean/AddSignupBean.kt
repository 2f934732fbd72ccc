/*
 * Holds a signup response: app payment parameters, order data and pay_status.
 */
package com.dralano.nut.college.bean

data class AddSignupBean(
    val app_params: AppParamsBean,
    val order_data: OrderData,
    val pay_status: Int
)
