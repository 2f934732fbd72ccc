/*
 * Data holder that pairs one goods item with its member rights, text notes and sharing details;
 * every property is non-null and reassignable.
 */
package com.dralano.nut.college.bean

import com.dralano.lib_common.bean.H5ShareJsonBean

data class MemberGoodsInfoBean(
    var goods_info: GoodsInfo,
    var member_rights: List<MemberRight>,
    var purchase_notes: String,
    var service_agreement: String,
    var h5_share_json: H5ShareJsonBean,
    var share_poster_image: String
)
