package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 员工身份转变
 */
@JsonClass(generateAdapter = true)
data class EmplolytStatusReq(

    /**
     *  员工id
     */
    var empId: String,

    /**
     *  部门id
     */
    var deptId: String,

    /**
     * 会员认证状态
     */
    var authStatus:  Int = -1,


    var  Remark: String? = null,

)
