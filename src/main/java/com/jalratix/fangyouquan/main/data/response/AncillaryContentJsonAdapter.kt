/*
 * Moshi adapter for AncillaryContent, mapping name, Type and value to Name, Type and Value; all
 * three are nullable strings, and create and values use the same positions 0 to 2.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class AncillaryContentJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<AncillaryContent>(moshi, "AncillaryContent", listOf(
        "Name" to String::class.java,
        "Type" to String::class.java,
        "Value" to String::class.java)) {
    override fun create(values: Array<Any?>): AncillaryContent = AncillaryContent(values[0] as String?, values[1] as String?, values[2] as String?)
    override fun values(value: AncillaryContent): Array<Any?> = arrayOf(value.name, value.Type, value.value)
}
