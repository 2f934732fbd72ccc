/*
 * Mutable holder for an upload token and its domain, both null until set.
 */
package com.dralano.nut.college.bean

/**
 * description : 上传获取token
 */
class UploadTokenBean {

    var domain: String? = null
    var upToken: String? = null
}
