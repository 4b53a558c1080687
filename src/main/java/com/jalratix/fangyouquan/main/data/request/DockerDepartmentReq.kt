package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 门店对接部门查询; StoreType is set from the chosen store.
 */
@JsonClass(generateAdapter = true)
data class DockerDepartmentReq(
    val EmpId: String = "",
    var storeType: String? = null,
    val DeptName: String? = null
)
