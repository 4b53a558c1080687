/*
 * Paged customer query parameters, serialized through Moshi and passable between Android
 * components as a Parcelable.
 */
package com.jalratix.fangyouquan.main.data.request

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Moshi uses this flag to find the class named ACustomerReqJsonAdapter.
 */
@JsonClass(generateAdapter = true)

@Parcelize
data class ACustomerReq(
    //公司路径
    var CompanyPath: String? = null,

    //是否拉取默认信息
    var IsDefaultRequest: Boolean? = null,

    //排序规则
    var OrderBy: String? = null,

    //第几页
    var pageIndex: Int = 1,

    //一页几条
    val pageSize: Int = 20,

    var secretKey: String? = null

) : Parcelable
