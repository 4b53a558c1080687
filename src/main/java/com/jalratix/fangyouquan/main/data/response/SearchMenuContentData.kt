/*
 * Holds the search configurations, rail-way info and page configs from a response.
 * addMenuContentList copies matching menu lists into each page config's SearchContent entries,
 * changing them in place.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchMenuContentData(
  val searchConfigs: List<SearchConfigData>,
  val RailWayInfos: List<RailWayInfoData>,
  val pageConfigs: List<SearchItems>?
) {
  // 加入搜索目录内容数据
  fun addMenuContentList() {

    // Run this after parsing and before SearchItems.tabNameList, which reads these menuContents.
    // An entry with no match gets null, which overwrites any earlier list.
    pageConfigs?.forEach { item ->
      item.Items?.forEach { searchContent ->
        searchContent.menuContents = searchConfigs.firstOrNull { config ->
          config.type == searchContent.Value
        }?.changeToMenuContentList()
      }
      item.MoreItems?.forEach { searchContent ->

        searchContent.menuContents = (
            if (searchContent.Value == "RailWayInfos") {
              RailWayInfos.firstOrNull { railWayInfoData ->
                "地铁" == railWayInfoData.LineName
              }?.railWayStations()
            } else {
              searchConfigs.firstOrNull { searchConfigData ->
                searchConfigData.type == searchContent.Value
              }?.changeToMenuContentList()
            }
            )
      }
    }
  }
}
