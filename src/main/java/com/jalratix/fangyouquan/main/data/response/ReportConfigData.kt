/*
 * Report configuration holding a list of phone area codes and an integer setting.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportConfigData(
    val mobileAraCode:List<PhoneAreaCodeData>,
    val mustHaveOneDocker: Int,
)
