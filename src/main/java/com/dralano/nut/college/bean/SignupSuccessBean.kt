package com.dralano.nut.college.bean

import java.io.Serializable

/**
 * description : 报名成功生成码相关信息实体类
 */
data class SignupSuccessBean(
        val address: String,
        val city_name: String,
        val company_name: String,
        val county_name: String,
        val course_id: String,
        val course_name: String,
        val id: String,
        val instructor_name: String,
        val member_name: String,
        val mobile: String,
        val province_name: String,
        val qrcode: String,
        val start_time: String,
        val query_str: String,
        val path: String
):Serializable
