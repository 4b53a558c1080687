/*
 * Plain value holder: Configs and EmpInfo must be non-null, while IndexConfigs may be null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMenuData(
    val Configs: List<KeyBoolData>,
    val EmpInfo: EmployeeData,
    val IndexConfigs: List<KeyObjData>?
)
