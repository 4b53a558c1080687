/*
 * Moshi adapter for AncillaryConfig, reading SelectValue as a boxed Boolean and Name and Value as
 * strings.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.Moshi
import jsonutil.FieldsJsonAdapter

class AncillaryConfigJsonAdapter(moshi: Moshi) : FieldsJsonAdapter<AncillaryConfig>(moshi, "AncillaryConfig", listOf(
        "SelectValue" to Boolean::class.javaObjectType,
        "Name" to String::class.java,
        "Value" to String::class.java)) {
    /**
     * A null SelectValue is read as false, while Name and Value stay nullable.
     */
    override fun create(values: Array<Any?>): AncillaryConfig = AncillaryConfig(values[0] as Boolean? ?: false, values[1] as String?, values[2] as String?)
    override fun values(value: AncillaryConfig): Array<Any?> = arrayOf(value.selectValue, value.name, value.value)
}
