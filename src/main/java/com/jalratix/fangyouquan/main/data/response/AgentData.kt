/*
 * Holds one agent record read from JSON; every property is nullable, so any key missing from the
 * input leaves it null, and AgentDataJsonAdapter maps the capitalized JSON keys onto these
 * mixed-case names.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgentData(

        val empId: String?,
        val empName: String?,
        val empNo: String?,
        val deptId: String?,
        val mobile: String?,
        val MobileValue: String?,
        val regDate: DateTime?,
        val comName: String?,
        val storeName: String?,
        val cityName: String?,
        val hroc_Code: String?,
        val authStatus: Int?,
        val Path: String?,
        val otherImages: List<OtherImages>?,
        val FlagBelong: Int?,
        val empStatus: Int?,
        val CanEdit: Boolean?,
        val CanDelete: Boolean?,
        val isShopOwner: Int?,
        val CanManager: Boolean?

)
