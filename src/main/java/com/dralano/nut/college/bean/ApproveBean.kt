/*
 * Serializable approval record with check_url, record_number and title, all mutable.
 */
package com.dralano.nut.college.bean

import java.io.Serializable

data class ApproveBean(var check_url: String, var record_number: String, var title: String): Serializable
