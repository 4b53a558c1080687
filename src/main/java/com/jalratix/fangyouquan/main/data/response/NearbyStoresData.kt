/*
 * Holds the nearby-stores response: rule list and store list, both nullable.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearbyStoresData(
        val RuleList: List<RuleData>?,// 附近门店的规则列表
        val StoreScoreList: List<StoreData>?// 门店信息列表
)
