package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonClass

/**
 * The property names equal the JSON keys, so no name mapping is needed, and any list may be null.
 */
@JsonClass(generateAdapter = true)
data class GalvoTorScreenData(
    val BuildStyleConfig: List<SelectValueConfig>?,
    val HopeTotalPriceConfig: List<SelectValueConfig>?,
    val IntentionReginNameConfig: List<SelectValueConfig>?,
    val PhonePrefix: List<SelectValueConfig>?,
    val QudaoCustTypeConfig: List<SelectValueConfig>?,
    val QudaoTypeConfig: List<SelectValueConfig>?,
    val QudaoTypeNameConfig: List<SelectValueConfig>?
)
