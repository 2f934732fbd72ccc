/*
 * Mutable account fields; every string starts null and account starts at 0 until assigned.
 */
package com.dralano.nut.college.bean

class BusinessJsonBean {

    var role: String? = null
    var account = 0
    var passwd: String? = null
    var avatar: String? = null
    var url: String? = null
    var actor: String? = null
    var nickName: String? = null
}
