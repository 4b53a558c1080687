package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects JSON missing non-null fields such as EstateId.
 */
@JsonClass(generateAdapter = true)
data class MicroShopData(
    val RuleId: Int,
    val DeftImgPath: String?,
    var IsPush: Int?,
    val estateExtName: String,
    val CityName: String?,
    val DistrictName: String?,
    val GscopeName: String?,
    val PropertyUsage: String?,
    val APrice: Double?,
    val APriceText: String?,
    val CommssionAmount: Double?,
    val CommssionAmountText: String?,
    val EstateId: String,
    val msiId: Int,
    val IsVideo: Boolean?,
    val IsVr: Boolean?,
    val CommssionPercent: Double?,
    val SettlementType: Int?,
    val EstSaleStatus: String?,
    val HKPermit: String?,
    val RuleIcons: List<String>?,
    val EstateFeatureList: List<String>?

) {
    /**
     * Joins city, district and area with "-", skipping null or empty parts so no stray separator
     * appears; e.g. city null, district "A", area "B" gives "A-B". All empty gives an empty
     * builder.
     */
    fun cityString(): StringBuilder {
        val city = StringBuilder()
        if (!this.CityName.isNullOrEmpty()) {
            city.append(this.CityName)
        }

        if (!this.DistrictName.isNullOrEmpty()) {
            if (city.isNotEmpty()) {
                city.append("-")
            }
            city.append(DistrictName)
        }

        if (!this.GscopeName.isNullOrEmpty()) {
            if (city.isNotEmpty()) {
                city.append("-")
            }
            city.append(GscopeName)
        }

        return city
    }
}
