/*
 * Plain holder for seven optional option lists, each filled from a capitalised JSON key such as
 * "BuildStyleConfig".
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * Lets Moshi find GalvoTorScreenDataJsonAdapter by name.
 */
@JsonClass(generateAdapter = true)
data class GalvoTorScreenData(
    val buildStyleConfig: List<SelectValueConfig>?,
    val hopeTotalPriceConfig: List<SelectValueConfig>?,
    val intentionReginNameConfig: List<SelectValueConfig>?,
    val PhonePrefix: List<SelectValueConfig>?,
    val QudaoCustTypeConfig: List<SelectValueConfig>?,
    val QudaoTypeConfig: List<SelectValueConfig>?,
    val QudaoTypeNameConfig: List<SelectValueConfig>?
)
