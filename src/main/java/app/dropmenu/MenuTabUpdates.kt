/*
 * Extension functions that fold a list of chosen MenuQuery results into a MenuTabData, setting the
 * tab title and its query map. Most follow one pattern: an empty list resets the title to a
 * fallback and clears the map. Otherwise each query in turn either resets the tab, when its text
 * is empty, or overwrites the title and stores its value under a key, so the last query wins.
 * applyCityDistrict builds a combined title from the first two queries instead, and applyLineName
 * writes only map entries.
 */
package app.dropmenu

import com.jalratix.fangyouquan.main.data.MenuQuery

/**
 * Clears the whole map, not one key, so every parameter the tab held is dropped along with the
 * title.
 */
fun MenuTabData.resetTitle(titleString: String) {
    title = titleString
    hashMap.clear()
}

/**
 * Example: [("A","1"), ("","")] first sets title A and CustLevel=1, then the empty second query
 * resets, leaving title "" and an empty map.
 */
fun MenuTabData.applyCustLevel(result: List<MenuQuery>) {
    if (result.isEmpty()) {
        resetTitle("")
    } else {
        for (menuQuery in result) {
            if (menuQuery.text == "") {
                resetTitle("")
            } else {
                title = menuQuery.text
                hashMap["CustLevel"] = menuQuery.value
            }
        }
    }
}

fun MenuTabData.applyKeyedQueries(
    result: List<MenuQuery>,
    emptyTitle: String,
    keyString: String,
) {
    if (result.isEmpty()) {
        resetTitle(emptyTitle)
    } else {
        for (menuQuery in result) {
            if (menuQuery.text == "") {
                resetTitle(emptyTitle)
            } else {
                title = menuQuery.text
                hashMap[keyString] = menuQuery.value
            }
        }
    }
}

/**
 * Unlike applyKeyedQueries, empty text never resets: the title becomes the text as is and the key
 * is written for every query.
 */
fun MenuTabData.applyValueQueries(
    result: List<MenuQuery>,
    emptyTitle: String,
    keyString: String,
) {
    if (result.isEmpty()) {
        resetTitle(emptyTitle)
    } else {
        for (menuQuery in result) {
            title = menuQuery.text
            hashMap[keyString] = if (menuQuery.value == "") "" else menuQuery.value
        }
    }
}

/**
 * Reads only the first two queries, as city and district. Example: city value A and district text
 * non-empty with value B give CityName=A, DistrictName=B and title "A-B". The map is not cleared
 * first, so with a single query an earlier DistrictName entry stays.
 */
fun MenuTabData.applyCityDistrict(
    result: List<MenuQuery>,
    tabName: String,
) {
    if (result.isEmpty()) {
        resetTitle(tabName)
    } else {
        val typeValue = StringBuilder("")
        val cityQuery = result.getOrNull(0)
        val districtQuery = result.getOrNull(1)
        cityQuery?.let {
            hashMap["CityName"] = it.value
            typeValue.append(it.value)
        }
        if (districtQuery != null) {
            if (districtQuery.text != "") {
                hashMap["DistrictName"] = districtQuery.value
                if (typeValue.isNotEmpty()) {
                    typeValue.append("-")
                }
                typeValue.append(districtQuery.value)
            } else {
                // A district with empty text removes DistrictName and falls back to the tab name
                // only when no city value was appended.
                if (typeValue.isEmpty()) {
                    typeValue.append(tabName)
                }
                hashMap.remove("DistrictName")
            }
        }
        // A blank result, such as a city value of "" with no district, shows the tab name.
        title = if (typeValue.isBlank()) {
            tabName
        } else {
            typeValue.toString()
        }
    }
}

/**
 * Each value is stored under its query's own type, and the title is left as it was unless the list
 * is empty.
 */
fun MenuTabData.applyLineName(result: List<MenuQuery>) {
    if (result.isEmpty()) {
        resetTitle("")
    } else {
        for (menuQuery in result) {
            if (menuQuery.type == "LineName") {
                hashMap["LineName"] = menuQuery.value
            } else {
                hashMap[menuQuery.type] = menuQuery.value
            }
        }
    }
}

/**
 * Keys come from each query's type rather than one fixed key, so different queries can fill
 * different map entries.
 */
fun MenuTabData.applyTypeQueries(tabName: String, result: List<MenuQuery>) {
    if (result.isEmpty()) {
        resetTitle(tabName)
    } else {
        for (menuQuery in result) {
            if (menuQuery.text == "" || menuQuery.text == "") {
                resetTitle(tabName)
            } else {
                title = menuQuery.text
                hashMap[menuQuery.type] = menuQuery.value
            }
        }
    }
}

/**
 * Same pattern as applyKeyedQueries, with the fixed key Channel and an empty fallback title.
 */
fun MenuTabData.applyChannel(result: List<MenuQuery>) {
    if (result.isEmpty()) {
        resetTitle("")
    } else {
        for (menuQuery in result) {
            if (menuQuery.text == "") {
                resetTitle("")
            } else {
                title = menuQuery.text
                hashMap["Channel"] = menuQuery.value
            }
        }
    }
}

/**
 * Same pattern again, with the fixed key Report.
 */
fun MenuTabData.applyReport(result: List<MenuQuery>) {
    if (result.isEmpty()) {
        resetTitle("")
    } else {
        for (menuQuery in result) {
            if (menuQuery.text == "") {
                resetTitle("")
            } else {
                title = menuQuery.text
                hashMap["Report"] = menuQuery.value
            }
        }
    }
}
