/*
 * Moshi-decoded transit line record whose stations become menu entries, but only for one specific
 * line name.
 */
package com.jalratix.fangyouquan.main.data.response

import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.MenuQuery
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RailWayInfoData(
    val LineName : String?,
    val Stations : List<StationData>?
) {

    /**
     * Each station becomes a MenuContent with a "LineName" query, and a null StationValue becomes
     * "". Any other LineName gives an empty list, while null Stations gives null.
     */
    fun railWayStations() : List<MenuContent>? = if (this.LineName == "地铁") {
        this.Stations?.map {
            MenuContent(MenuQuery("LineName", it.StationValue ?: "", it.StationText))
        }
    } else {
        emptyList()
    }


}
