/*
 * Holds a paged list request's parameters in separate maps, one per filter source, plus flags and
 * page settings, and flattens them into one map for the request. Each setter edits only its own
 * map or flag. buildQueryMap merges the maps in a fixed order, so a key set in a later map
 * overwrites the same key from an earlier one. customOnly decides whether the tag is sent or the
 * rule-list defaults are added instead.
 */
package app.nav

import com.jalratix.fangyouquan.main.data.MenuQuery

/**
 * 列表的查询对象，包含请求参数
 */
internal class QueryParams(pageIndex: Int = 1, pageSize: Int = 10) {
    private val searchParams: MutableMap<String, Any>
    private val filterParams: MutableMap<String, Any>
    private val regionParams: MutableMap<String, Any>
    private val dateParams: MutableMap<String, Any>
    private val tagParams: MutableMap<String, Any>
    private val moreParams: MutableMap<String, Any> = HashMap(10)
    private var adId = 0
    private val pageSize: Int
    private var reportStatusFilter = false
    private var customOnly = false
    private var includeCustomer = false
    var pageIndex: Int

    init {
        searchParams = HashMap(1)
        filterParams = HashMap(10)
        regionParams = HashMap(10)
        dateParams = HashMap(10)
        tagParams = HashMap(1)
        this.pageIndex = pageIndex
        this.pageSize = pageSize
    }

    fun setSearchText(text: String?) {
        if (text == null || text.length == 0) {
            searchParams.clear()
        } else {
            searchParams["SearchTest"] = text
        }
    }

    fun buildQueryMap(isDockers: Boolean): Map<String, Any> {
        val queryMap: MutableMap<String, Any> = HashMap()
        // Merge order is search, filter, region, date, more. tagParams is merged only when
        // customOnly is true.
        queryMap.putAll(searchParams)
        queryMap.putAll(filterParams)
        queryMap.putAll(regionParams)
        queryMap.putAll(dateParams)
        queryMap.putAll(moreParams)
        if (customOnly) {
            queryMap.putAll(tagParams)
        } else {
            // OrderType gets its default only when none of the merged maps supplied one.
            if (queryMap["OrderType"] == null) queryMap["OrderType"] =
                "IsPushDESCAddDateDESC"
            queryMap["IsRuleList"] = true
            queryMap["AdId"] = adId
            queryMap["IsMoreCustomer"] = includeCustomer
            queryMap["IsGetReportDocker"] = isDockers
            queryMap["IsGetDistinctDocker"] = isDockers
            if (reportStatusFilter) queryMap["ReportStatus"] = 1
        }
        // Paging keys are written last, so they override any same-named key from the maps.
        queryMap["PageIndex"] = pageIndex
        queryMap["PageSize"] = pageSize
        return queryMap
    }

    fun setRegionFilters(list: List<MenuQuery>) {
        regionParams.clear()
        // Position, not type, picks the key. Entry 0 is the city. Entry 1 is a district unless its
        // type is GscopeName. Entry 2 overwrites GscopeName, and later entries are ignored.
        for ((index, menuQuery) in list.withIndex()) {
            when (index) {
                0 -> {
                    regionParams["CityName"] = menuQuery.value
                }

                1 -> {
                    if (menuQuery.type == "GscopeName") {
                        regionParams["GscopeName"] = menuQuery.value
                    } else {
                        regionParams["DistrictName"] = menuQuery.value
                    }
                }

                2 -> {
                    regionParams["GscopeName"] = menuQuery.value
                }
            }
        }
    }

    fun setDateFilters(list: List<MenuQuery>) {
        dateParams.clear()
        for (menuQuery in list) {
            if (menuQuery.type == "DateCanLive") {
                // A DateCanLive range arrives as two values joined by ^ and is split into
                // MinDateCanLive and MaxDateCanLive.
                if (menuQuery.text == "DateCanLive" && menuQuery.value.isNotEmpty()) {
                    val dateArray = menuQuery.value.split("^")
                    dateParams["MinDateCanLive"] = dateArray[0]
                    dateParams["MaxDateCanLive"] = dateArray[1]
                } else {
                    dateParams[menuQuery.type] = menuQuery.value
                }
            } else {
                dateParams[menuQuery.type] = menuQuery.value
            }
        }
    }

    /**
     * Unlike the other setters this one does not clear first, so earlier filter keys persist and
     * only keys of the same type are replaced.
     */
    fun setFilters(list: List<MenuQuery>) {
        for (menuQuery in list) {
            filterParams[menuQuery.type] = menuQuery.value
        }
    }

    /** The 更多 panel's picks: each confirm replaces the last one's, so a reset or un-ticked type drops out. */
    fun setMoreQueries(list: List<MenuQuery>) {
        moreParams.clear()
        for (menuQuery in list) {
            moreParams[menuQuery.type] = menuQuery.value
        }
    }

    fun toggleTag(tagName: String) {
        // Choosing the current tag again clears it, and any other name replaces it, so at most one
        // TagName is held.
        if (tagParams["TagName"] == tagName) {
            tagParams.clear()
        } else {
            tagParams["TagName"] = tagName
        }
    }

    fun setCustomOnly(customOnly: Boolean) {
        this.customOnly = customOnly
    }

    fun setReportStatusFilter(reportStatusFilter: Boolean) {
        this.reportStatusFilter = reportStatusFilter
    }

    fun setIncludeCustomer(includeCustomer: Boolean) {
        this.includeCustomer = includeCustomer
    }

    fun setAdId(id: Int?) {
        adId = id ?: 0
    }
}
