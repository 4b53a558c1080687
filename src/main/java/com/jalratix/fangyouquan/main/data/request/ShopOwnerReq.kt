/*
 * Request body with a nullable department id and name string, plus two flags that default to true.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopOwnerReq(
        var DeptId: String?,
        var EmpNameStr: String?,
        val IsExcludeManger: Boolean = true,
        val IgnorePlatform: Boolean = true
)
