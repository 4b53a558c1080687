/*
 * Models one channel record tied to a customer demand. CustomerChannelJsonAdapter reads and writes
 * it under the capitalized JSON keys named in the annotations.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and has no default, so the adapter must pass all twelve to the
 * constructor. Only qudaoRemark is a var, so it is the one field that can change after parsing.
 */
@JsonClass(generateAdapter = true)
data class CustomerChannel(

    @Json(name = "BatchNo")
    val BatchNo: String?,

    @Json(name = "CreateStaffId")
    val CreateStaffId: Int?,

    @Json(name = "CreateTime")
    val CreateTime: String?,

    @Json(name = "CustDemandId")
    val CustDemandId: Int?,

    @Json(name = "CustId")
    val CustId: Int?,

    @Json(name = "IsForward")
    val IsForward: Int?,

    @Json(name = "QudaoCustId")
    val QudaoCustId: Int?,

    @Json(name = "QudaoCustType")
    val QudaoCustType: String?,

    @Json(name = "QudaoName")
    val QudaoName: String?,

    @Json(name = "QudaoRemark")
    var qudaoRemark: String?,

    @Json(name = "QudaoType")
    val QudaoType: String?,

    @Json(name = "StaffId")
    val StaffId: Int?
) {
    override fun toString(): String {
        return "CustomerChannel(BatchNo=$BatchNo, CreateStaffId=$CreateStaffId, CreateTime=$CreateTime, CustDemandId=$CustDemandId, CustId=$CustId, IsForward=$IsForward, QudaoCustId=$QudaoCustId, QudaoCustType=$QudaoCustType, QudaoName=$QudaoName, QudaoRemark=$qudaoRemark, QudaoType=$QudaoType, StaffId=$StaffId)"
    }
}
