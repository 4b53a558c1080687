/*
 * Converts StoreAncillaryInfo to and from a JSON object with keys AncillaryContent,
 * BusinessLicenseBaiduLat and BusinessLicenseBaiduLng, in the layout of a Moshi-generated adapter.
 * The JSON names start with a capital letter while the two coordinate properties do not, so the
 * mapping lives only in options and in toJson's name calls. Every field is nullable, so fromJson
 * never reports a missing or null property. Absent keys stay null, unrecognized keys are skipped,
 * and a repeated key keeps its last value.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StoreAncillaryInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreAncillaryInfo>() {
    /**
     * Order matters: selectName returns these positions, so branches 0, 1 and 2 in fromJson must
     * line up with this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "AncillaryContent",
            "BusinessLicenseBaiduLat",
            "BusinessLicenseBaiduLng"
        )

    /**
     * Decoding of each element is delegated to whatever adapter this Moshi instance supplies for
     * AncillaryContent.
     */
    private val nullableListOfNullableAncillaryContentAdapter:
            JsonAdapter<List<AncillaryContent?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AncillaryContent::class.java
            ),
            emptySet(), "AncillaryContent"
        )

    /**
     * One adapter serves both coordinates. The boxed Double type is requested so that a null can
     * be carried.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "BusinessLicenseBaiduLat")

    override fun fromJson(reader: JsonReader): StoreAncillaryInfo {
        var ancillaryContent: List<AncillaryContent?>? = null
        var businessLicenseBaiduLat: Double? = null
        var businessLicenseBaiduLng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ancillaryContent =
                    nullableListOfNullableAncillaryContentAdapter.fromJson(reader)

                1 -> businessLicenseBaiduLat = nullableDoubleAdapter.fromJson(reader)
                2 -> businessLicenseBaiduLng = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoreAncillaryInfo(
            ancillaryContent,
            businessLicenseBaiduLat,
            businessLicenseBaiduLng
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreAncillaryInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AncillaryContent")
        nullableListOfNullableAncillaryContentAdapter.toJson(writer, value.AncillaryContent)
        writer.name("BusinessLicenseBaiduLat")
        nullableDoubleAdapter.toJson(writer, value.businessLicenseBaiduLat)
        writer.name("BusinessLicenseBaiduLng")
        nullableDoubleAdapter.toJson(writer, value.businessLicenseBaiduLng)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StoreAncillaryInfo").append(')')
    }
}
