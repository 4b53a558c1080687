/*
 * Reads and writes QudaoTypeNameConfig as a JSON object with the names "ChildConfig" and "Key".
 * fromJson matches names by index against options, fills two nullable locals and builds the object
 * once; toJson writes both names back in the same order.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor.data

import com.jalratix.fangyouquan.main.data.response.SelectValueConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QudaoTypeNameConfigJsonAdapter(moshi: Moshi) : JsonAdapter<QudaoTypeNameConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ChildConfig", "Key")
    private val childConfigAdapter: JsonAdapter<List<SelectValueConfig>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SelectValueConfig::class.java), emptySet(), "ChildConfig")
    private val keyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "Key")

    /**
     * Capacity 41 is 21 for "GeneratedJsonAdapter(", 19 for "QudaoTypeNameConfig" and 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("QudaoTypeNameConfig").append(')')
    }

    /**
     * Missing keys stay null and unknown keys are skipped, so {"Key":"a","Extra":[1]} gives key
     * "a" and a null childConfig.
     */
    override fun fromJson(reader: JsonReader): QudaoTypeNameConfig {
        var childConfig: List<SelectValueConfig>? = null
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> childConfig = this.childConfigAdapter.fromJson(reader)
                1 -> key = this.keyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QudaoTypeNameConfig(childConfig, key)
    }

    /**
     * Null properties are left out of the output unless the writer has serializeNulls set, and a
     * null value_ throws before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: QudaoTypeNameConfig?) {
		value_ ?: throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ChildConfig")
        this.childConfigAdapter.toJson(writer, value_.childConfig)
        writer.name("Key")
        this.keyAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
