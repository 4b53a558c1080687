/*
 * Estate rule query; DeleteStatus defaults to 1, the other fields to null.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateRuleReq(
    var EstateExtName: String? = null,
    val DeleteStatus: Int = 1,
    var SelectRuleFalg: Int? =  null
)
