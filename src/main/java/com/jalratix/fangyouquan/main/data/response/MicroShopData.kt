package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter at compile time, so the fields declared non-null without
 * defaults (ruleId, estateExtName, estateId, msiId) must be present in the JSON or parsing fails.
 */
@JsonClass(generateAdapter = true)
data class MicroShopData(
    val ruleId: Int,
    val deftImgPath: String?,
    var isPush: Int?,
    val estateExtName: String,
    val cityName: String?,
    val districtName: String?,
    val gscopeName: String?,
    val propertyUsage: String?,
    val aPrice: Double?,
    val aPriceText: String?,
    val commssionAmount: Double?,
    val commssionAmountText: String?,
    val estateId: String,
    val msiId: Int,
    val isVideo: Boolean?,
    val isVr: Boolean?,
    val commssionPercent: Double?,
    val settlementType: Int?,
    val estSaleStatus: String?,
    val hKPermit: String?,
    val ruleIcons: List<String>?,
    val estateFeatureList: List<String>?

) {
    /**
     * Joins cityName, districtName and gscopeName with "-", skipping null or empty parts; for
     * example, a null city, district "A" and scope "B" give "A-B".
     */
    fun cityString(): StringBuilder {
        val city = StringBuilder()
        if (!this.cityName.isNullOrEmpty()) {
            city.append(this.cityName)
        }

        if (!this.districtName.isNullOrEmpty()) {
            // The dash is added only after something has been appended, so the result never starts
            // with a dash.
            if (city.isNotEmpty()) {
                city.append("-")
            }
            city.append(districtName)
        }

        if (!this.gscopeName.isNullOrEmpty()) {
            if (city.isNotEmpty()) {
                city.append("-")
            }
            city.append(gscopeName)
        }

        return city
    }
}
