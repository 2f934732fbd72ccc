package com.dralano.nut.college.bean

/**
 * description : 报名详情实体
 */
data class SignupDetail(
        val city_name: String,
        val company_name: String,
        val county_name: String,
        val member_name: String,
        val mobile: String,
        val province_name: String,
        val tax_no: String
)
