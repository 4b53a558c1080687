/*
 * Holds the five nullable sections of a store detail response, which Moshi reads and writes
 * through a generated adapter.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoresDetailData(
    val StoreAncillaryInfo: StoreAncillaryInfo?,
    val StoreBtnConfigs: List<StoreBtnConfig>?,
    val StoreContractInfo: StoreContractInfo?,
    val MiveNoInfo: MiveNoInfo?,
    val StoreInfo: CompanyData?
)
