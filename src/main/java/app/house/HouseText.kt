/*
 * Turns nullable fields of house list and detail responses into display strings. Each formatter
 * returns a placeholder or an empty string instead of null, so callers can assign the result
 * straight to a text view.
 */
package app.house

import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse
import com.jalratix.fangyouquan.main.data.response.HouseListResponse

/*
 * 格式化户型信息
 */
fun HouseListResponse.formatRoomCount(): String {
    val countStr = StringBuilder()
    // A count is shown only when present and above zero. For example, countF 3 and countT 2 give
    // "3室2厅", and countF 0 with countT 2 gives just "2厅".
    if (countF != null && countF!!.toInt() > 0) {
        countStr.append("${countF!!.toInt()}室")
    }
    if (countT != null && countT!!.toInt() > 0) {
        countStr.append("${countT!!.toInt()}厅")
    }
    return countStr.toString()
}

fun HouseDetailResponse.getDetailPropertyArea(): String {
    val propertyAreaStr = propertyAreaStr
    // A null or empty area becomes "暂无".
    return if (propertyAreaStr.isNullOrEmpty()) "暂无" else propertyAreaStr
}

/*
 * 格式化面积
 */
fun HouseListResponse.getListPropertyArea(): String {
    val propertyAreaStr = propertyAreaStr
    return if (propertyAreaStr.isNullOrEmpty()) "暂无" else propertyAreaStr
}

/*
 * 格式化佣金
 */
fun HouseListResponse.formatCommission(): String {
    val commonAmountStr = StringBuilder()
    // The "+" goes in only when both parts are non-empty: "A" and "B" give "A+B", only "B" gives
    // "B", and neither gives an empty string.
    if (commssionAmountText != null && commssionAmountText!!.isNotEmpty()) {
        commonAmountStr.append("$commssionAmountText")
    }
    if (commssionAmountText != null && commssionAmountText!!.isNotEmpty() && bonusAmount != null && bonusAmount!!.isNotEmpty()) {
        commonAmountStr.append("+")
    }
    if (bonusAmount != null && bonusAmount!!.isNotEmpty()) {
        commonAmountStr.append("$bonusAmount")
    }
    return commonAmountStr.toString()
}

/*
 * 格式化位置
 */
fun HouseDetailResponse.formatLocation(): String {
    val locationStr = StringBuilder()
    // Null parts are skipped: city "A" and district "B" give "A - B", and a null district leaves
    // "A - ".
    if (cityName != null) {
        locationStr.append("$cityName - ")
    }
    if (districtName != null) {
        locationStr.append("$districtName")
    }
    return locationStr.toString()
}

/*
 * 楼层信息
 */
fun HouseDetailResponse.formatFloor(): String {
    return floorStr ?: ""
}

/*
 * 格式化详情页面户型
 */
fun HouseDetailResponse.formatDetailRoomCount(): String {
    val countStr = StringBuilder()
    if (countF != null && countF!!.toInt() > 0) {
        countStr.append("${countF!!.toInt()}室")
    }
    if (countT != null && countT!!.toInt() > 0) {
        countStr.append("${countT!!.toInt()}厅")
    }
    // Follows the list version's rule and adds countW and countY, so counts 3, 2, 1 and 1 give
    // "3室2厅1卫1阳".
    if (countW != null && countW!!.toInt() > 0) {
        countStr.append("${countW!!.toInt()}卫")
    }
    if (countY != null && countY!!.toInt() > 0) {
        countStr.append("${countY!!.toInt()}阳")
    }
    return countStr.toString()
}

fun HouseDetailResponse.formatBuildYear(): String {
    val buildYearStr = buildDate
    return if (buildYearStr.isNullOrEmpty()) {
        ""
    } else {
        "${buildDate}年"
    }
}

/*
 * 格式化价格
 */
fun HouseDetailResponse.formatTotalPrice(): String {
    val totalPriceStr = totalAmountStr
    // An empty value and the literal "待定" both yield plain "待定", so "约" is never put in front of
    // it.
    return if (totalPriceStr.isNullOrEmpty() || totalPriceStr == "待定") {
        "待定"
    } else {
        "约$totalAmountStr"
    }
}

/*
 * 格式化房源列表价格
 */
fun HouseListResponse.formatListTotalPrice(): String {
    val totalPriceStr = totalAmountStr
    return if (totalPriceStr.isNullOrEmpty() || totalPriceStr == "待定") {
        "待定"
    } else {
        "约$totalAmountStr"
    }
}
