/*
 * Holds the share counts for estates, houses, shops, notices and special subjects, plus totals:
 * for each, shares, browses and customers. Every field is nullable, so a count missing from the
 * payload stays null.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi is told to generate an adapter for this class, and the adapter reads the capitalized keys
 * listed in ShareTokeDataJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ShareTokeData(
        val estateShareBrowseCnt: Int?,
        val estateShareCnt: Int?,
        val estateShareCustCnt: Int?,
        val houseShareBrowseCnt: Int?,
        val houseShareCnt: Int?,
        val houseShareCustCnt: Int?,
        val shopShareBrowseCnt: Int?,
        val shopShareCnt: Int?,
        val shopShareCustCnt: Int?,
        val noticeShareBrowseCnt: Int?,
        val noticeShareCnt: Int?,
        val noticeShareCustCnt: Int?,
        val totalShareBrowseCnt: Int?,
        val totalShareCnt: Int?,
        val totalShareCustCnt: Int?,
        val specialSubjectShareCnt: Int?,
        val specialSubjectShareBrowseCnt: Int?,
        val specialSubjectShareCustCnt: Int?

)
