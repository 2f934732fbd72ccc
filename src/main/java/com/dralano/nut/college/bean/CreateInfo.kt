/*
 * Immutable holder of a real name, an integer user id and a username.
 */
package com.dralano.nut.college.bean

data class CreateInfo(
    val realname: String,
    val userid: Int,
    val username: String
)
