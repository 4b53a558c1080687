package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Property names are the exact JSON keys. Every count is nullable, so an absent or null key yields
 * null rather than a parse error.
 */
@JsonClass(generateAdapter = true)
data class ShareTokeData(
        val EstateShareBrowseCnt: Int?,
        val EstateShareCnt: Int?,
        val EstateShareCustCnt: Int?,
        val HouseShareBrowseCnt: Int?,
        val HouseShareCnt: Int?,
        val HouseShareCustCnt: Int?,
        val ShopShareBrowseCnt: Int?,
        val ShopShareCnt: Int?,
        val ShopShareCustCnt: Int?,
        val NoticeShareBrowseCnt: Int?,
        val NoticeShareCnt: Int?,
        val NoticeShareCustCnt: Int?,
        val TotalShareBrowseCnt: Int?,
        val TotalShareCnt: Int?,
        val TotalShareCustCnt: Int?,
        val SpecialSubjectShareCnt: Int?,
        val SpecialSubjectShareBrowseCnt: Int?,
        val SpecialSubjectShareCustCnt: Int?

)
