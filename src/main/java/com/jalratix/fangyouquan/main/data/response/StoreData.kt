package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 门店 (a store with its position, ranking and counts; every field may be absent).
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class StoreData(
    val baiduLat: Double?,
    val baiduLng: Double?,
    val CompanyName: String?,
    val DealCount: Int?,
    val DealRatio: Double?,
    val FocusEstType: String?,
    val FocusRule: String?,
    val RankingIndex: Int?,
    val RecordCount: Int?,
    val RecordDealCount: Int?,
    val ScoreValue: Double?,
    val storeId: String?,
    val StoreName: String?,
    val VisitCount: Int?,
    val Address: String?,
    val DistanceStr: String?
) : Parcelable
