/*
 * Moshi adapter for AncillaryConfigData, whose six properties all share the type
 * List<AncillaryConfig>.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.FieldsJsonAdapter

/**
 * Each name is paired with the same parameterized List type, so the names alone set the order of
 * the values array.
 */
class AncillaryConfigDataJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<AncillaryConfigData>(moshi, "AncillaryConfigData",
    listOf("MainEstTypeList", "IntentionLevelList", "AbilityLevelList", "HasEntityList", "FrameworkInfoList", "ManagementInfoList")
        .map { it to Types.newParameterizedType(List::class.java, AncillaryConfig::class.java) }) {
    // The cast is unchecked because generic list types are erased; any of the six lists may be
    // null.
    @Suppress("UNCHECKED_CAST")
    override fun create(values: Array<Any?>): AncillaryConfigData = values.map { it as List<AncillaryConfig>? }.let { v ->
        AncillaryConfigData(v[0], v[1], v[2], v[3], v[4], v[5]) }
    override fun values(value: AncillaryConfigData): Array<Any?> = value.run {
        arrayOf(MainEstTypeList, IntentionLevelList, AbilityLevelList, HasEntityList, FrameworkInfoList, ManagementInfoList) }
}
