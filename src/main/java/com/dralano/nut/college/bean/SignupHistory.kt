package com.dralano.nut.college.bean

/**
 * description : 报名历史实体类
 */
data class SignupHistory(
        val city_name: String,
        val company_name: String,
        val county_name: String,
        val id: String,
        val member_id: String,
        val member_name: String,
        val mobile: String,
        val province_name: String
)
