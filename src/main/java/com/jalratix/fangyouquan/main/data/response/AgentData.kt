package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi finds AgentDataJsonAdapter in this package by its name. Every property is nullable, so
 * missing keys become null.
 */
@JsonClass(generateAdapter = true)
data class AgentData(

        val EmpId: String?,
        val EmpName: String?,
        val EmpNo: String?,
        val DeptId: String?,
        val Mobile: String?,
        val MobileValue: String?,
        val RegDate: DateTime?,
        val ComName: String?,
        val StoreName: String?,
        val CityName: String?,
        val Hroc_Code: String?,
        val AuthStatus: Int?,
        val Path: String?,
        val OtherImages: List<OtherImages>?,
        val FlagBelong: Int?,
        val EmpStatus: Int?,
        val CanEdit: Boolean?,
        val CanDelete: Boolean?,
        val IsShopOwner: Int?,
        val CanManager: Boolean?

)
