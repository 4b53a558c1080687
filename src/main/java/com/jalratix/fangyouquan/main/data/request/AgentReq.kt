/*
 * Request body holding paging and filter fields for an agent query; absent JSON keys take the
 * defaults declared here.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AgentReq(
        var PageIndex: Int = 1,
        var EmpNameStr: String? = null,
        var ComPath: String? = null,
        val CurrentEmpId: String? = null,
        val PageSize: Int = 20,
        var FlagBelong: Int = 2,
        var RemoveStatus: List<Int>? = listOf(2, 3),
        var DeptId: String? = null,
        var QueryType: Int? = null
)
