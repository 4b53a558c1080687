package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonClass

/**
 * 员工状态
 */
@JsonClass(generateAdapter = true)
data class EmpStatusReq(
    /**
     *  员工id
     */
    var empid: String,
    /**
     *  员工状态[是否离职]
     */
    var isLeave: Boolean,
)
