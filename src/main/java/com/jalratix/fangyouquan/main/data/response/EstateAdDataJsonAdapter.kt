/*
 * Converts EstateAdData to and from a JSON object with ten fixed keys, using Moshi. The key list
 * in options is matched by index against the branches of fromJson, and per-type delegate adapters,
 * fetched once from the Moshi instance in the constructor, read and write each value. fromJson
 * gathers every key into a nullable local, skips keys it does not know, and builds the object only
 * after the closing brace. toJson writes the same ten keys in the same order, and AdvertisType is
 * the one property that must be present and non-null.
 */
package com.jalratix.fangyouquan.main.data.response

import jsonsupport.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EstateAdDataJsonAdapter(moshi: Moshi) : JsonAdapter<EstateAdData>() {
    /**
     * selectName returns the position of a key in this list, 0 to 9, so reordering or inserting
     * names shifts every branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ADId", "AdTitle", "FilePath", "AdvertisID", "AdvertisType", "AdvertisTypeName",
        "AdvertisLink", "Content", "PushLocation", "TargetValue"
    )

    /**
     * One boxed Long adapter serves both ADId and AdvertisID, and javaObjectType lets it hand back
     * null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "ADId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "AdTitle")

    /**
     * Unlike the other delegates this one is typed non-null, so fromJson treats a null result from
     * it as an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "AdvertisType")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "TargetValue")

    override fun toString(): String =
        StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("EstateAdData").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): EstateAdData {
        reader.beginObject()
        var ADId: Long? = null
        var AdTitle: String? = null
        var FilePath: String? = null
        var AdvertisID: Long? = null
        var AdvertisType: Int? = null
        var AdvertisTypeName: String? = null
        var AdvertisLink: String? = null
        var Content: String? = null
        var PushLocation: String? = null
        var TargetValue: Int? = null
        // A repeated key simply overwrites its local, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> ADId = nullableLongAdapter.fromJson(reader)
                1 -> AdTitle = nullableStringAdapter.fromJson(reader)
                2 -> FilePath = nullableStringAdapter.fromJson(reader)
                3 -> AdvertisID = nullableLongAdapter.fromJson(reader)
                // An explicit JSON null here fails at once with unexpectedNull instead of leaving
                // the local unset.
                4 -> AdvertisType = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "AdvertisType", "AdvertisType", reader
                )
                5 -> AdvertisTypeName = nullableStringAdapter.fromJson(reader)
                6 -> AdvertisLink = nullableStringAdapter.fromJson(reader)
                7 -> Content = nullableStringAdapter.fromJson(reader)
                8 -> PushLocation = nullableStringAdapter.fromJson(reader)
                9 -> TargetValue = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent AdvertisType is only noticed here, after the whole object is read; for
        // example, {"ADId":5} ends with missingProperty for AdvertisType.
        return EstateAdData(
            aDId = ADId,
            AdTitle = AdTitle,
            filePath = FilePath,
            advertisID = AdvertisID,
            advertisType = AdvertisType ?: throw JsonErrors.missingProperty(
                "AdvertisType", "AdvertisType", reader
            ),
            advertisTypeName = AdvertisTypeName,
            advertisLink = AdvertisLink,
            content = Content,
            pushLocation = PushLocation,
            targetValue = TargetValue
        )
    }

    /**
     * A null value is rejected rather than written, and callers needing null output must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EstateAdData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ADId")
        nullableLongAdapter.toJson(writer, value_.aDId)
        writer.name("AdTitle")
        nullableStringAdapter.toJson(writer, value_.AdTitle)
        writer.name("FilePath")
        nullableStringAdapter.toJson(writer, value_.filePath)
        writer.name("AdvertisID")
        nullableLongAdapter.toJson(writer, value_.advertisID)
        writer.name("AdvertisType")
        intAdapter.toJson(writer, value_.advertisType)
        writer.name("AdvertisTypeName")
        nullableStringAdapter.toJson(writer, value_.advertisTypeName)
        writer.name("AdvertisLink")
        nullableStringAdapter.toJson(writer, value_.advertisLink)
        writer.name("Content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("PushLocation")
        nullableStringAdapter.toJson(writer, value_.pushLocation)
        writer.name("TargetValue")
        nullableIntAdapter.toJson(writer, value_.targetValue)
        writer.endObject()
    }
}
