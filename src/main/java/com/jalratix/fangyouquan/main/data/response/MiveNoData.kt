/*
 * Moshi response model whose every field is nullable, so a missing or null JSON key simply becomes
 * null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiveNoData(
        val followId: Int?,
        val FollowTime: DateTime?,
        val FollowType: String?,
        val Content: String?,
        val StoreId: String?,
        val ColorValue:String?,
        val StoreType:String?,
        val StoreTypeStr:String?,
        val Name:String?,
        val EmpName:String?,
        val ParentName: String?,
        val StoreDockers: List<StoreDocker>?,
        val IsLookDetail:Boolean?
) {
    /**
     * Joins each docker's showString with newlines. A null list gives "", and a docker with no
     * EmpName adds an empty line.
     */
    fun dockerString() = StoreDockers?.joinToString(separator = "\n") { item -> item.showString() }
            ?: ""
}
