/*
 * Customer record read from a response: eight required fields and a FileRelations list that may be
 * absent or null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustData(
    val CustomerNo: Int,
    val PropertyBillNo: Int,
    val BillNo: Int,
    val CustName: String,
    val CustMobile: String,
    val CardType: String,
    val CardNo: String,
    val Sex: Int,
    val FileRelations: List<FileRelationData>?
)
