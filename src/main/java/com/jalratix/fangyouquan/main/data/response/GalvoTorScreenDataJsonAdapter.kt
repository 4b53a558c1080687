/*
 * Converts GalvoTorScreenData to and from a JSON object whose seven keys each hold an array of
 * SelectValueConfig. Both directions share one list delegate resolved from Moshi in the
 * constructor, and that delegate passes each element to Moshi's SelectValueConfig adapter.
 * fromJson collects the lists into locals and hands them to the constructor, and toJson writes
 * them back in the same key order.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for GalvoTorScreenData, in which all seven keys hold lists of SelectValueConfig.
 */
class GalvoTorScreenDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalvoTorScreenData>() {
    /**
     * The JSON keys are capitalised while three constructor properties are not; for example,
     * "BuildStyleConfig" at index 0 fills buildStyleConfig. The index order here must match the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BuildStyleConfig", "HopeTotalPriceConfig", "IntentionReginNameConfig", "PhonePrefix", "QudaoCustTypeConfig", "QudaoTypeConfig", "QudaoTypeNameConfig")

    /**
     * A single nullable delegate reads and writes all seven lists, so a JSON null becomes a null
     * property rather than an error.
     */
    private val nullableListOfSelectValueConfigAdapter: JsonAdapter<List<SelectValueConfig>?> = moshi.adapter<List<SelectValueConfig>?>(Types.newParameterizedType(List::class.java, SelectValueConfig::class.java), emptySet(), "BuildStyleConfig")

    /**
     * The capacity of 40 equals 21 characters of "GeneratedJsonAdapter(", plus 18 of
     * "GalvoTorScreenData", plus 1 for ')'.
     */
    override fun toString(): String = StringBuilder(40).append("GeneratedJsonAdapter(").append("GalvoTorScreenData").append(')').toString()

    /**
     * A key the server omits leaves its list null, while an empty JSON array gives an empty list.
     * Example: {"PhonePrefix":[],"Other":1} sets phonePrefix to an empty list at index 3, skips
     * Other, and leaves the other six lists null.
     */
    override fun fromJson(reader: JsonReader): GalvoTorScreenData {
        reader.beginObject()
        var buildStyleConfig: List<SelectValueConfig>? = null
        var hopeTotalPriceConfig: List<SelectValueConfig>? = null
        var intentionReginNameConfig: List<SelectValueConfig>? = null
        var phonePrefix: List<SelectValueConfig>? = null
        var qudaoCustTypeConfig: List<SelectValueConfig>? = null
        var qudaoTypeConfig: List<SelectValueConfig>? = null
        var qudaoTypeNameConfig: List<SelectValueConfig>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> buildStyleConfig = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                1 -> hopeTotalPriceConfig = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                2 -> intentionReginNameConfig = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                3 -> phonePrefix = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                4 -> qudaoCustTypeConfig = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                5 -> qudaoTypeConfig = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                6 -> qudaoTypeNameConfig = nullableListOfSelectValueConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be skipped before the value, since selectName leaves an
                    // unmatched name unread.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()

        // The locals are mapped onto the properties' mixed casing, so PhonePrefix and the three
        // Qudao lists take capitalised parameter names.
        return GalvoTorScreenData(
                buildStyleConfig = buildStyleConfig,
                hopeTotalPriceConfig = hopeTotalPriceConfig,
                intentionReginNameConfig = intentionReginNameConfig,
                PhonePrefix = phonePrefix,
                QudaoCustTypeConfig = qudaoCustTypeConfig,
                QudaoTypeConfig = qudaoTypeConfig,
                QudaoTypeNameConfig = qudaoTypeNameConfig
        )
    }

    /**
     * Throws on a null screen object. Null lists inside it go to the delegate, and the writer's
     * serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value_: GalvoTorScreenData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BuildStyleConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value_.buildStyleConfig)
        writer.name("HopeTotalPriceConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value_.hopeTotalPriceConfig)
        writer.name("IntentionReginNameConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value_.intentionReginNameConfig)
        writer.name("PhonePrefix")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value_.PhonePrefix)
        writer.name("QudaoCustTypeConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value_.QudaoCustTypeConfig)
        writer.name("QudaoTypeConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value_.QudaoTypeConfig)
        writer.name("QudaoTypeNameConfig")
        nullableListOfSelectValueConfigAdapter.toJson(writer, value_.QudaoTypeNameConfig)
        writer.endObject()
    }
}
