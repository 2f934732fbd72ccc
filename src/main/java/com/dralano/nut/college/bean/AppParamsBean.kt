/*
 * Carries app payment parameters; package is backtick-quoted because it is a Kotlin keyword.
 */
package com.dralano.nut.college.bean

data class AppParamsBean(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
